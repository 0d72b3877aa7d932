package app.textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Applies a fill or stroke style to text under this span; UpdateAppearance marks it as changing
 * appearance only, not text metrics.
 */
class DrawStyleSpan(val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // With a null paint there is nothing to update, so the call does nothing.
        if (paint != null) {
            when (drawStyle) {
                Fill -> {
                    paint.style = Paint.Style.FILL
                }

                is Stroke -> {
                    // Width, miter, join, cap and path effect are set only for strokes; a fill
                    // leaves the paint's earlier values in place.
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawStyle.width
                    paint.strokeMiter = drawStyle.miter

                    // Map the StrokeJoin for the `paint`
                    paint.strokeJoin =
                        when {
                            // Join values not matched fall back to MITER.
                            drawStyle.join == StrokeJoin.Miter ->
                                Paint.Join.MITER

                            drawStyle.join == StrokeJoin.Round ->
                                Paint.Join.ROUND

                            drawStyle.join == StrokeJoin.Bevel ->
                                Paint.Join.BEVEL

                            else -> Paint.Join.MITER // Handle other cases or unknown values
                        }

                    // Map the StrokeCap for the `paint`
                    paint.strokeCap =
                        when {
                            // Cap values not matched fall back to BUTT.
                            drawStyle.cap == StrokeCap.Butt ->
                                Paint.Cap.BUTT

                            drawStyle.cap == StrokeCap.Round ->
                                Paint.Cap.ROUND

                            drawStyle.cap == StrokeCap.Square ->
                                Paint.Cap.SQUARE

                            else -> Paint.Cap.BUTT // Handle other cases or unknown values
                        }

                    // Map the PathEffect to NativePathEffect and set it for the `paint`
                    paint.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
