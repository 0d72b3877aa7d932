/*
 * Masks the children of a frame layout so they fade to transparent along chosen edges. The
 * constructor reads which edges fade and how far from layout attributes and marks those edges as
 * pending; size and padding changes mark edges again. dispatchDraw rebuilds the rectangle and
 * gradient shader of each pending edge, draws the children into an offscreen layer, then paints
 * each fading rectangle over them with DST_IN so only the gradient's alpha survives. The
 * pendingUpdates bits use the same layout as the edge flags: 1 top, 2 bottom, 4 left, 8 right.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.allconversations.utils;

import app.attrids.StyleAttrIds;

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
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame layout that fades its content out towards the enabled edges.
 */
public class FadingEdgeLayout extends FrameLayout {

    /**
     * Gradient stops for the top and left edges, transparent at the outer edge and opaque inward;
     * under DST_IN only alpha counts, so content goes from invisible at the border to fully shown
     * at the fade length.
     */
    public static final int[] startFadeColors = {0x00000000, 0xFF000000};
    /**
     * Reverse stops for the bottom and right edges, whose gradients run from the inner side out to
     * the border.
     */
    public static final int[] endFadeColors = {0xFF000000, 0x00000000};

    /**
     * One paint per edge; each gets the shared DST_IN mode in the constructor and a new shader
     * whenever its edge is recomputed.
     */
    public final Paint topPaint;
    public final Paint bottomPaint;
    public final Paint leftPaint;
    public final Paint rightPaint;
    /**
     * Areas covered by each fade, in view coordinates inside the padding; set only when
     * dispatchDraw recomputes the matching edge.
     */
    public final Rect topRect;
    public final Rect leftRect;
    public final Rect bottomRect;
    public final Rect rightRect;

    /**
     * Fade lengths in pixels, read once in the constructor; a length of 0 turns an edge off even
     * when its flag is set.
     */
    public final int topLength;
    public final int bottomLength;
    public final int leftLength;
    public final int rightLength;

    /**
     * Edge switches from the flags attribute; all stay false when the layout is built without
     * attributes, so dispatchDraw then skips the layer work.
     */
    public boolean fadeTop;
    public boolean fadeBottom;
    public boolean fadeLeft;
    public boolean fadeRight;

