/*
 * Handles a time chosen in a picker dialog for an AlarmSlot, storing it in the slot's endTime and
 * showing it in endTimeText.
 */
package app.ui.actions;

import app.util.AppUtils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;
import android.widget.Toast;

public final class StartTimePickedListener implements TimePickerDialog.OnTimeSetListener {
    public final AlarmSlot owner;

    public StartTimePickedListener(AlarmSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        long millis = AppUtils.toMillis(hourOfDay, minute);
        AlarmSlot owner = this.owner;
        // A time equal to the slot's startTime is rejected with a toast, and endTime goes back to
        // -1 with the text marking the choice invalid.
        if (millis == owner.startTime) {

            Context context = owner.getContext();

            Toast.makeText(context, "Start Time should be different from End Time", Toast.LENGTH_SHORT).show();
            owner.endTime = -1L;

            owner.endTimeText.setText("Time selected not valid");
        } else {
            owner.endTime = millis;
            // -1 is the unset marker, so it is shown as invalid instead of formatted.
            if (millis == -1L) {
                owner.endTimeText.setText("Time selected not valid");
            } else {
                owner.endTimeText.setText(AppUtils.formatTimeOfDay(millis));
            }

        }
    }
}
