/*
 * Hides every bar and hour label from index 7 onward, leaving only indices 0 to 6 visible, and
 * then sets the view's texts for state 2, the state UsageSwitchListener requests when the switch
 * is checked.
 */
package app.ui3;

import android.view.View;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

public final class HideBarsTask implements Runnable {
    public final UsageView usageView;

    public HideBarsTask(UsageView usageView) {
        this.usageView = usageView;
    }

    @Override
    public final void run() {
        for (int i = 7; i < this.usageView.dayBars.length; i++) {
            this.usageView.dayBars[i].setVisibility(View.GONE);
            this.usageView.hourLabels[i].setVisibility(View.GONE);
        }
        UsageView.setTextsForView(this.usageView, 2);
    }
}
