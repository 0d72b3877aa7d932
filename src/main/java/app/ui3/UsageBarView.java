/*
 * A single bar whose filled height is shown as top padding: fill 1 leaves no top padding, and fill
 * 0 pushes the content down by the full available height. animateFill moves fill linearly over 500
 * ms through BarFillAnimatorListener. onSizeChanged recomputes the side padding and reapplies the
 * current fill, so the padding follows the new size.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class UsageBarView extends RelativeLayout {
    public float fill;

    /**
     * Zero width with weight 1 makes bars share a horizontal LinearLayout equally; every call to
     * getParams returns this same instance.
     */
    public static final LinearLayout.LayoutParams BAR_PARAMS;

    static {
        BAR_PARAMS = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        BAR_PARAMS.weight = 1;
    }

    public View innerView;

    public int minPadding;
    public int sidePadding;
    public int gap;

    public static LinearLayout.LayoutParams getParams() {
        return BAR_PARAMS;
    }

    public UsageBarView(Context context) {
        super(context);
    }

    public final void animateFill(float value) {
        // The animation starts from the current fill, so it continues from wherever the bar
        // currently stands.
        ValueAnimator animation = ValueAnimator.ofFloat(this.fill, value);
        animation.addUpdateListener(new BarFillAnimatorListener(this));
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // When the width exceeds twice minPadding plus gap, the side padding leaves a gap-wide
        // column in the centre: for example, w 100 with gap 20 gives (100 - 20) / 2 = 40 on each
        // side. Narrower bars fall back to minPadding.
        if (w > minPadding * 2 + gap) {
            this.sidePadding = (w - gap) / 2;
        } else {
            this.sidePadding = minPadding;
        }
        this.setFill(this.fill);
    }

    public void setFill(float fill) {
        this.fill = fill;
        int diffHeight = this.getHeight() - this.getWidth();
        // Example: height 300, width 100 and side padding 40 give 200 + 80 = 280, so fill 0.25
        // sets top padding to (1 - 0.25) * 280 = 210.
        int paddingTop = diffHeight + this.sidePadding * 2;
        this.setPadding(this.sidePadding, (int) ((1 - fill) * paddingTop), this.sidePadding, 0);
    }
}
