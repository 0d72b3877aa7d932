/*
 * Handles a time chosen in a picker dialog for an AlarmSlot, storing it in the slot's startTime
 * and showing it in startTimeText.
 */
package app.ui.actions;

import app.util.AppUtils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;
import android.widget.Toast;

public final class EndTimePickedListener implements TimePickerDialog.OnTimeSetListener {

    public final AlarmSlot owner;

    public EndTimePickedListener(AlarmSlot owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        long millis = AppUtils.toMillis(hourOfDay, minute);
        AlarmSlot owner = this.owner;

        // A time equal to the slot's endTime is rejected: a toast is shown, startTime is reset to
        // -1 and the text marks the choice invalid.
        if (millis == owner.endTime) {

            Context context = owner.getContext();


            Toast.makeText(context, "End Time should be different from Start Time", Toast.LENGTH_SHORT).show();
            owner.startTime = -1L;
            owner.startTimeText.setText("Time selected not valid");

        } else {
            owner.startTime = millis;
            // -1 is the unset marker, so it is shown as invalid rather than formatted.
            if (millis == -1L) {
                owner.startTimeText.setText("Time selected not valid");
            } else {
                owner.startTimeText.setText(AppUtils.formatTimeOfDay(millis));
            }
        }
    }
}
