// Stand-in for OneConfig's Visualizer (OneConfig is not served by any registry here): what its settings
// screen calls to draw one setting.
package org.polyfrost.oneconfig.api.config.v1

import androidx.compose.runtime.Composable

interface Visualizer {
    @Composable
    fun visualize(prop: Property<*>)
}
