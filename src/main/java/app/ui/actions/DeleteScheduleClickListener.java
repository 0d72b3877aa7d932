/*
 * Deletes one saved schedule entry by its id when the row's delete view is clicked; the store's
 * preference listener then rebuilds the visible rows.
 */
package app.ui.actions;

import android.view.View;

public final class DeleteScheduleClickListener implements View.OnClickListener {

    public final AlarmSlotStore    store;
    public final AlarmSlotStore.AlarmEntry schedule;

    public DeleteScheduleClickListener(AlarmSlotStore store, AlarmSlotStore.AlarmEntry schedule) {
        this.store = store;
        this.schedule = schedule;
    }

    @Override
    public final void onClick(View view) {
        long id = this.schedule.id;
        store.removeSchedule(id);
    }

}
