/*
 * Paints the part of a shared, pre-blurred screen bitmap that lies under the view, tints it, and
 * clips the view and its children to a rounded outline. BlurViewManager holds the bitmap and the
 * screen rectangle it covers. A pre-draw listener on the parent calls updateBlur to track which
 * part of that bitmap is under the view, and a blur listener forces the same work when a new blur
 * is published. When no blur is available, onDraw fills the view with a solid colour instead. Both
 * listeners are added on attach and removed on detach.
 */
package com.evbetro.blurview;

import app.ui.theme.ThemeAttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class BlurView extends RelativeLayout {
    /**
     * Solid fills used by onDraw when no blurred bitmap is drawn, chosen by blurTheme.
     */
    public final static int DARK_COLOR = Color.parseColor("#DD323232");
    public final static int LIGHT_COLOR = Color.parseColor("#DDDDDDDD");

    /**
     * Overlays drawn on top of the blurred bitmap when no foreground colour is set.
     */
    public final static int DARK_TRANSPARENT_COLOR = Color.parseColor("#44000000");
    public final static int LIGHT_TRANSPARENT_COLOR = Color.parseColor("#44FFFFFF");

    /**
     * The parent whose ViewTreeObserver holds preDrawListener; it is kept so removal targets the
     * same observer, and it is null while nothing is registered.
     */
    public View parentView;
    public final Path outlinePath = new Path();
    public int blurTheme = BLUR_THEME_LIGHT;
    public float cornerRadius = 0f;
    public float topRightRadius = 0f;
    public float topLeftRadius = 0f;
    public float bottomRightRadius = 0f;
    public float bottomLeftRadius = 0f;

    public final Paint lightPaint = new Paint();
    public final Paint darkPaint = new Paint();
    public final Paint dimDarkPaint = new Paint();
    public final Paint dimLightPaint = new Paint();
    public final Paint foregroundPaint = new Paint();
    public final Paint opaquePaint = new Paint();

    public boolean hasForeground = false;
    /**
     * True when the foreground colour has alpha 255; the bitmap is then not drawn and pre-draw
     * updates are not registered.
     */
    public boolean isOpaque = false;
    public Integer foregroundColor = null;
    public Integer disabledOpaqueColor = null;

    public final Rect bounds = new Rect();
    /**
     * Milliseconds; unforced updateBlur calls closer together than this are dropped.
     */
    public final long minUpdateInterval = 10;

    /**
     * Screen position and size from the last mapping, so frames where the view has not moved or
     * resized skip recomputing srcRect.
     */
    public final int[] lastLocation = {0, 0};
    public final int[] currentLocation = {0, 0};
    public int lastWidth = 0;
    public int lastHeight = 0;
    /**
     * Part of the blurred bitmap, in bitmap pixels, that onDraw stretches onto bounds.
     */
    public final Rect srcRect = new Rect(0, 0, 0, 0);
    public long lastUpdateTime = 0;
    public boolean blurActive = false;

    public BlurViewManager blurEngine;

    public final static int BLUR_THEME_LIGHT = 1;
    public final static int BLUR_THEME_DARK = 0;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // A ViewGroup skips onDraw by default; this makes the blur painting run.
        setWillNotDraw(false);
        TypedArray arr = getContext().getTheme().obtainStyledAttributes(attrs, ThemeAttrIds.ATTR_IDS, 0, R.style.BlurViewBaseStyle);
        try {
            cornerRadius = arr.getDimension(1, -1);
            topRightRadius = arr.getDimension(5, R.dimen.default_corner_radius);
            topLeftRadius = arr.getDimension(4, R.dimen.default_corner_radius);
            bottomRightRadius = arr.getDimension(3, R.dimen.default_corner_radius);
            bottomLeftRadius = arr.getDimension(2, R.dimen.default_corner_radius);
            // A uniform cornerRadius, when given (not -1), overrides all four corner values.
            if (cornerRadius != -1) {
                topRightRadius = topLeftRadius = bottomRightRadius = bottomLeftRadius = cornerRadius;
            }
            int foregroundColor = arr.getColor(6, 0);
            // A colour of 0 counts as "no foreground" and leaves hasForeground false.
            if (foregroundColor != 0) {
                setForegroundColor(foregroundColor);
            }
            blurTheme = arr.getInteger(0, BLUR_THEME_LIGHT);
        } finally {
            arr.recycle();
        }

        blurEngine = BlurViewManager.getInstance();

        lightPaint.setColor(LIGHT_COLOR);
        darkPaint.setColor(DARK_COLOR);
        dimDarkPaint.setColor(DARK_TRANSPARENT_COLOR);
        dimLightPaint.setColor(LIGHT_TRANSPARENT_COLOR);
    }

    public void setCornerRadius(float radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    /**
     * Corners are taken clockwise from top-right. The path is rebuilt from the current size, which
     * is 0x0 before the first layout; onSizeChanged rebuilds it again later.
     */
    public final void setCornerRadii(float dp1, float dp2, float dp3, float dp4) {
        topRightRadius = dp1;
        bottomRightRadius = dp2;
        bottomLeftRadius = dp3;
        topLeftRadius = dp4;
        buildPath(getWidth(), getHeight());
    }

    public void setBlurrTheme(int blurTheme) {
        this.blurTheme = blurTheme;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Clipping before super.draw applies the rounded outline to the background and to the
        // children.
        canvas.clipPath(outlinePath);
        super.draw(canvas);
    }

    public boolean isBlurEnabled() {
        return blurEngine.enabled;
    }

    private Rect getSrcRect() {
        return blurEngine.cropRect;
    }

    /**
     * Returns null while blur is disabled, so updateBlur and onDraw treat that case the same as no
     * bitmap yet.
     */
    public Bitmap getBlurredBitmap() {
        return !blurEngine.enabled ? null : blurEngine.blurredBitmap;
    }

    public final void updateBlur(boolean forced) {
        long now = System.currentTimeMillis();

        if (!forced && (now - lastUpdateTime < minUpdateInterval)) {
            return;
        }

        // Stamped before the null check, so a failed attempt also counts for the throttle.
        lastUpdateTime = now;

        if (getBlurredBitmap() == null || getSrcRect() == null) {
            // Dropping to inactive and invalidating makes onDraw paint the solid fallback colour.
            blurActive = false;
            invalidate();
            return;
        }

        blurActive = true;

        getLocationOnScreen(currentLocation);
        if (!forced && getWidth() == lastWidth && getHeight() == lastHeight
                && currentLocation[0] == lastLocation[0] && currentLocation[1] == lastLocation[1]) {
            return;
        }

        lastLocation[0] = currentLocation[0];
        lastLocation[1] = currentLocation[1];
        lastWidth = getWidth();
        lastHeight = getHeight();
        // Geometry is cached even for a zero size, but with nothing to show, srcRect is left as it
        // was.
        if (lastWidth == 0 || lastHeight == 0) {
            return;
        }
        // Each edge maps screen coordinates into the bitmap by proportion: (screen x - crop left)
        // / crop width * bitmap width. For example, with a crop of 0..1080 and a 324-px-wide
        // bitmap, a view at x=540 that is 540 wide gets left 162 and right 324.
        srcRect.left = (int) ((float) (lastLocation[0] - getSrcRect().left)
                / (getSrcRect().right - getSrcRect().left) * getBlurredBitmap().getWidth());

        srcRect.right = (int) ((float) (lastLocation[0] + lastWidth - getSrcRect().left)
                / (getSrcRect().right - getSrcRect().left) * getBlurredBitmap().getWidth());
        srcRect.top = (int) ((float) (lastLocation[1] - getSrcRect().top)
                / (getSrcRect().bottom - getSrcRect().top) * getBlurredBitmap().getHeight());
        srcRect.bottom = (int) ((float) (lastLocation[1] + lastHeight - getSrcRect().top)
                / (getSrcRect().bottom - getSrcRect().top) * getBlurredBitmap().getHeight());
        invalidate();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        buildPath(width, height);
        bounds.set(0, 0, width, height);
    }

    /**
     * Traces the outline clockwise, starting at the top edge. Each corner is a 90-degree arc
     * inside a square twice its radius, so a radius of 0 collapses to a sharp corner.
     */
    public final void buildPath(int width, int height) {
        outlinePath.reset();
        outlinePath.moveTo(topLeftRadius, 0);

        outlinePath.lineTo(topLeftRadius, 0);
        outlinePath.lineTo(width - topRightRadius, 0);
        outlinePath.arcTo(width - topRightRadius * 2, 0, width, topRightRadius * 2, -90, 90, false);

        outlinePath.lineTo(width, height - bottomRightRadius);
        outlinePath.arcTo(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height, 0, 90, false);

        outlinePath.lineTo(bottomLeftRadius, height);
        outlinePath.arcTo(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height, 90, 90, false);

        outlinePath.lineTo(0, topLeftRadius);
        outlinePath.arcTo(0, 0, topLeftRadius * 2, topLeftRadius * 2, -180, 90, false);

        outlinePath.close();
    }

    /**
     * Runs before each frame drawn in the parent's hierarchy, so a scrolling view re-samples the
     * bitmap. It returns true so the frame is not cancelled; updateBlur throttles and skips frames
     * where nothing changed.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (!isOpaque && blurEngine.enabled) {
            updateBlur(false);
        }
        return true;
    };

    /**
     * Forcing skips the throttle and the unchanged-geometry check, because the bitmap itself may
     * have a new size or content.
     */
    public final BlurViewManager.BlurListener blurReadyListener = () -> updateBlur(true);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An opaque foreground hides the blur anyway, so no per-frame tracking is registered. The
        // blur listener is added in every case.
        if (!isOpaque) {
            parentView = (View) getParent();
            if (parentView != null) {
                parentView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
        blurEngine.listeners.add(blurReadyListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (parentView != null) {
            parentView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        parentView = null;
        blurEngine.listeners.remove(blurReadyListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fallback order: the disabled-blur colour first, then the foreground colour, then the
        // theme fill. disabledOpaqueColor is not used while blur is active.
        if (!blurActive || !isBlurEnabled()) {
            if (disabledOpaqueColor != null) {
                canvas.drawRect(bounds, opaquePaint);
            } else if (hasForeground) {
                canvas.drawRect(bounds, foregroundPaint);
            } else {
                canvas.drawRect(bounds, blurTheme == BLUR_THEME_DARK ? darkPaint : lightPaint);
            }
            return;
        }
        if (!isOpaque && getBlurredBitmap() != null) {
            canvas.drawBitmap(getBlurredBitmap(), srcRect, bounds, null);
        }
        if (hasForeground) {
            canvas.drawRect(bounds, foregroundPaint);
        } else {
            // A blurTheme other than 0 or 1 gets no overlay at all.
            if (blurTheme == BLUR_THEME_DARK) {
                canvas.drawRect(bounds, dimDarkPaint);
            } else if (blurTheme == BLUR_THEME_LIGHT) {
                canvas.drawRect(bounds, dimLightPaint);
            }
        }
    }

    public void setForegroundColor(Integer color) {
        // Setting the same colour again does nothing.
        if (foregroundColor != null && foregroundColor.equals(color)) {
            return;
        }
        // Clearing leaves isOpaque and any pre-draw registration as they were.
        if (color == null) {
            foregroundColor = null;
            hasForeground = false;
            return;
        }
        foregroundColor = color;
        isOpaque = Color.alpha(color) == 255;
        if (isOpaque && parentView != null) {
            parentView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            parentView = null;
        }
        // When called from init there is no parent yet, so nothing registers here;
        // onAttachedToWindow does it later.
        if (!isOpaque) {
            parentView = (View) getParent();
            if (parentView != null) {
                parentView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
        hasForeground = true;
        foregroundPaint.setColor(color);
    }

    public void setOpaqueColorForDisabledBlur(Integer color) {
        // onDraw checks this field, not the paint, so passing null stops the colour being used
        // even though opaquePaint keeps its old value.
        disabledOpaqueColor = color;
        if (disabledOpaqueColor != null) {
            opaquePaint.setColor(disabledOpaqueColor);
        }
    }
}
