/*
 * Draws a tile's rounded-rectangle background. onSizeChanged stores the size and rebuilds both
 * gradient shaders, so their geometry only follows a size change. onDraw picks a look by theme:
 * theme 3 draws an accent stroke, or an accent fill for settings tiles. Other themes draw a
 * bitmap, a highlight gradient or the default gradient, plus a stroke when an outline color is
 * set. The outline provider clips the view to the same corner radius.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

public class TileViewBackground extends View {
    /**
     * When non-null it takes priority over highlight and gradient, except under theme 3; setting
     * it does not invalidate, so the change shows on the next redraw.
     */
    public Bitmap background;
    public final int cornerRadius;
    public final Paint fillPaint;
    public int gradientEndColor;
    public int gradientStartColor;
    public boolean highlighted;
    public final Paint highlightPaint;
    public int indicatorHeight;
    public int indicatorWidth;
    public boolean isSettingsTile;
    /**
     * -1, which is also opaque white's int value, means no outline is drawn.
     */
    public int outlineColor;
    public int rightInset;
    public final Paint strokePaint;
    public final Paint accentFillPaint;
    public final Paint bitmapPaint;
    public final int accentColor;
    /**
     * Only the value 3 changes drawing in onDraw; the default is 1.
     */
    public int theme;
    public int topOffset;
    public int viewHeight;
    public int viewWidth;

    public final void drawBackground(Canvas canvas) {
        Bitmap bitmap = this.background;
        if (bitmap != null) {
            Path path2 = new Path();
            float f3 = this.cornerRadius;
            path2.addRoundRect(new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight), f3, f3, Path.Direction.CW);
            // The bitmap is drawn unscaled at the origin, and bitmapPaint's SRC_IN filter turns
            // every visible pixel into one fixed color while keeping its alpha.
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.bitmapPaint);
            return;
        }
        if (this.highlighted) {
            RectF rect = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight);
            float f4 = this.cornerRadius;
            canvas.drawRoundRect(rect, f4, f4, this.highlightPaint);
            return;
        }
        RectF rect2 = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight);
        float f5 = this.cornerRadius;
        canvas.drawRoundRect(rect2, f5, f5, this.fillPaint);
    }

    public int getTheme() {
        return this.theme;
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP: 10 dp at density 3.0 gives 30 px.
     */
    public final int dpToPx(float dps) {
        return (int) TypedValue.applyDimension(1, dps, getResources().getDisplayMetrics());
    }

    /**
     * The diagonal runs from the top-left to the bottom-right of the current size. Before the
     * first layout the size is -1, but the colors are stored, so onSizeChanged reapplies them at
     * the real size.
     */
    public final void applyGradient(int startColor, int endColor) {
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, this.viewWidth, this.viewHeight, startColor, endColor, Shader.TileMode.CLAMP);
        this.fillPaint.setDither(true);
        this.fillPaint.setShader(linearGradient);
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> sparseArray) {
        super.dispatchSaveInstanceState(sparseArray);
    }

    public final class RoundRectOutlineProvider extends ViewOutlineProvider {
        @Override
        public final void getOutline(View view, Outline outline) {
            outline.setRoundRect(
                    0,
                    0,
                    TileViewBackground.this.viewWidth,
                    TileViewBackground.this.viewHeight,
                    TileViewBackground.this.cornerRadius
            );
        }
    }

    public TileViewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.theme = 1;
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.rightInset = -1;
        this.topOffset = -1;
        this.indicatorWidth = -1;
        this.indicatorHeight = -1;
        // Layer type 1 is LAYER_TYPE_SOFTWARE, so this view renders in software.
        setLayerType(1, null);
        Paint paint = new Paint();
        this.fillPaint = paint;
        Paint paint2 = new Paint();
        this.highlightPaint = paint2;
        new Paint(1).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.accentColor = getResources().getColor(2131100054);
        Paint paint4 = new Paint(1);
        this.strokePaint = paint4;
        // Accent stroke for theme 3 tiles that are not settings tiles.
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setColor(this.accentColor);
        paint4.setStrokeWidth(5.0f);
        Paint paint5 = new Paint(1);
        this.accentFillPaint = paint5;
        paint5.setStyle(Paint.Style.FILL);
        paint5.setColor(this.accentColor);
        Paint paint6 = new Paint();
        this.bitmapPaint = paint6;
        this.outlineColor = -1;
        // Replaces each drawn pixel's color with this one while keeping its alpha; used only for
        // the background bitmap.
        paint6.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#555555"), PorterDuff.Mode.SRC_IN));
        setOutlineProvider(new RoundRectOutlineProvider());
        // Values are converted only now, when resources are available, replacing the -1 defaults
        // above.
        this.rightInset = dpToPx(10.0f);
        this.topOffset = dpToPx(10.0f);
        this.indicatorWidth = dpToPx(5.0f);
        this.indicatorHeight = dpToPx(10.0f);
        this.gradientStartColor = Color.parseColor("#323232");
        this.gradientEndColor = Color.parseColor("#000000");
        this.cornerRadius = dpToPx(10.0f);
    }

    public void setBackground(Bitmap bitmap) {
        this.background = bitmap;
    }

    /**
     * Highlight, settings and theme setters redraw only when the value actually changes.
     */
    public void setIsHightlighted(boolean highlighted) {
        if (this.highlighted == highlighted) {
            return;
        }
        this.highlighted = highlighted;
        invalidate();
    }

    public void setIsSettingsTile(boolean isSettingsTile) {
        if (this.isSettingsTile == isSettingsTile) {
            return;
        }
        this.isSettingsTile = isSettingsTile;
        invalidate();
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setTheme(int theme) {
        if (this.theme == theme) {
            return;
        }
        this.theme = theme;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        int startX = (width - this.rightInset) - this.indicatorWidth;
        int startY = this.topOffset;
        new RectF(startX, startY, startX + this.indicatorWidth, startY + this.indicatorHeight);
        applyGradient(this.gradientStartColor, this.gradientEndColor);
        // Unlike the fill, the highlight gradient starts 70 px in and ends 50 px short of the
        // right edge.
        LinearGradient highlightGradient = new LinearGradient(70.0f, 70.0f, this.viewWidth - 50, this.viewHeight, this.highlightStartColor, this.highlightEndColor, Shader.TileMode.CLAMP);
        this.highlightPaint.setDither(true);
        this.highlightPaint.setShader(highlightGradient);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.theme == 3) {
            if (!this.isSettingsTile) {
                int i = this.settingsStrokeWidth;
                int i2 = i / 2;
                // A stroke is centered on its path, so the rectangle is inset by half the width:
                // width 5 gives an inset of 2 px by integer division.
                RectF rect = new RectF(i2, i2, this.viewWidth - i2, this.viewHeight - i2);
                float f = this.cornerRadius;
                canvas.drawRoundRect(rect, f, f, this.strokePaint);
                return;
            }
            RectF rect2 = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight);
            float f2 = this.cornerRadius;
            canvas.drawRoundRect(rect2, f2, f2, this.accentFillPaint);
            return;
        }
        // The outline is drawn over the background with a 3 px stroke inset by 1 px, so it stays
        // inside the view.
        if (this.outlineColor == -1) {
            drawBackground(canvas);
            return;
        }
        drawBackground(canvas);
        int i3 = this.outlineColor;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(i3);
        int i4 = this.outlineStrokeWidth;
        paint.setStrokeWidth(i4);
        int i5 = i4 / 2;
        RectF rect3 = new RectF(i5, i5, this.viewWidth - i5, this.viewHeight - i5);
        float f3 = this.cornerRadius;
        canvas.drawRoundRect(rect3, f3, f3, paint);
    }

    /**
     * Field initializers run before the constructor body, so these hold their values wherever they
     * appear in the class.
     */
    public final int settingsStrokeWidth = 5;
    public final int outlineStrokeWidth = 3;
    /**
     * The highlight gradient reads these only in onSizeChanged, so a new value takes effect after
     * the next size change.
     */
    public int highlightStartColor;
    public int highlightEndColor;

}
