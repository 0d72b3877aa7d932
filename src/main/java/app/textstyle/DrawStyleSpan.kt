package app.textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import graphics.StrokeCapMapper
import graphics.StrokeJoinMapper
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle

/**
 * Applies a fill or stroke style to text under this span; UpdateAppearance marks it as changing
 * appearance only, not text metrics.
 */
class DrawStyleSpan(val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // With a null paint there is nothing to update, so the call does nothing.
        if (paint != null) {
            when (drawStyle) {
                FillStyle -> {
                    paint.style = Paint.Style.FILL
                }

                is StrokeStyle -> {
                    // Width, miter, join, cap and path effect are set only for strokes; a fill
                    // leaves the paint's earlier values in place.
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawStyle.strokeWidth
                    paint.strokeMiter = drawStyle.strokeMiter

                    // Map the StrokeJoin for the `paint`
                    paint.strokeJoin =
                        when {
                            // Join values not matched by 0, 1 or 2 fall back to MITER.
                            StrokeJoinMapper.matches(drawStyle.join, 0) ->
                                Paint.Join.MITER

                            StrokeJoinMapper.matches(drawStyle.join, 1) ->
                                Paint.Join.ROUND

                            StrokeJoinMapper.matches(drawStyle.join, 2) ->
                                Paint.Join.BEVEL

                            else -> Paint.Join.MITER // Handle other cases or unknown values
                        }

                    // Map the StrokeCap for the `paint`
                    paint.strokeCap =
                        when {
                            // Cap values not matched by 0, 1 or 2 fall back to BUTT.
                            StrokeCapMapper.matches(drawStyle.cap, 0) ->
                                Paint.Cap.BUTT

                            StrokeCapMapper.matches(drawStyle.cap, 1) ->
                                Paint.Cap.ROUND

                            StrokeCapMapper.matches(drawStyle.cap, 2) ->
                                Paint.Cap.SQUARE

                            else -> Paint.Cap.BUTT // Handle other cases or unknown values
                        }

                    // Map the PathEffect to NativePathEffect and set it for the `paint`
                    paint.pathEffect = drawStyle.pathEffect?.nativePathEffect
                }
            }
        }
    }
}
