/*
 * Fades the children of a frame layout toward chosen edges by masking them with gradients. The
 * constructor reads which edges fade and how deep each fade is, then marks those edges dirty.
 * dispatchDraw rebuilds the rect and gradient of each dirty edge. It then draws the children into
 * an offscreen layer and paints each enabled edge's gradient over them with DST_IN, so the edges
 * turn see-through. onSizeChanged and setPadding mark edges dirty again when the geometry behind
 * their rects changes.
 */
package com.evbetro.bllocjavatiles.custom_views;

import ui.attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame layout that fades its children out towards the enabled edges.
 */
public class FadingEdgeLayout extends FrameLayout {

    /**
     * Bit values used both for the edge mask read from attribute index 0 and for dirtyFlags; a
     * mask of 5, for example, enables TOP and LEFT.
     */
    private static final int TOP = 1;
    private static final int BOTTOM = 1 << 1;
    private static final int LEFT = 1 << 2;
    private static final int RIGHT = 1 << 3;

    /**
     * Gradient stops for the mask paints: the first entry has zero alpha, so children vanish where
     * the gradient starts and show fully where it reaches the opaque stop. Top and left bands run
     * from the edge inward, while bottom and right bands run from the inner side out, which is why
     * they use the reversed array.
     */
    public static final int[] TRANSPARENT_TO_OPAQUE_COLORS = new int[]{0x0, Color.parseColor("#0B0B0B")};
    public static final int[] OPAQUE_TO_TRANSPARENT_COLORS = new int[]{Color.parseColor("#0B0B0B"), 0x0};

    /**
     * With no attributes all four stay false, so dispatchDraw draws the children unmasked.
     */
    public boolean fadeTop;
    public boolean fadeBottom;
    public boolean fadeLeft;
    public boolean fadeRight;

    /**
     * Fade depth in pixels for each edge, capped in dispatchDraw at the inner size of the view.
     */
    public final int topLength;
    public final int bottomLength;
    public final int leftLength;
    public final int rightLength;

    public final Paint topPaint;
    public final Paint bottomPaint;
    public final Paint leftPaint;
    public final Paint rightPaint;

    /**
     * Bits of edges whose rect and shader must be rebuilt before the next masked draw;
     * dispatchDraw clears each bit as it rebuilds that edge.
     */
    public int dirtyFlags;

