/*
 * Builds a full-width vertical stack of tappable chips and small text links, showing each entry
 * only when its string is non-null. The stack runs top to bottom: a prefix/suffix row, the label
 * chip, the placeholder chip, then a row holding the supporting and trailing texts. Each entry
 * forwards taps to its own callback. Of the chips, only the label chip follows the `enabled`
 * argument.
 */
package app.ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.AnnotatedString
import app.theme2.getLocalColors

// placeholderEnabled, prefixEnabled, suffixEnabled, description and supporting
// are accepted but not used; those chips are always enabled.
@Composable
fun render(
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    onLabelClick: () -> Unit = {},
    placeholder: String? = null,
    placeholderEnabled: Boolean = true,
    onPlaceholderClick: () -> Unit = {},
    prefix: String? = null,
    prefixEnabled: Boolean = true,
    onPrefixClick: () -> Unit = {},
    suffix: String? = null,
    suffixEnabled: Boolean = true,
    onSuffixClick: () -> Unit = {},
    description: String? = null,
    supporting: AnnotatedString? = null,
    supportingText: String? = null,
    onSupportingClick: () -> Unit = {},
    trailing: String? = null,
    onTrailingClick: () -> Unit = {}
) {
    // fillMaxWidth is chained onto the caller's modifier, so the column always spans the available
    // width. spacedBy puts 16dp only between children that are actually emitted, so a skipped
    // entry leaves no extra gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row is emitted only when at least one side is present; with both null, no empty row
        // and no stray 16dp gap appear.
        if (prefix != null || suffix != null) {
            // SpaceBetween pushes the prefix to the start edge and the suffix to the end edge; if
            // only one is present, that chip sits at the start edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                if (prefix != null) {
                    SelectableChip(
                        text = prefix,
                        enabled = true,
                        onClick = onPrefixClick
                    )
                }
                if (suffix != null) {
                    ChipButton(
                        text = suffix,
                        enabled = true,
                        onClick = onSuffixClick
                    )
                }
            }
        }

        // The label chip is stretched to full width and is the only one here whose enabled state
        // comes from the caller.
        if (label != null) {
            ChipButton(
                text = label,
                enabled = enabled,
                onClick = onLabelClick,
                modifier = Modifier.fillMaxWidth()
            )
        }

        if (placeholder != null) {
            SelectableChip(
                text = placeholder,
                enabled = true,
                onClick = onPlaceholderClick,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // spacedBy with CenterHorizontally groups both texts in the middle with 32dp between them;
        // a single text is centred on its own.
        if (supportingText != null || trailing != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally)
            ) {
                if (supportingText != null) {
                    // Because clickable comes before padding, the 8dp padding falls inside the tap
                    // area and enlarges it. Passing a null indication means no ripple or press
                    // highlight shows.
                    Text(
                        text = supportingText,
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onSupportingClick
                            )
                            .padding(8.dp),
                        color = getLocalColors().cardColors.secondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                if (trailing != null) {
                    // The trailing text uses the same secondary card colour and bodySmall style as
                    // the supporting text, with its own remembered interaction source.
                    Text(
                        text = trailing,
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onTrailingClick
                            )
                            .padding(8.dp),
                        color = getLocalColors().cardColors.secondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
