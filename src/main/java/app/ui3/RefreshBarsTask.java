/*
 * Fades in the first seven bars of a UsageView and fills them from its weekly data, colouring each
 * bar by its usage.
 */
package app.ui3;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

public final class RefreshBarsTask implements Runnable {
    public final UsageView usageView;

    public RefreshBarsTask(UsageView usageView) {
        this.usageView = usageView;
    }

    @Override
    public final void run() {
        // Only indices 0 to 6 are touched, so dayBars, hourLabels, weeklyFractions and weeklyUsage
        // each need at least seven entries.
        for (int i = 0; i < 7; i++) {
            this.usageView.dayBars[i].animate().alpha(1).setDuration
                    (500);
            // Without weekly fractions, each bar animates to a random fill in [0, 1) and
            // summaryText keeps whatever text it had.
            if (this.usageView.weeklyFractions == null) {
                this.usageView.dayBars[i].animateFill((float) Math.random());
            } else {
                this.usageView.summaryText.setText(
                        "Max: " + this.usageView.weeklyMaxLabel
                );

                // A zero fraction is animated to 0.0000001 instead of exactly zero; any other
                // fraction is used as given.
                if (this.usageView.weeklyFractions[i] == 0) {
                    this.usageView.dayBars[i].animateFill((float) 0.0000001);
                } else {
                    this.usageView.dayBars[i].animateFill(this.usageView.weeklyFractions[i]);
                }

                // Zero usage is checked first and gets primaryBarDrawable. A fraction of exactly 1
                // gets accentBarDrawable with backgroundDrawable as foreground, and anything else
                // gets secondaryBarDrawable, so a day with zero usage never gets the accent
                // drawable.
                if (this.usageView.weeklyUsage[i] == 0) {
                    this.usageView.dayBars[i].getChildAt(0).setForeground(null);
                    this.usageView.dayBars[i].getChildAt(0).setBackground(this.usageView.primaryBarDrawable);
                } else if (this.usageView.weeklyFractions[i] == 1f) {
                    this.usageView.dayBars[i].getChildAt(0).setForeground(this.usageView.backgroundDrawable);
                    this.usageView.dayBars[i].getChildAt(0).setBackground(this.usageView.accentBarDrawable);

                } else {
                    this.usageView.dayBars[i].getChildAt(0).setForeground(null);
                    this.usageView.dayBars[i].getChildAt(0).setBackground(this.usageView.secondaryBarDrawable);
                }
            }

            // These fades are issued on every pass, so the summaryText fade is restarted seven
            // times with the same target.
            this.usageView.hourLabels[i].animate().alpha(1).setDuration
                    (500);

            this.usageView.summaryText.animate().alpha(1).setDuration
                    (500);
        }
    }
}
