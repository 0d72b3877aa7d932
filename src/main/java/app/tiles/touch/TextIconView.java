/*
 * Draws a fixed-height chip with an optional bitmap icon at the left and one line of text after
 * it. setContent stores the text, option string and flag, decodes the icon and asks for a redraw.
 * onMeasure sizes the view from the text width, and onDraw places the icon and text at fixed dp
 * offsets. Text must be set before the first measure or draw, since both pass it straight to
 * Paint.
 */
package app.tiles.touch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

public final class TextIconView extends View {
    /**
     * Used only in onMeasure, where it gets a 16 dp text size to measure the label width.
     */
    public final Paint measurePaint = new Paint();
    public final Paint backgroundPaint = new Paint();
    public final Paint iconPaint = new Paint();
    public final Paint textPaint = new Paint();

    public String typeOption;
    public String text;

    public int textColor;
    public RectF boundsF;
    public Rect iconRect;
    public boolean selected;
    public Bitmap icon;

    public TextIconView(Context context) {
        super(context);
        textPaint.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.raleway_bold));
        iconPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Converts dp to pixels with the display density; for example 12 dp at density 2.75 gives
     * 33.0, which callers truncate with an int cast.
     */
    public static float dpToPx(Resources res, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, res.getDisplayMetrics());
    }

    public final void setContent(int img, String text, String typeOption, Boolean selected) {
        this.text = text;
        this.typeOption = typeOption;
        this.selected = selected;

        // BitmapFactory returns null when the resource can't be decoded, and onDraw then skips the
        // icon; each call decodes a fresh bitmap.
        icon = BitmapFactory.decodeResource(getContext().getResources(), img);
        // Only a redraw is requested, so the measured width follows new text only on the next
        // layout pass.
        invalidate();
    }

    public String getTypeOption() {
        return typeOption;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startX = (int) dpToPx(getResources(), 12);
        int startY = (int) dpToPx(getResources(), 6);
        int iconSize = (int) dpToPx(getResources(), 20);
        int textMargin = (int) dpToPx(getResources(), 38);
        // The icon box spans 12 dp to 32 dp across and is inset 6 dp from top and bottom, so at
        // the measured 32 dp height it is a 20 by 20 dp square.
        iconRect = new Rect(startX, startY, startX + iconSize, getHeight() - startY);
        boundsF = new RectF(0, 0, getWidth(), getHeight());
        float textSize = dpToPx(getResources(), 16);
        textPaint.setTextSize(textSize);

        textColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.transparent_background);

        textPaint.setAntiAlias(true);
        backgroundPaint.setColor(textColor);

        // A corner radius equal to the full width is more than half of either side, so the canvas
        // scales it down and both ends come out fully rounded.
        canvas.drawRoundRect(boundsF, getWidth(), getWidth(), backgroundPaint);

        if (icon != null)
            canvas.drawBitmap(icon, null, iconRect, iconPaint);

        // Text starts 38 dp from the left, 6 dp past the icon's right edge.
        float centerX = textMargin;
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyph box on
        // the middle line, then it moves up 1 dp; e.g. height 64 px, ascent -30, descent 8 at
        // density 2 gives 32 + 11 - 2 = 41.
        float centerY = getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f - dpToPx(getResources(), 1);

        canvas.drawText(text, centerX, centerY, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float textSize = dpToPx(getResources(), 16);
        measurePaint.setTextSize(textSize);

        // Width is the text width plus 54 dp: the 38 dp text start plus 16 dp after the text. Both
        // this width and the 32 dp height override the incoming specs.
        int width = (int) measurePaint.measureText(text) + (int) dpToPx(getResources(), 20) + (int) dpToPx(getResources(), 34);
        int height = (int) dpToPx(getResources(), 32);
        setMeasuredDimension(width, height);
    }
}
