/*
 * Frame layout that fades selected edges of its drawn children toward transparent. The enabled
 * edges and their lengths come from layout attributes. Which edges still need their rectangle and
 * shader rebuilt is tracked in the pendingShaderUpdates bit mask, which construction,
 * onSizeChanged and setPadding set and dispatchDraw clears. Children are drawn into an offscreen
 * layer. A gradient rectangle is then drawn over each enabled edge with DST_IN, scaling the
 * layer's alpha, before the layer is composited back.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import app.theme3.ThemeAttrs;

public class FadingEdgeLayout extends FrameLayout {

    /**
     * Edge bit flags: VERTICAL is TOP|BOTTOM (0x03) and HORIZONTAL is LEFT|RIGHT (0x0C).
     */
    private static final int FADING_EDGE_NONE = 0x00;
    private static final int FADING_EDGE_TOP = 0x01;
    private static final int FADING_EDGE_BOTTOM = 0x02;
    private static final int FADING_EDGE_LEFT = 0x04;
    private static final int FADING_EDGE_RIGHT = 0x08;
    private static final int FADING_EDGE_VERTICAL = 0x03;
    private static final int FADING_EDGE_HORIZONTAL = 0x0C;

    /**
     * Only alpha matters under DST_IN: 0 is fully transparent and 0xFF000000 is fully opaque
     * black.
     */
    public static final int[] GRADIENT_TRANSPARENT_TO_OPAQUE = new int[]{0, 0xFF000000};
    public static final int[] GRADIENT_OPAQUE_TO_TRANSPARENT = new int[]{0xFF000000, 0};

    private static final int DEFAULT_LENGTH_DP = 80;

    public final Paint topPaint;
    public final Paint bottomPaint;
    public final Paint leftPaint;
    public final Paint rightPaint;

    public final Rect topRect;
    public final Rect bottomRect;
    public final Rect leftRect;
    public final Rect rightRect;

    public final int topFadeLength;
    public final int bottomFadeLength;
    public final int leftFadeLength;
    public final int rightFadeLength;
    /**
     * Edges whose rectangle and shader must be recomputed before the next faded draw.
     */
    public int pendingShaderUpdates;

    public boolean fadeTopEnabled;
    public boolean fadeBottomEnabled;
    public boolean fadeLeftEnabled;
    public boolean fadeRightEnabled;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fallback fade length in pixels; for example, 80dp at density 2.0 gives 160px.
        int length = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LENGTH_DP, getResources().getDisplayMetrics());

        if (attrs != null) {
            // edges to fade and their lengths from the layout attributes
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ThemeAttrs.styleAttrs, 0, 0);
            // The mask is decoded bit by bit, so 5 enables top and left. The index arguments are
            // positions in ThemeAttrs.styleAttrs: top is read from 4, bottom from 1, left from 2
            // and right from 3.
            int fadeEdges = typedArray.getInt(0, FADING_EDGE_NONE);
            fadeTopEnabled = (fadeEdges & FADING_EDGE_TOP) == FADING_EDGE_TOP;
            fadeBottomEnabled = (fadeEdges & FADING_EDGE_BOTTOM) == FADING_EDGE_BOTTOM;
            fadeLeftEnabled = (fadeEdges & FADING_EDGE_LEFT) == FADING_EDGE_LEFT;
            fadeRightEnabled = (fadeEdges & FADING_EDGE_RIGHT) == FADING_EDGE_RIGHT;

            topFadeLength = typedArray.getDimensionPixelSize(4, length);
            bottomFadeLength = typedArray.getDimensionPixelSize(1, length);
            leftFadeLength = typedArray.getDimensionPixelSize(2, length);
            rightFadeLength = typedArray.getDimensionPixelSize(3, length);

            // Only enabled edges with a positive length are queued here; their shaders are built
            // on the first draw that passes the early exit.
            if (fadeTopEnabled && topFadeLength > 0) {
                pendingShaderUpdates |= FADING_EDGE_TOP;
            }
            if (fadeLeftEnabled && leftFadeLength > 0) {
                pendingShaderUpdates |= FADING_EDGE_LEFT;
            }
            if (fadeBottomEnabled && bottomFadeLength > 0) {
                pendingShaderUpdates |= FADING_EDGE_BOTTOM;
            }
            if (fadeRightEnabled && rightFadeLength > 0) {
                pendingShaderUpdates |= FADING_EDGE_RIGHT;
            }

            // Returns the TypedArray for reuse, so it must not be read after this line.
            typedArray.recycle();
        } else {
            // Without attributes every length gets the default but no edge is enabled, so
            // dispatchDraw takes the plain path.
            topFadeLength = leftFadeLength = bottomFadeLength = rightFadeLength = length;
        }

        // One DST_IN mode shared by all four paints: destination pixels are kept in proportion to
        // the gradient's alpha, so opaque parts keep content and transparent parts erase it.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setXfermode(xfermode);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setXfermode(xfermode);

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setXfermode(xfermode);

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setXfermode(xfermode);

        topRect = new Rect();
        bottomRect = new Rect();
        leftRect = new Rect();
        rightRect = new Rect();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        boolean requiresFading = fadeTopEnabled
                || fadeBottomEnabled
                || fadeLeftEnabled
                || fadeRightEnabled;

        // Pending bits are left set on this path, so the shaders are built on the first draw that
        // has a size and an enabled edge.
        if (getVisibility() == GONE || width == 0 || height == 0 || !requiresFading) {
            super.dispatchDraw(canvas);
            return;
        }

        // Worked example: height 500, vertical padding 10 and 10, length 160 gives availableHeight
        // 480 and a rect from 10 to 170. The gradient runs from transparent at the top to opaque,
        // fading content out toward the top edge.
        if ((pendingShaderUpdates & FADING_EDGE_TOP) == FADING_EDGE_TOP) {
            pendingShaderUpdates &= ~FADING_EDGE_TOP;
            int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // If the length exceeds the padded height, the fade covers the whole content height.
            int fadeHeight = Math.min(topFadeLength, availableHeight);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - getPaddingRight();
            int bottom = top + fadeHeight;
            topRect.set(left, top, right, bottom);

            Shader shader = new LinearGradient(left, top, left, bottom, GRADIENT_TRANSPARENT_TO_OPAQUE, null, Shader.TileMode.CLAMP);
            topPaint.setShader(shader);
        }

        if ((pendingShaderUpdates & FADING_EDGE_LEFT) == FADING_EDGE_LEFT) {
            pendingShaderUpdates &= ~FADING_EDGE_LEFT;
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int fadeWidth = Math.min(leftFadeLength, availableWidth);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = left + fadeWidth;
            int bottom = getHeight() - getPaddingBottom();
            leftRect.set(left, top, right, bottom);

            Shader shader = new LinearGradient(left, top, right, top, GRADIENT_TRANSPARENT_TO_OPAQUE, null, Shader.TileMode.CLAMP);
            leftPaint.setShader(shader);
        }

        if ((pendingShaderUpdates & FADING_EDGE_BOTTOM) == FADING_EDGE_BOTTOM) {
            pendingShaderUpdates &= ~FADING_EDGE_BOTTOM;
            int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            int fadeHeight = Math.min(bottomFadeLength, availableHeight);
            int left = getPaddingLeft();
            // This equals height minus bottom padding minus fadeHeight; with the numbers above,
            // 480 + 10 - 160 = 330, so the rect spans 330 to 490.
            int top = availableHeight + getPaddingTop() - fadeHeight;
            int right = getWidth() - getPaddingRight();
            int bottom = top + fadeHeight;
            bottomRect.set(left, top, right, bottom);

            Shader shader = new LinearGradient(left, top, left, bottom, GRADIENT_OPAQUE_TO_TRANSPARENT, null, Shader.TileMode.CLAMP);
            bottomPaint.setShader(shader);
        }

        if ((pendingShaderUpdates & FADING_EDGE_RIGHT) == FADING_EDGE_RIGHT) {
            pendingShaderUpdates &= ~FADING_EDGE_RIGHT;
            int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int fadeWidth = Math.min(rightFadeLength, availableWidth);
            // Mirrors the bottom case horizontally: the fade ends at width minus right padding.
            int left = availableWidth + getPaddingLeft() - fadeWidth;
            int top = getPaddingTop();
            int right = left + fadeWidth;
            int bottom = getHeight() - getPaddingBottom();
            rightRect.set(left, top, right, bottom);

            Shader shader = new LinearGradient(left, top, right, top, GRADIENT_OPAQUE_TO_TRANSPARENT, null, Shader.TileMode.CLAMP);
            rightPaint.setShader(shader);
        }

        // The offscreen layer confines DST_IN to this view's children; without it, the gradients
        // would also erase pixels already drawn behind the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        // The rect drawn is the one from the last rebuild, since bounds are recomputed only when
        // the edge's pending bit was set.
        if (fadeTopEnabled && topFadeLength > 0) {
            canvas.drawRect(topRect, topPaint);
        }

        if (fadeBottomEnabled && bottomFadeLength > 0) {
            canvas.drawRect(bottomRect, bottomPaint);
        }

        if (fadeLeftEnabled && leftFadeLength > 0) {
            canvas.drawRect(leftRect, leftPaint);
        }

        if (fadeRightEnabled && rightFadeLength > 0) {
            canvas.drawRect(rightRect, rightPaint);
        }

        // Composites the faded layer back onto the canvas and restores its state.
        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Also runs on first layout, when the old size is 0, which queues every edge. Bits are set
        // even for disabled edges; their shaders go unused because drawing checks the enabled
        // flags.
        if (w != oldw) {
            pendingShaderUpdates |= FADING_EDGE_HORIZONTAL;
        }

        if (h != oldh) {
            pendingShaderUpdates |= FADING_EDGE_VERTICAL;
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // The current padding is compared before super.setPadding applies the new values, so only
        // edges whose own padding changed are queued.
        if (getPaddingLeft() != left) {
            pendingShaderUpdates |= FADING_EDGE_LEFT;
        }

        if (getPaddingTop() != top) {
            pendingShaderUpdates |= FADING_EDGE_TOP;
        }

        if (getPaddingRight() != right) {
            pendingShaderUpdates |= FADING_EDGE_RIGHT;
        }

        if (getPaddingBottom() != bottom) {
            pendingShaderUpdates |= FADING_EDGE_BOTTOM;
        }

        super.setPadding(left, top, right, bottom);
    }

}
