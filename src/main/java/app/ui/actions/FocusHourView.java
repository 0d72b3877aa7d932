/*
 * Shows the saved focus schedule entries as a list of rows, with add and done buttons wired to
 * runnables that receive this view. The rows are built from the store on construction. They are
 * rebuilt whenever the stored array changes while the view is attached, because attach registers
 * the store's preference listener and detach removes it. Each row shows start and end times, a
 * read-only weekday selector and a delete control that removes the entry from the store.
 */
package app.ui.actions;

import app.ui.deferred.DialogActionRunnable;
import app.ui.deferred.SettingsActionRunnable;
import app.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableLinearLayout;
import com.evbetro.bllocjavatree.ui.utils.MultiUseButton;

import java.util.ArrayList;

public final class FocusHourView extends RelativeLayout {

    public final   Runnable                  changeCallback;
    public final   LinearLayout              rowsContainer;
    public final   MultiUseButton            addButton;
    public final   MultiUseButton            doneButton;
    public final   AlarmSlotStore       scheduleStore;

    public FocusHourView(Context context, Runnable changeCallback) {
        super(context);


        this.changeCallback = changeCallback;
        inflate(this.getContext(), 2131558816, this);
        FocusHourView      root    = this;


        ThemeableLinearLayout focusHour = root.findViewById(R.id.focusHourLayout);
        this.rowsContainer = root.findViewById(R.id.csRowsContainer);

        this.addButton = root.findViewById(R.id.addFocusHour);
        this.doneButton = root.findViewById(R.id.doneFocusHour);

        // A separate store instance from the one AlarmSlot creates, but both read and write the
        // same preferences file and key.
        this.scheduleStore = new AlarmSlotStore(this.getContext());

        this.addButton.setButton(new SettingsActionRunnable(this, 1));
        this.doneButton.setButton(new DialogActionRunnable(this, 1));
        this.rebuildRows();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener must be set before changes arrive, because the store's preference callback
        // casts it to TaskResultForwarder and its target to this view.
        this.scheduleStore.listener = new TaskResultForwarder(this);
        try {
            this.scheduleStore.prefs.registerOnSharedPreferenceChangeListener(this.scheduleStore.prefsChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so the preference callback skips rebuilding a detached view.
        this.scheduleStore.listener = null;
        try {
            this.scheduleStore.prefs.unregisterOnSharedPreferenceChangeListener(this.scheduleStore.prefsChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rebuildRows() {
        // Clears all rows first, so calling this again never duplicates entries.
        this.rowsContainer.removeAllViews();
        ArrayList<AlarmSlotStore.AlarmEntry> schedules = this.scheduleStore.loadSchedules();

        for (Object item : schedules) {
            Context                    context = this.getContext();
            FocusScheduleRowView row     = new FocusScheduleRowView(context);
            AlarmSlotStore store  = this.scheduleStore;
            AlarmSlotStore.AlarmEntry schedule  = (AlarmSlotStore.AlarmEntry) item;
            LayoutInflater.from(row.getContext()).inflate(R.layout.focus_entry_layout, row, true);
            row.deleteView = row.findViewById(R.id.delete);

            row.startText = row.findViewById(R.id.fsRowStart);
            row.endText = row.findViewById(R.id.fsRowEnd);

            row.repeatLabel = row.findViewById(R.id.fsRowRepeatLabel);
            row.daySelector = row.findViewById(R.id.dayselector);
            // Not clickable, so the selector only displays the stored days.
            row.daySelector.setClickable(false);
            row.deleteView.setOnClickListener(new DeleteScheduleClickListener(store, schedule));

            row.startText.setText(AppUtils.formatTimeOfDay(schedule.startTime));
            row.endText.setText(AppUtils.formatTimeOfDay(schedule.endTime));
            row.daySelector.setView(schedule.repeatedWeekdays);

            boolean[] weekdays   = schedule.repeatedWeekdays;
            int length    = weekdays.length;
            int index = 0;

            // hide the weekday selector when no weekday is selected
            while (true) {
                if (index >= length) {
                    row.daySelector.setVisibility(View.GONE);
                    row.repeatLabel.setVisibility(View.GONE);


                    break;
                }

                if (weekdays[index]) {
                    break;
                }

                index++;
            }
            rowsContainer.addView(row);
        }

    }
}
