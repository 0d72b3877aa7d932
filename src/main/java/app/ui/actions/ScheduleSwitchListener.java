/*
 * Reacts to the AlarmSlot's repeat switch. Turning it on clears every repeat day, resets the day
 * chips to inactive colors, attaches a DayToggleListener to every chip and shows the day row;
 * turning it off only hides the row.
 */
package app.ui.actions;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import com.evbetro.bllocjavatree.ui.utils.EvbetroSwitch;

public final class ScheduleSwitchListener implements EvbetroSwitch.OnSwitchListener {

    public final AlarmSlot owner;

    public ScheduleSwitchListener(AlarmSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onSwitched(boolean isChecked) {
        AlarmSlot owner = this.owner;
        if (isChecked) {
            int index = 0;

            int childIndex;
            for(int dayCount = owner.repeatDays.length; index < dayCount; ++index) {
                owner.repeatDays[index] = false;
                // Day i lives at child index 2i, which matches the even-tag rule in
                // DayToggleListener.
                childIndex = index * 2;

                View view = owner.daysContainer.getChildAt(childIndex);

                if (view instanceof TextView) {
                    TextView  day = (TextView)view;
                    day.getBackground().setColorFilter(owner.inactiveBackgroundColor, PorterDuff.Mode.SRC_IN);
                    day.setTextColor(owner.inactiveTextColor);
                }
            }

            for (index = 0; index < owner.daysContainer.getChildCount(); index++) {
                View child = owner.daysContainer.getChildAt(index);
                // Every child, separators included, gets its own position as its tag, which
                // DayToggleListener halves into a day index.
                child.setTag(Integer.valueOf(index));
                child.setOnClickListener(new DayToggleListener(owner, child));
            }

            owner.daysContainer.setVisibility(View.VISIBLE);
            return;
        }

        owner.daysContainer.setVisibility(View.GONE);
    }

}
