/*
 * Drives StringListVisualizer in a Compose test rule against ChatBlockConfig's real settings, then
 * reads the properties file back to confirm each edit was saved. show seeds a value, type replaces
 * the text field's content, and saved reads one key.
 */
package pelravan.chatblock.config.visualizer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.polyfrost.oneconfig.api.config.v1.Property
import pelravan.chatblock.config.ChatBlockConfig
import java.io.File
import java.util.Properties

class StringListVisualizerTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Set before setContent so the first composition already sees this value.
     */
    private fun show(prop: Property<String>, stored: String) {
        prop.set(stored)
        rule.setContent { StringListVisualizer().visualize(prop) }
    }

    /**
     * Assumes exactly one text-input node; clearing first makes each call replace rather than
     * append.
     */
    private fun type(text: String) = rule.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput(text) }

    private fun saved(prop: Property<String>) =
        Properties().apply { File("config/chatblock.properties").reader().use { load(it) } }.getProperty(prop.ID)

    @Test
    fun wordListSplitsOnSpacesAndAddsTrimmedNewWords() {
        val prop = ChatBlockConfig.wordsToBlockSendingStringList
        show(prop, "spam  eggs")
        rule.onNodeWithText("spam").assertExists()
        rule.onNodeWithText("eggs").assertExists()

        // Surrounding spaces must be trimmed to "ham", and the field must return to its
        // placeholder afterwards.
        type("  ham ")
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("ham").assertExists()
        rule.onNodeWithText("Type to add new word...").assertExists()
        assertEquals("spam eggs ham", saved(prop))

        // A blank entry and an entry that trims to an existing word must both leave the value
        // unchanged.
        for (rejected in listOf("   ", " spam")) {
            type(rejected)
            rule.onNodeWithText("Add").performClick()
            assertEquals("spam eggs ham", prop.get())
        }
    }

    @Test
    fun messageListKeepsSpacesAndRemovesItems() {
        val prop = ChatBlockConfig.messagesToBlockStringList
        show(prop, "buy gold\nfree stuff")
        rule.onNodeWithText("buy gold").assertExists()

        // Index 1 is taken as the second item's button; messages keep their inner spaces, unlike
        // words.
        rule.onAllNodesWithText("Remove")[1].performClick()
        rule.onNodeWithText("free stuff").assertDoesNotExist()
        assertEquals("buy gold", saved(prop))
    }
}
