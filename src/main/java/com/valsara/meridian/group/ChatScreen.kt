/*
 * Shows the chat as right-aligned gold bubbles above a text field and a send button. Sending
 * appends the trimmed draft to the top-level chatMessages list, and the bubble list reads that
 * list, so Compose redraws the bubbles whenever it changes. The draft is local to the screen, but
 * the messages live in the shared list. That list outlasts the screen and the activity, which is
 * why the tests empty it before each run.
 */
package com.valsara.meridian.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The conversation, in the order the messages were sent, for as long as the app runs. There is no
// chat server, so nothing answers.
val chatMessages = mutableStateListOf<String>()

@Composable
fun ChatScreen() {
    // Holds the draft text. remember keeps it across recompositions, but it starts empty again
    // whenever the screen leaves composition, unlike the messages in chatMessages.
    var message by remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        ScreenHeader("Chat")
        // weight(1f) gives the list all the height that the header and the input row leave free,
        // which keeps the input row pinned to the bottom of the screen.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are read by index from the state list, so reading its size and elements here
            // makes the list recompose when chatMessages changes. Index 0 is the oldest message,
            // so it sits at the top.
            items(chatMessages.size) { index ->
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    // clip comes before background so that the gold fill gets rounded corners.
                    // padding comes after background so that the space falls inside the bubble.
                    Text(
                        chatMessages[index],
                        color = Color.Black,
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(primaryGold)
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                    )
                }
            }
        }
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = message,
                onValueChange = { message = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Tulis pesan...", color = textGray) },
                shape = RoundedCornerShape(12.dp),
                colors = fieldColors()
            )
            // Blank input, such as three spaces, is ignored and left in the field. Any other input
            // is stored trimmed, so "  Halo " is saved as "Halo".
            IconButton(onClick = {
                if (message.isNotBlank()) {
                    chatMessages.add(message.trim())
                    // Emptying the draft after the add makes the field show its placeholder again,
                    // which the chat test checks after every send.
                    message = ""
                }
            }) {
                Icon(Icons.Filled.Send, contentDescription = "Kirim", tint = primaryGold)
            }
        }
    }
}
