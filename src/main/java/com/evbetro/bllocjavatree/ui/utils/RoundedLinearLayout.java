/*
 * Image view that clips all its drawing to a rounded rectangle covering its full bounds, with
 * corner radius R.dimen.radius_100. onSizeChanged rebuilds the shared clipPath for each new size.
 * Both draw and dispatchDraw clip to it inside a save/restore pair, so the clip does not carry
 * over to what the parent draws afterwards.
 */
package com.evbetro.bllocjavatree.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.evbetro.bllocjavatree.R;

public class RoundedLinearLayout extends androidx.appcompat.widget.AppCompatImageView {
    public final Path clipPath;
    public RectF bounds;

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.clipPath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, w, h);
        // Resetting first drops the previous size's rectangle; otherwise the path would hold one
        // rounded rect per resize.
        clipPath.reset();

        clipPath.addRoundRect(bounds,
                getContext().getResources().getDimension(R.dimen.radius_100),
                getContext().getResources().getDimension(R.dimen.radius_100),
                Path.Direction.CW);
        clipPath.close();

        Log.d("RoundedLinearLayout", "onSizeChanged: "+w + " " + h);
    }
}
