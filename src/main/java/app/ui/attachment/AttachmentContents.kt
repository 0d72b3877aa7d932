/*
 * Renders one message attachment as a bubble, with a long press revealing a row of actions under
 * it. Bubbles with a person align to the start and those without align to the end. One remembered
 * flag drives both the bubble's background and the action row's visibility. Picking an action
 * hides the row and then passes the action to the caller. Two thin wrappers render caption and
 * label text.
 */
package app.ui.attachment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.thread.MediaType
import app.thread.MessageWithPerson
import app.theme2.getLocalColors
import app.ui.textfield.BasicTextField
import app.ui.textfield.TextBlock
import app.ui.textfield.TextLayout
import coil.compose.AsyncImage

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AttachmentItem(modifier: Modifier, shape: Shape, attachment: MessageWithPerson, onSelect: (AttachmentAction) -> Unit) {
    // Starts hidden and survives recomposition, but resets if the item leaves composition.
    val visibleState = remember { mutableStateOf(false) }
    Column {
        val person = attachment.person
        val message = attachment.message
        // A bubble with a person is highlighted only while its actions are hidden; with person set
        // and the flag true it falls back to surface, and with no person it is always surface.
        val background = if (person != null && !visibleState.value) {
            getLocalColors().palette.highlight
        } else {
            getLocalColors().palette.surface
        }
        // Clipping to the shape keeps the long-press ripple inside the bubble. The onClick is
        // empty, so only a long press does anything.
        Box(
            modifier
                .background(background, shape)
                .clip(shape)
                .combinedClickable(onLongClick = { visibleState.value = !visibleState.value }, onClick = {})
                .align(if (person == null) Alignment.End else Alignment.Start)
        ) {
            // Only these mime types are shown as images, everything else as text
            when (message.mimeType) {
                "image/jpeg", "image/png", "image/*" -> MediaType.IMAGE
                else -> MediaType.TEXT
            }.apply {
                when (this) {
                    MediaType.TEXT -> Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) { TextBlock(text = message.text) }
                    MediaType.IMAGE -> Column(
                        Modifier.padding(16.dp).fillMaxWidth(0.3f),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The person's text is shown above the image, or an empty line when there
                        // is no person.
                        TextLayout(Modifier.fillMaxWidth(), person?.text ?: "", getLocalColors().palette.primary)
                        // The message data goes straight to Coil as the image model, with the
                        // message text as its description.
                        AsyncImage(model = message.data, contentDescription = message.text)
                    }

                    MediaType.AUDIO -> TODO()
                    MediaType.VIDEO -> TODO()
                    else -> {}
                }
            }
        }
        AnimatedVisibility(visibleState.value) {
            // A message with a person lays its actions out left-to-right under the start-aligned
            // bubble. Without a person they are mirrored toward the end side.
            DirectionalContainer(Modifier.padding(vertical = 4.dp), attachment.person != null) { action ->
                visibleState.value = false
                // The row is hidden before the caller's handler runs.
                onSelect(action)
            }
        }
    }
}

@Composable
fun Caption(caption: String) {
    BasicTextField(text = caption)
}

@Composable
fun LabelText(modifier: Modifier, text: String) {
    TextLayout(modifier, text)
}
