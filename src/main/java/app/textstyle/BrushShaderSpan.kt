package app.textstyle

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import numeric.roundToInt
import bounds.MathUtils
import state.MutableStateFactory
import snapshots.derivedStateOf
import snapshots.mutableStateOf
import color.ColorValue
import graphics.Brush

/**
 * Sets a brush shader and an optional alpha on text drawn under this span.
 */
class BrushShaderSpan(
    val brush: Brush,
    val alpha: Float,
) : CharacterStyle(), UpdateAppearance {

    val colorState =
        mutableStateOf<ColorValue>(value = ColorValue.Unspecified, MutableStateFactory)

    val shader = derivedStateOf {
        // There is no shader until colorState holds a specified color.
        if (colorState.value != ColorValue.Unspecified && !colorState.value.isUnspecified) {
            brush.createShader(colorState.value.pack)
        } else {
            null
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        // A NaN alpha leaves the paint's alpha unchanged; otherwise it is clamped first, so 1.2
        // gives 255.
        if (!alpha.isNaN()) {
            paint.alpha = (MathUtils.clamp(alpha, 0f, 1f) * 255).roundToInt()
        }

        // A null shader clears any shader set on the paint before.
        paint.shader = shader.value as Shader?
    }
}
