/*
 * Holds the two list settings as string properties and persists them to a properties file under
 * the working directory: the initializer loads stored values once, on first access, and save
 * writes both back.
 */
package pelravan.chatblock.config

import org.polyfrost.oneconfig.api.config.v1.Property
import java.io.File
import java.util.Properties

object ChatBlockConfig {
    private val file = File("config/chatblock.properties")

    // Space-separated words
    val wordsToBlockSendingStringList = Property("wordsToBlockSendingStringList", "")
    // Newline-separated messages
    val messagesToBlockStringList = Property("messagesToBlockStringList", "")

    val stringLists = listOf(wordsToBlockSendingStringList, messagesToBlockStringList)

    init {
        if (file.exists()) {
            val stored = Properties().apply { file.reader().use { load(it) } }
            // Keys missing from the file keep the empty default.
            for (prop in stringLists) stored.getProperty(prop.ID)?.let { prop.set(it) }
        }
    }

    fun save() {
        val stored = Properties()
        for (prop in stringLists) stored.setProperty(prop.ID, prop.get())
        file.parentFile.mkdirs()
        file.writer().use { stored.store(it, null) }
    }
}
