/*
 * Applies a Compose ShaderBrush and an alpha to platform-drawn text. The shader is derived from
 * colorState, which callers must set to the text's size. derivedStateOf rebuilds it only when that
 * size changes under structural equality, and each draw reuses the cached value.
 */
package app.textstyle

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class BrushShaderSpan(
    val brush: ShaderBrush,
    val alpha: Float,
) : CharacterStyle(), UpdateAppearance {

    val colorState =
        mutableStateOf<Size>(value = Size.Unspecified, structuralEqualityPolicy())

    val shader = derivedStateOf {
        // There is no shader until colorState holds a specified size.
        if (colorState.value != Size.Unspecified && !colorState.value.isEmpty()) {
            brush.createShader(colorState.value)
        } else {
            null
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        // A NaN alpha leaves the paint's alpha untouched. For example, 0.5 maps to 127.5, which
        // rounds to 128.
        if (!alpha.isNaN()) {
            paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }

        // A null shader clears whatever shader the paint carried before.
        paint.shader = shader.value as Shader?
    }
}