    public final Rect topRect;
    public final Rect leftRect;
    public final Rect bottomRect;
    public final Rect rightRect;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default depth of 80dp converted to pixels, so at a density of 2.0 it is 160; the cast
        // drops any fraction.
        int length = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSetD, 0, 0);
            int faded = a.getInt(0, 0);
            fadeTop = (faded & TOP) == TOP;
            fadeBottom = (faded & BOTTOM) == BOTTOM;
            fadeLeft = (faded & LEFT) == LEFT;
            fadeRight = (faded & RIGHT) == RIGHT;

            // These indices are positions in StyleableAttrs.attrSetD. Index 0 holds the
            // edge mask, so the top length sits at 4.
            topLength = a.getDimensionPixelSize(4, length);
            bottomLength = a.getDimensionPixelSize(1, length);
            leftLength = a.getDimensionPixelSize(2, length);
            rightLength = a.getDimensionPixelSize(3, length);

            // An edge starts dirty only if it fades and has a positive length, so the first masked
            // draw builds its rect and shader.
            if (fadeTop && topLength > 0) {
                dirtyFlags |= TOP;
            }

            if (fadeLeft && leftLength > 0) {
                dirtyFlags |= LEFT;
            }

            if (fadeBottom && bottomLength > 0) {
                dirtyFlags |= BOTTOM;
            }

            if (fadeRight && rightLength > 0) {
                dirtyFlags |= RIGHT;
            }

            a.recycle();
        } else {
            // Without attributes every edge keeps the 80dp default, but no edge is marked to fade.
            topLength = bottomLength = leftLength = rightLength = length;
        }
        // DST_IN keeps the pixels already drawn, scaled by the paint's alpha, so each gradient
        // works as a mask and adds no color of its own.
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
        leftRect = new Rect();
        bottomRect = new Rect();
        rightRect = new Rect();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        boolean fadeList = fadeTop || fadeBottom || fadeLeft || fadeRight;
        // A gone, unsized or unfaded view is drawn plainly, and any dirty bits stay set until a
        // masked draw can rebuild them.
        if (getVisibility() == View.GONE || measuredWidth == 0
                || measuredHeight == 0 || !fadeList) {
            super.dispatchDraw(canvas);
            return;
        }

        // Top band: with height 200, padding 10 top and bottom and topLength 240, the inner height
        // is 180, so length = min(240, 180) = 180 and the rect spans y 10 to 190, transparent at
        // the padding line.
        if ((dirtyFlags & TOP) == TOP) {
            dirtyFlags &= ~TOP;
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            int length = Math.min(topLength, height);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - getPaddingRight();
            int bottom = top + length;
            topRect.set(left, top, right, bottom);
            LinearGradient gradient = new LinearGradient(left, top, left, bottom,
                    TRANSPARENT_TO_OPAQUE_COLORS, null, Shader.TileMode.CLAMP);
            topPaint.setShader(gradient);
        }

        // Mirrors the top band horizontally, spanning min(leftLength, inner width) from the left
        // padding inward.
        if ((dirtyFlags & LEFT) == LEFT) {
            dirtyFlags &= ~LEFT;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int length = Math.min(leftLength, width);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = left + length;
            int bottom = getHeight() - getPaddingBottom();
            leftRect.set(left, top, right, bottom);
            LinearGradient gradient = new LinearGradient(left, top, right,
                    top, TRANSPARENT_TO_OPAQUE_COLORS, null,
                    Shader.TileMode.CLAMP);
            leftPaint.setShader(gradient);
        }

        if ((dirtyFlags & BOTTOM) == BOTTOM) {
            dirtyFlags &= ~BOTTOM;
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            int length = Math.min(bottomLength, height);
            int left = getPaddingLeft();
            // With height 200, padding 10 and 10 and bottomLength 80: top = 180 + 10 - 80 = 110
            // and bottom = 190, which is the bottom padding line where the gradient reaches zero
            // alpha.
            int top = height + getPaddingTop() - length;
            int right = getWidth() - getPaddingRight();
            int bottom = top + length;
            bottomRect.set(left, top, right, bottom);
            LinearGradient gradient = new LinearGradient(left, top, left, bottom,
                    OPAQUE_TO_TRANSPARENT_COLORS, null, Shader.TileMode.CLAMP);
            bottomPaint.setShader(gradient);
        }

        if ((dirtyFlags & RIGHT) == RIGHT) {
            dirtyFlags &= ~RIGHT;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int length = Math.min(rightLength, width);
            // With width 300, no padding and rightLength 80: left = 300 + 0 - 80 = 220 and the
            // band ends at 300.
            int left = width + getPaddingLeft() - length;
            int top = getPaddingTop();
            int right = left + length;
            int bottom = getHeight() - getPaddingBottom();
            rightRect.set(left, top, right, bottom);
            LinearGradient gradient = new LinearGradient(left, top, right,
                    top, OPAQUE_TO_TRANSPARENT_COLORS, null,
                    Shader.TileMode.CLAMP);
            rightPaint.setShader(gradient);
        }

        // Drawing the children into their own layer makes DST_IN erase only their pixels, not
        // whatever lies behind this view.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        if (fadeTop && topLength > 0) {
            canvas.drawRect(topRect, topPaint);
        }
        if (fadeBottom && bottomLength > 0) {
            canvas.drawRect(bottomRect, bottomPaint);
        }
        if (fadeLeft && leftLength > 0) {
            canvas.drawRect(leftRect, leftPaint);
        }
        if (fadeRight && rightLength > 0) {
            canvas.drawRect(rightRect, rightPaint);
        }

        // Restoring composites the masked layer back onto the canvas.
        canvas.restoreToCount(count);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change marks only the left and right bands, and a height change only the top and
        // bottom ones.
        if (w != oldw) {
            dirtyFlags |= RIGHT | LEFT;
        }
        if (h != oldh) {
            dirtyFlags |= TOP | BOTTOM;
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        if (getPaddingLeft() != left) {
            dirtyFlags |= LEFT;
        }
        if (getPaddingTop() != top) {
            dirtyFlags |= TOP;
        }
        if (getPaddingRight() != right) {
            dirtyFlags |= RIGHT;
        }
        if (getPaddingBottom() != bottom) {
            dirtyFlags |= BOTTOM;
        }
        super.setPadding(left, top, right, bottom);
    }
}
