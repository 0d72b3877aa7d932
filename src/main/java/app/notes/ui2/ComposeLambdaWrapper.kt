/*
 * Wraps one of two composable calls in a single (Composer, Int) -> Unit object: each public
 * constructor fixes kind to 0 or 1 and stores its arguments as Any, and invoke casts them back and
 * calls the matching function.
 */
package app.notes.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import attachment.invokeAttachmentItem
import font.typefaceHtmlText
import app.thread.MessageWithPerson

/**
 * The primary constructor is private, so kind always matches the argument types its public
 * constructor stored, and the unchecked casts in invoke depend on that pairing.
 */
class ComposeLambdaWrapper private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val value: Any,
    private val content: Any,
    private val callback: Any,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    constructor(
        modifier: Modifier,
        value: e0.e0_2,
        callback: MessageWithPerson,
        content: (Long) -> Unit,
        changedFlags: Int
    ) : this(1, modifier, value, content, callback, changedFlags)

    constructor(
        modifier: Modifier,
        value: String,
        content: (String) -> Unit,
        callback: () -> Unit,
        changedFlags: Int
    ) : this(0, modifier, value, content, callback, changedFlags)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The incoming changed value is ignored; both branches pass the captured changedFlags with
        // its lowest bit set.
        when (kind) {
            0 -> {
                typefaceHtmlText(
                    modifier,
                    value as String,
                    content as (String) -> Unit,
                    callback as () -> Unit,
                    composer,
                    changedFlags or 1
                )
            }

            else -> {
                invokeAttachmentItem(
                    modifier,
                    value as e0.e0_2,
                    callback as MessageWithPerson,
                    content as (Long) -> Unit,
                    composer,
                    Ca.c_2.j(changedFlags or 1)
                )
            }
        }
    }
}
