/*
 * Holds what one contact tile shows. textHighlight bounds the part of the name to emphasize, or is
 * null for none, and tileWidth is a raw layout width in pixels.
 */
package app.search2

import android.net.Uri
import androidx.annotation.DrawableRes

data class ContactViewEntity(
    val name: String,
    val textHighlight: IntProgression?,
    val photoUri: Uri,
    @DrawableRes val placeholderResId: Int,
    val conversationId: Long,
    val highlight: Boolean,
    val tileWidth: Int
)
