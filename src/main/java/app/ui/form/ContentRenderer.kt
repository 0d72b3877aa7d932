/*
 * A callable taking a Composer and Int that forwards its stored flags, modifier and text to
 * AppUtils.showUpperCaseText.
 */
package app.ui.form

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.AppUtils

class ContentRenderer(
    val flags: Int,
    val modifier: Modifier,
    val text: String,
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // Sets the lowest bit of flags, so flags 4 becomes 5.
    val changedInternal = flags or 1
    AppUtils.showUpperCaseText(
        changedInternal,
        composer,
        modifier,
        text,
    )
  }
}
