/*
 * Reacts to the FocusHourView enable switch. Turning it on clears every entry of dayEnabled,
 * paints each day view with the off colours, tags every child of daysContainer with its index,
 * gives each child a DayToggleListener and shows the container (0 is VISIBLE). Turning it off only
 * hides the container (8 is GONE) and leaves dayEnabled unchanged.
 */
package app.dispatch;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import com.evbetro.bllocjavatree.ui.utils.EvbetroSwitch;

public final class DaySwitchListener implements EvbetroSwitch.OnSwitchListener {
    public final FocusHourView owner;

    public DaySwitchListener(FocusHourView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(boolean z) {
        FocusHourView owner = this.owner;
        if (z) {
            int i = 0;
            while (true) {
                boolean[] dayEnabled = owner.dayEnabled;
                if (i >= dayEnabled.length) {
                    break;
                }
                dayEnabled[i] = false;
                // Day views sit at the even child positions.
                View childAt = owner.daysContainer.getChildAt(i * 2);
                if (childAt instanceof TextView) {
                    TextView dayView = (TextView) childAt;
                    dayView.getBackground().setColorFilter(owner.dayOffBackground, PorterDuff.Mode.SRC_IN);
                    dayView.setTextColor(owner.dayOffText);
                }
                i++;
            }
            // Every child is tagged, including the odd separator positions; DayToggleListener
            // ignores odd tags.
            for (int i1 = 0; i1 < owner.daysContainer.getChildCount(); i1++) {
                View childAt = owner.daysContainer.getChildAt(i1);
                childAt.setTag(Integer.valueOf(i1));
                childAt.setOnClickListener(new DayToggleListener(owner, childAt));
            }
            owner.daysContainer.setVisibility(0);
            return;
        }
        owner.daysContainer.setVisibility(8);
    }
}
