/*
 * Shows a config property as an editable list of strings in Compose. The stored value is parsed
 * into items, and each item is drawn with a Remove button. A text field with an Add button appends
 * new entries. Every edit goes through updateProperty, which refreshes the on-screen list, joins
 * the items into one string, writes that string to the property and saves the config. Reads accept
 * a String, an array or a list, but writes always store a joined String.
 */
package pelravan.chatblock.config.visualizer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.polyfrost.oneconfig.api.config.v1.Property
import org.polyfrost.oneconfig.api.config.v1.Visualizer
import pelravan.chatblock.config.ChatBlockConfig

class StringListVisualizer : Visualizer {
    @Composable
    override fun visualize(prop: Property<*>) {

        // The property with ID "wordsToBlockSendingStringList" keeps words separated by spaces,
        // and every other property keeps one entry per line. The same delimiter joins items on
        // write, so an added word that contains a space comes back as two items on the next parse.
        val delimiter = if (prop.ID == "wordsToBlockSendingStringList") " " else "\n"

        val raw = prop.get()
        // Keyed on raw, so parsing reruns only when the stored value changes. Blank segments are
        // dropped: "a  b" split on a space gives ["a", "b"]. Any other value type gives an empty
        // list.
        val initialList = remember(raw) {
            when (raw) {
                is String -> raw.split(delimiter).filter { it.isNotBlank() }
                is Array<*> -> raw.mapNotNull { it?.toString() }
                is List<*> -> raw.mapNotNull { it?.toString() }
                else -> emptyList<String>()
            }
        }
        // Without a key this state keeps its first list across recompositions, so the
        // LaunchedEffect below copies in each newly parsed list.
        val itemsState = remember { mutableStateOf(initialList) }
        val newItemTextState = remember { mutableStateOf("") }

        // Resync the displayed items when the stored property value changes
        LaunchedEffect(initialList) {
            itemsState.value = initialList
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (item in itemsState.value) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp, horizontal = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // minus removes only the first equal element, and the Add check prevents equal
                    // items from being added.
                    Button(
                        onClick = {
                            updateProperty(
                                delimiter,
                                prop,
                                itemsState,
                                itemsState.value.minus(item)
                            )
                        },
                        modifier = Modifier.padding(end = 12.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFD32F2F))
                    ) { Text("Remove", color = Color.White) }
                    Text(
                        text = item,
                        color = Color.White
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    onClick = {
                        if (newItemTextState.value.isNotBlank() && !itemsState.value.contains(
                                newItemTextState.value.trim()
                            )
                        ) {
                            updateProperty(
                                delimiter,
                                prop,
                                itemsState,
                                itemsState.value.plus(newItemTextState.value.trim())
                            )
                            // The field is cleared only after a successful add, so rejected text
                            // stays available to edit.
                            newItemTextState.value = ""
                        }
                    },
                    modifier = Modifier
                        .padding(end = 12.dp)
                ) { Text("Add") }

                val placeHolderString =
                    "Type to add new ${if (prop.ID == "wordsToBlockSendingStringList") "word" else "message"}..."

                // weight(1f) lets the field take the row width left after the Add button.
                OutlinedTextField(
                    value = newItemTextState.value,
                    onValueChange = {newItemTextState.value = it},
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(placeHolderString, color = Color.Gray) },
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = Color.White,
                        cursorColor = Color.White,
                        focusedBorderColor = Color.LightGray,
                        unfocusedBorderColor = Color.DarkGray,
                    )
                )
            }
        }
    }

    private fun updateProperty(
        itemDelimiter: String,
        prop: Property<*>,
        itemsState: MutableState<List<String>>,
        newItems: List<String>
    ) {

        // The list state is set first, so the UI redraws with the new items before the property is
        // written.
        itemsState.value = newItems
        val joinedString = newItems.joinToString(itemDelimiter)
        @Suppress("UNCHECKED_CAST")
        (prop as Property<Any>).set(joinedString)
        // Each add or remove is saved immediately.
        ChatBlockConfig.save()

    }
}
