// Stand-in for OneConfig's Property (OneConfig is not served by any registry here): one setting's ID and value.
package org.polyfrost.oneconfig.api.config.v1

class Property<T>(val ID: String, private var value: T) {
    fun get(): T = value

    fun set(value: T) {
        this.value = value
    }
}
