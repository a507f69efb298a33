/*
 * Checks that ChatBlockConfig's initializer reads values from a file written beforehand.
 */
package pelravan.chatblock.config

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class ChatBlockConfigTest {
    @Test
    fun loadsTheSavedFileOnFirstUse() {
        File("config").mkdirs()
        // Must run before anything touches ChatBlockConfig, since its initializer reads the file
        // only once; the escaped \n must become a real newline.
        File("config/chatblock.properties").writeText("wordsToBlockSendingStringList=a b\nmessagesToBlockStringList=x y\\nz\n")
        assertEquals("a b", ChatBlockConfig.wordsToBlockSendingStringList.get())
        assertEquals("x y\nz", ChatBlockConfig.messagesToBlockStringList.get())
    }
}
