// Stand-in for the host (Minecraft with OneConfig's settings screen, neither to be had here): a window that
// shows each of ChatBlockConfig's list settings, its ID above it, through StringListVisualizer.
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import pelravan.chatblock.config.ChatBlockConfig
import pelravan.chatblock.config.visualizer.StringListVisualizer

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Chat mod config") {
        Column(Modifier.fillMaxSize().background(Color(0xFF202020)).padding(16.dp)) {
            for (prop in ChatBlockConfig.stringLists) {
                Text(prop.ID, color = Color.White)
                StringListVisualizer().visualize(prop)
            }
        }
    }
}
