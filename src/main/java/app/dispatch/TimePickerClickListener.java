/*
 * Opens a 24-hour TimePickerDialog preset to the current hour (Calendar field 11, HOUR_OF_DAY) and
 * minute (field 12, MINUTE), with a StartTimeSetListener receiving the choice.
 */
package app.dispatch;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class TimePickerClickListener implements View.OnClickListener {
    public final FocusHourView owner;

    public TimePickerClickListener(FocusHourView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FocusHourView owner = this.owner;
        Calendar instance = Calendar.getInstance();
        new TimePickerDialog(owner.getContext(), 2131952027, new StartTimeSetListener(owner), instance.get(11), instance.get(12), true).show();
    }
}
