/*
 * Makes every bar and hour label of a UsageView visible, reversing what HideBarsTask hides, and
 * sets the texts for state 1; the text call sits inside the loop, so it repeats once per bar.
 */
package app.ui3;

import android.view.View;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

public final class ShowBarsTask implements Runnable {
    public final UsageView usageView;

    public ShowBarsTask(UsageView usageView) {
        this.usageView = usageView;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.usageView.dayBars.length; i++) {
            this.usageView.dayBars[i].setVisibility(View.VISIBLE);
            this.usageView.hourLabels[i].setVisibility(View.VISIBLE);
            UsageView.setTextsForView(this.usageView, 1);
        }
    }
}
