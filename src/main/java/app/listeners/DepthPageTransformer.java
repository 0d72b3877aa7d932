/*
 * Fades and shrinks ViewPager pages by their distance from the centre: pages more than one page
 * away are hidden, and the rest shrink to a scale of no less than 0.9 and fade to an alpha of no
 * less than 0.1.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        if (position < -1.0F) {
            page.setAlpha(0.0F);
        } else if (position <= 1.0F) {
            // At position 0.5 the scale is max(0.9, 0.5) = 0.9 and the alpha is 0.5; at 0 both are
            // 1.
            page.setScaleX(Math.max(0.9f, 1.0f - Math.abs(position)));
            page.setScaleY(Math.max(0.9f, 1.0f - Math.abs(position)));
            page.setAlpha(Math.max(0.1f, 1.0f - Math.abs(position)));
        } else {
            page.setAlpha(0.0F);
        }
    }


}
