/*
 * Frame layout showing a tile color swatch: the inflating constructors load one layout, find the
 * tile background and color it as a solid or a two-color gradient.
 */
package app.tilecolor.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evbetro.kotlintiles.ui.appeditscreen.utils.TileViewBackground;

public final class TileColorView extends FrameLayout {
    public TileViewBackground tileView;

    /**
     * Passing the same color for both ends gives a plain fill.
     */
    public TileColorView(final Context context, final int n) {
        super(context);
        inflate(getContext(), 2131558901, this);
        this.tileView = (TileViewBackground) this.findViewById(2131363622);
        this.tileView.applyGradient(n, n);
    }

    public TileColorView(final Context context, final int n, final int n2) {
        super(context);
        inflate(getContext(), 2131558901, this);
        this.tileView = (TileViewBackground) this.findViewById(2131363622);
        this.tileView.applyGradient(n, n2);
    }

    public TileColorView(final float n, final Context context) {
        super(context);
        inflate(this.getContext(), 2131558901, this);
        this.tileView = (TileViewBackground)this.findViewById(2131363622);
        final TextView textView = (TextView)this.findViewById(2131362815);
        this.setColorsForIntensity(n);
    }

    /**
     * Does not inflate, so tileView stays null and setPlainColor cannot be used on this instance.
     */
    public TileColorView(Context context) {
        super(context);
    }

    public void setColorsForIntensity(float f) {
    }

    /**
     * Requires a constructor that inflated the layout and set tileView.
     */
    public void setPlainColor(int n) {
        this.tileView.applyGradient(n, n);
    }
}
