/*
 * An image view clips both its own drawing and any dispatched child drawing to a rounded rectangle
 * that covers its full bounds. onSizeChanged rebuilds the clip path for each new size, using a
 * corner radius read from a dimension resource. draw and dispatchDraw apply that path between save
 * and restoreToCount.
 */
package com.evbetro.uicomponents.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedLinearLayout extends AppCompatImageView {

    /**
     * Empty until the first onSizeChanged; it is rebuilt on each resize.
     */
    public final Path clipPath = new Path();
    public RectF bounds;

    public RoundedLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public final void draw(Canvas canvas){
        int save = canvas.save();
        // restoreToCount below undoes this clip, so it does not carry over to drawing done after
        // this view.
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new RectF(0,0,w,h);

        // Clears the previous size's rectangle so shapes from earlier sizes do not build up in the
        // path.
        clipPath.reset();
        clipPath.addRoundRect(bounds,
                getContext().getResources().getDimension(2131166302),
                getContext().getResources().getDimension(2131166302),
                Path.Direction.CW);
        clipPath.close();
    }
}
