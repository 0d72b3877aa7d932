/*
 * Toggles one day of FocusHourView.dayEnabled when its view is clicked. The view's tag is the
 * child index set by DaySwitchListener. An even index i selects day i / 2; for example, tag 4 is
 * day 2. The day's flag flips, and the view is recoloured with the owner's matching on or off
 * colours.
 */
package app.dispatch;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

public final class DayToggleListener implements View.OnClickListener {
    public final FocusHourView owner;
    public final View dayView;

    public DayToggleListener(FocusHourView owner, View dayView) {
        this.owner = owner;
        this.dayView = dayView;
    }

    @Override
    public final void onClick(View view) {
        // Requires the Integer tag set by DaySwitchListener; a view without a tag fails when the
        // null tag is unboxed.
        int intValue = (Integer) view.getTag();
        // Only even children are day views.
        if (intValue % 2 != 0) {
            return;
        }
        FocusHourView owner = this.owner;
        boolean[] dayEnabled = owner.dayEnabled;
        int day = intValue / 2;
        boolean enabled = dayEnabled[day];
        View dayView = this.dayView;
        if (enabled) {
            dayEnabled[day] = false;
            if (dayView instanceof TextView) {
                TextView textView = (TextView) dayView;
                textView.getBackground().setColorFilter(owner.dayOffBackground, PorterDuff.Mode.SRC_IN);
                textView.setTextColor(owner.dayOffText);
            }
        } else {
            dayEnabled[day] = true;
            if (dayView instanceof TextView) {
                TextView textView = (TextView) dayView;
                textView.getBackground().setColorFilter(owner.dayOnBackground, PorterDuff.Mode.SRC);
                textView.setTextColor(owner.dayOnText);
            }
        }
    }
}
