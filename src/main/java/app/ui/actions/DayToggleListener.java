/*
 * Toggles one repeat day of an AlarmSlot when its chip is clicked, flipping its flag in repeatDays
 * and tinting the chip with the slot's active or inactive colors.
 */
package app.ui.actions;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

public final class DayToggleListener implements View.OnClickListener {

    public final AlarmSlot parent;
    public final View     view;

    public DayToggleListener(AlarmSlot parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tag is the child's position in daysContainer, set by ScheduleSwitchListener; for
        // example, tag 4 gives day index 2.
        int dayTag = (Integer) v.getTag();
        // only even children are day views, odd ones are separators
        if (dayTag % 2 == 0) {
            int         dayIndex  = dayTag / 2;

            AlarmSlot parent  = this.parent;
            if (parent.repeatDays[dayIndex]) {
                parent.repeatDays[dayIndex] = false;

                View view = this.view;

                if (view instanceof TextView) {
                    TextView  day = (TextView)view;
                    // The inactive tint uses SRC_IN and the active tint uses SRC, so the two
                    // states combine the color with the background drawable differently.
                    day.getBackground().setColorFilter(parent.inactiveBackgroundColor, PorterDuff.Mode.SRC_IN);
                    day.setTextColor(parent.inactiveTextColor);
                }

            } else {
                parent.repeatDays[dayIndex] = true;
                View view = this.view;

                if (view instanceof TextView) {
                    TextView day = (TextView) view;
                    day.getBackground().setColorFilter(parent.activeBackgroundColor, PorterDuff.Mode.SRC);
                    day.setTextColor(parent.activeTextColor);
                }
            }
        }
    }
}
