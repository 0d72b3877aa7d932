/*
 * Handles the end time chosen in the FocusHourView picker. The hour and minute go through
 * AppUtils.toMillis, and a result equal to startTime is rejected with a toast, which resets
 * endTime to -1 and shows the invalid text.
 */
package app.dispatch;

import app.util.AppUtils;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

public final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final FocusHourView owner;

    public EndTimeSetListener(FocusHourView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        long time = AppUtils.toMillis(i, i2);
        FocusHourView owner = this.owner;
        // Also matches when both values are -1, the unset marker, so a -1 result with no start
        // time chosen gets the toast.
        if (time == owner.startTime) {
            Toast.makeText(owner.getContext(), "End Time should be different from Start Time", 0).show();
            owner.endTime = -1L;
            owner.endTimeText.setText("Time selected not valid");
        } else {
            owner.endTime = time;
            // When toMillis yields -1, the unset marker is stored and the invalid text is shown
            // instead of a formatted time.
            if (time == -1L) {
                owner.endTimeText.setText("Time selected not valid");
            } else {
                owner.endTimeText.setText(AppUtils.formatTimeOfDay(time));
            }
        }
    }
}
