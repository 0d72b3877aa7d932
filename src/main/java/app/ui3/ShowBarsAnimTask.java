/*
 * Fades in every bar of a UsageView and fills it from the hourly data, applying the same colour
 * rules RefreshBarsTask uses for weekly data.
 */
package app.ui3;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

public final class ShowBarsAnimTask implements Runnable {
    public final UsageView usageView;

    public ShowBarsAnimTask(UsageView usageView) {
        this.usageView = usageView;
    }

    @Override
    public final void run() {
        // The loop covers all of dayBars, so hourLabels, hourlyFractions and hourlyUsage need at
        // least as many entries as dayBars.
        for (int i = 0; i < this.usageView.dayBars.length; i++) {
            this.usageView.dayBars[i].animate().alpha(1).setDuration
                    (500);
            // With no hourly fractions, each bar animates to a random fill in [0, 1) and the
            // summary text is left unchanged.
            if (this.usageView.hourlyFractions == null) {
                this.usageView.dayBars[i].animateFill((float) Math.random());
            } else {
                // A zero fraction becomes 0.0000001 before animating; every other value is passed
                // through as is.
                if (this.usageView.hourlyFractions[i] == 0) {
                    this.usageView.dayBars[i].animateFill((float) 0.0000001);
                } else {
                    this.usageView.dayBars[i].animateFill(this.usageView.hourlyFractions[i]);
                }

                this.usageView.summaryText.setText(
                        "Max: " + this.usageView.hourlyMaxLabel
                );

                // Zero usage gets primaryBarDrawable, a fraction of exactly 1 gets
                // accentBarDrawable with backgroundDrawable as foreground, and anything else gets
                // secondaryBarDrawable.
                if (this.usageView.hourlyUsage[i] == 0) {
                    this.usageView.dayBars[i].getChildAt(0).setForeground(null);
                    this.usageView.dayBars[i].getChildAt(0).setBackground(this.usageView.primaryBarDrawable);
                } else if (this.usageView.hourlyFractions[i] == 1f) {
                    this.usageView.dayBars[i].getChildAt(0).setForeground(this.usageView.backgroundDrawable);
                    this.usageView.dayBars[i].getChildAt(0).setBackground(this.usageView.accentBarDrawable);

                } else {
                    this.usageView.dayBars[i].getChildAt(0).setForeground(null);
                    this.usageView.dayBars[i].getChildAt(0).setBackground(this.usageView.secondaryBarDrawable);
                }
            }

            this.usageView.hourLabels[i].animate().alpha(1).setDuration
                    (500);

            this.usageView.summaryText.animate().alpha(1).setDuration(500);
        }
    }
}