    /**
     * Bit set of edges whose rectangle and shader must be rebuilt before the next fading draw.
     */
    public int pendingUpdates;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 80 dp converted to pixels, e.g. 240 px at density 3, used for any length the attributes
        // leave out.
        int defaultLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                getResources().getDisplayMetrics());

        if (attrs != null) {
            // Index 0 of the attribute array holds the edge flags, and indices 1 to 4 the bottom,
            // left, right and top lengths, as read below.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrIds.toolbarAttrs, 0, 0);
            // Flags combine bitwise, so a value of 3 fades top and bottom while 12 fades left and
            // right.
            int edgeFlags = a.getInt(0, 0);
            fadeTop = (edgeFlags & 1) == 1;
            fadeBottom = (edgeFlags & 2) == 2;
            fadeLeft = (edgeFlags & 4) == 4;
            fadeRight = (edgeFlags & 8) == 8;
            topLength = a.getDimensionPixelSize(4, defaultLength);
            bottomLength = a.getDimensionPixelSize(1, defaultLength);
            leftLength = a.getDimensionPixelSize(2, defaultLength);
            rightLength = a.getDimensionPixelSize(3, defaultLength);

            // Only edges that both fade and have a positive length start out pending.
            if (fadeTop && topLength > 0) pendingUpdates |= 1;
            if (fadeLeft && leftLength > 0) pendingUpdates |= 1 << 2;
            if (fadeBottom && bottomLength > 0) pendingUpdates |= 1 << 1;
            if (fadeRight && rightLength > 0) pendingUpdates |= 1 << 3;
            // Recycled after the last read; the array must not be used after this.
            a.recycle();
        } else {
            // Without attributes every edge gets the default length but no edge is turned on.
            bottomLength = topLength = leftLength = rightLength = defaultLength;
        }

        // DST_IN keeps the children already drawn and multiplies their alpha by the alpha painted
        // on top, which makes the gradients act as masks.
        PorterDuffXfermode p = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setXfermode(p);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setXfermode(p);

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setXfermode(p);

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setXfermode(p);

        // Allocated once and reset in place by dispatchDraw, so drawing allocates no rectangles.
        topRect = new Rect();
        leftRect = new Rect();
        bottomRect = new Rect();
        rightRect = new Rect();
    }

    /**
     * A width change marks the left and right fades, whose extent depends on width; a height
     * change marks top and bottom.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) pendingUpdates |= (1 << 3) | (1 << 2);
        if (h != oldh) pendingUpdates |= 1 | (1 << 1);
    }

    /**
     * Each side is compared with the current padding before super applies the new values, since
     * afterwards the getters would return the new ones.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        if (getPaddingLeft() != left) pendingUpdates |= 1 << 2;
        if (getPaddingTop() != top) pendingUpdates |= 1;
        if (getPaddingRight() != right) pendingUpdates |= 1 << 3;
        if (getPaddingBottom() != bottom) pendingUpdates |= 1 << 1;
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // If not fading required, finish here.
        boolean fading = fadeTop || fadeBottom || fadeLeft || fadeRight;
        // Nothing to mask when the view is gone, has no area or fades no edge, so the children
        // draw straight to the canvas without an offscreen layer.
        if (getVisibility() == View.GONE || width == 0 || height == 0 || !fading) {
            super.dispatchDraw(canvas);
            return;
        }

        // The tests below use this snapshot, so clearing a bit inside one block doesn't change
        // which later blocks run.
        int pendingChanges = pendingUpdates;

        // Top fading part
        if ((pendingChanges & 1) == 1) {
            //Reset
            pendingUpdates &= 1 ^ 0xFF;

            //Compute top values
            int top = getHeight() - getPaddingTop() - getPaddingBottom();
            // The fade is clamped to the content height and starts at the top padding. Example:
            // height 300, padding 20 above and below and topLength 80 give content 260 and a rect
            // from y 20 to 100, transparent at 20 and opaque at 100. The line above clears bit 1
            // by masking with its complement within the low eight bits.
            int maxLength = Math.min(topLength, top);
            int left = getPaddingLeft();
            int viewTop = getPaddingTop();
            int right = getWidth() - getPaddingRight();
            int bottom = viewTop + maxLength;

            //Update rect
            topRect.set(left, viewTop, right, bottom);

            //Set shader
            LinearGradient g = new LinearGradient(left, viewTop, left, bottom, startFadeColors,
                    null, Shader.TileMode.CLAMP);
            topPaint.setShader(g);
        }

        // Left fading part
        if ((pendingChanges & 1 << 2) == 1 << 2) {
            //Reset
            pendingUpdates &= 1 << 2 ^ 0xFF;

            //Compute values
            int top = getWidth() - getPaddingLeft() - getPaddingRight();
            // Same as the top fade but horizontal: clamped to the content width and running
            // rightwards from the left padding.
            int maxLength = Math.min(leftLength, top);
            int left = getPaddingLeft();
            int viewTop = getPaddingTop();
            int right = left + maxLength;
            int bottom = getHeight() - getPaddingBottom();

            //Update rect
            leftRect.set(left, viewTop, right, bottom);

            //Set shader
            LinearGradient g = new LinearGradient(left, viewTop, right, viewTop, startFadeColors,
                    null, Shader.TileMode.CLAMP);
            leftPaint.setShader(g);
        }

        // Bottom fading part
        if ((pendingChanges & 1 << 1) == 1 << 1) {
            //Reset
            pendingUpdates &= 1 << 1 ^ 0xFF;

            //Compute values
            int top = getHeight() - getPaddingTop() - getPaddingBottom();
            int maxLength = Math.min(bottomLength, top);
            int left = getPaddingLeft();
            // Places the fade flush with the bottom of the content: with the numbers above, 20 +
            // 260 - 80 gives a rect from y 200 to 280, opaque at 200 and transparent at 280.
            int viewTop = getPaddingTop() + top - maxLength;
            int right = getWidth() - getPaddingRight();
            int bottom = viewTop + maxLength;

            // Update rect
            bottomRect.set(left, viewTop, right, bottom);

            //Set shader
            LinearGradient g = new LinearGradient(left, viewTop, left, bottom, endFadeColors,
                    null, Shader.TileMode.CLAMP);
            bottomPaint.setShader(g);
        }

        // Right fading part
        if ((pendingChanges & 1 << 3) == 1 << 3) {
            //Reset
            pendingUpdates &= 1 << 3 ^ 0xFF;

            //Compute values
            int top = getWidth() - getPaddingLeft() - getPaddingRight();
            int maxLength = Math.min(rightLength, top);
            // Places the fade flush with the right of the content: padding 16, content width 328
            // and length 80 give x from 264 to 344.
            int left = getPaddingLeft() + top - maxLength;
            int viewTop = getPaddingTop();
            int right = left + maxLength;
            int bottom = getHeight() - getPaddingBottom();

            //Update rect
            rightRect.set(left, viewTop, right, bottom);

            //Set shader
            LinearGradient g = new LinearGradient(left, viewTop, right, viewTop, endFadeColors,
                    null, Shader.TileMode.CLAMP);
            rightPaint.setShader(g);
        }

        // Offscreen layer the size of the view, so DST_IN alters only the children drawn into it
        // and not whatever lies beneath this view.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Draw children.
        super.dispatchDraw(canvas);

        // Draw the fading blinds.
        if (fadeTop && topLength > 0) canvas.drawRect(topRect, topPaint);
        // Each edge is painted only when it is on and has a positive length, the same test that
        // marked it pending in the constructor.
        if (fadeBottom && bottomLength > 0)
            canvas.drawRect(bottomRect, bottomPaint);
        if (fadeLeft && leftLength > 0)
            canvas.drawRect(leftRect, leftPaint);
        if (fadeRight && rightLength > 0)
            canvas.drawRect(rightRect, rightPaint);

        // Restore.
        canvas.restoreToCount(sc);
    }
}
