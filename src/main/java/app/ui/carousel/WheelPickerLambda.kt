package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.text.AnnotatedString

internal class WheelPickerLambda(
    private val modifier: Modifier,
    private val text: AnnotatedString,
    private val size: Float,
    private val flags: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value is ignored; only the captured flags reach PickerLabel.
     */
    override fun invoke(composer: Composer, changed: Int) = with(composer) {
        // The captured flags are reused with bit 0 set to force recomposition.
        PickerLabel(modifier, text, size, composer, flags or 1)
    }
}
