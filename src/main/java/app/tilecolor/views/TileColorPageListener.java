/*
 * Pager listener that crossfades the TileColorChooser's title label while swiping and keeps its
 * first and last page flags current.
 */
package app.tilecolor.views;

import androidx.viewpager.widget.ViewPager;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.tile_color_chooser.TileColorChooser;

import java.util.List;

public final class TileColorPageListener implements ViewPager.OnPageChangeListener {
    public final TileColorChooser tileColorChooser;

    public TileColorPageListener(TileColorChooser tileColorChooser) {
        this.tileColorChooser = tileColorChooser;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPageScrolled(int n, float f, int n2) {

        final TileColorChooser tileColorChooser = this.tileColorChooser;
        // Fade the label out over the first half of the scroll, then back in with the next title
        if (f < 0.5) {
            // At f = 0.25 alpha is 0.5 with the current title; at f = 0.5 it reaches 0.
            tileColorChooser.label.setAlpha(1.0f - 2.0f * f);
            final List<String> titles = tileColorChooser.titles;
            // Size checks skip setting text when titles has fewer entries than pages.
            if (titles.size() > n)
                tileColorChooser.label.setText(titles.get(n));
        } else {
            // f = 0.75 gives alpha 0.5 with the next page's title.
            tileColorChooser.label.setAlpha((f - 0.5f) * 2.0f);
            final List<String> titles = tileColorChooser.titles;
            if (titles.size() > n + 1)
                tileColorChooser.label.setText(titles.get(n + 1));
        }

        // Both flags are true only when the pager rests exactly on the page, with zero offset and
        // zero pixel offset.
        tileColorChooser.atFirstPage = n == 0 && f == 0.0 && n2 == 0;
        tileColorChooser.atLastPage = n == tileColorChooser.pager.adapter.host.getChildCount() - 1 && f == 0.0 && n2 == 0;
    }

    @Override
    public final void onPageSelected(int n) {
        TileColorChooser.selectPage(tileColorChooser, n);
    }
}
