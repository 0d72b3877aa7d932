/*
 * Persists focus schedule entries as a JSON array string under one SharedPreferences key and
 * answers time queries against them. Every read parses the whole array again and every write
 * replaces the whole string, so callers see the last saved list. A change to that key reaches the
 * registered listener, which FocusHourView uses to rebuild its rows only while it is attached. The
 * time queries compare the current time of day with each entry's start and end, moving an
 * overnight end past midnight and honouring any selected weekdays.
 */
package app.ui.actions;

import app.util.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlarmSlotStore {

    public final SharedPreferences              prefs;
    /**
     * Casts the listener to TaskResultForwarder and its target to FocusHourView, so any listener
     * set here must be built that way.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
            if (key.equals("preference_focus_times_array")) {
                ScheduleListener listener = AlarmSlotStore.this.listener;
                if (listener != null) {
                    ((FocusHourView) ((TaskResultForwarder) listener).target).rebuildRows();
                }
            }

        }
    };
    public ScheduleListener listener;

    public AlarmSlotStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("TreeFocusScheduleSettingsPreferences", 0);
    }

    /**
     * Returns an empty list when nothing is saved, because the default is the empty array. A JSON
     * error stops parsing and returns the entries read before it.
     */
    public ArrayList<AlarmEntry> loadSchedules() {
        ArrayList<AlarmEntry> schedules = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(this.prefs.getString("preference_focus_times_array", "[]"));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                AlarmEntry schedule = new AlarmEntry(object);
                schedules.add(schedule);
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }

        return schedules;
    }

    /**
     * Returns the remaining time of the first entry, in stored order, that covers the current
     * time, or 0 when none does. Both bounds are exclusive, so a time exactly at the start or end
     * does not count.
     */
    public long millisUntilFocusEnd() {

        long timeNow;
        Calendar calendar   = Calendar.getInstance();
        int      dayOfWeek  = calendar.get(Calendar.DAY_OF_WEEK);
        int      hourOfDay  = calendar.get(Calendar.HOUR_OF_DAY);
        int      minute     = calendar.get(Calendar.MINUTE);

         timeNow    = AppUtils.currentTimeWithOffset(hourOfDay, minute);



        ArrayList<AlarmEntry> schedules = this.loadSchedules();

        for (AlarmEntry schedule : schedules) {

            long timeEnd = schedule.endTime;
            Log.d("AlarmBroadcast", "focusHourTimeEnd original " + timeEnd);
            long timeStart = schedule.startTime;

            //condition for 12 am reset
            if (timeStart > timeEnd) {
                // An entry such as 22:00 to 02:00 has its start above its end, so the end is
                // raised by toMillis(24, 0) before the range check.
                timeEnd += AppUtils.toMillis(24, 0);
            }
            Log.d("AlarmBroadcast", "focusHourTimeNow " + timeNow);
            Log.d("AlarmBroadcast", "focusHourTimeStart " + timeStart);
            Log.d("AlarmBroadcast", "focusHourTimeEnd " + timeEnd);

            boolean repeat = false;
            boolean[] weekdays = schedule.repeatedWeekdays;

            int length = weekdays.length;

            // check whether at least one weekday is selected
            for (int i = 0; i < length; i++) {
                if (weekdays[i]) {
                    repeat = true;
                    break;
                }
            }

            // when weekdays are selected, skip entries not set for today
            if (repeat) {
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Sunday reads
                // index 0 and Saturday index 6. An entry with no days selected applies on every
                // day.
                if (!weekdays[dayOfWeek - 1]) continue;
            }


            if ((timeNow > timeStart && timeNow < timeEnd)) {

                long timeLeft = timeEnd - timeNow;
                Log.d("AlarmBroadcast", "timeEnd - timeNow " + timeLeft);
                return timeLeft;

            }
        }
        return 0;
    }

    /**
     * Uses the same selection rules as millisUntilFocusEnd but only answers whether any entry
     * covers now, returning true at the first match.
     */
    public boolean isFocusActive() {

        long timeNow;
        Calendar calendar = Calendar.getInstance();

        timeNow = AppUtils.currentTimeWithOffset(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        ArrayList<AlarmEntry> schedules = this.loadSchedules();

        for (AlarmEntry schedule : schedules) {

            long timeEnd = schedule.endTime;
            long timeStart = schedule.startTime;

            //condition for 12 am reset
            if (timeStart > timeEnd) {
                timeEnd += AppUtils.toMillis(24, 0);
            }

            boolean repeat = false;

            boolean[] weekdays = schedule.repeatedWeekdays;

            int length = weekdays.length;

            // check whether at least one weekday is selected
            for (int i = 0; i < length; i++) {
                if (weekdays[i]) {
                    repeat = true;
                    break;
                }
            }

            // when weekdays are selected, only entries set for today count
            if (repeat) {
                if (weekdays[dayOfWeek - 1]) {
                    if ((timeNow) > timeStart && (timeNow) < timeEnd)
                        return true;
                }
            } else {
                if ((timeNow) > timeStart && (timeNow) < timeEnd) return true;
            }

        }
        return false;
    }

    /**
     * Walks backwards so that removing an element does not shift entries still to be checked.
     * Every entry with a matching id is removed, and the list is saved even when none matched.
     */
    public void removeSchedule(long id) {
        ArrayList<AlarmEntry> schedules = this.loadSchedules();

        for (int i = schedules.size() - 1; i >= 0; i--) {
            if (schedules.get(i).id == id) {
                schedules.remove(i);
            }
        }
        this.saveSchedules(schedules);
    }

    /**
     * Rebuilds the whole array and replaces the stored string with apply, which writes
     * asynchronously. A null weekday array is stored as an empty array, and a JSON error on one
     * entry still appends it with the fields put before the error.
     */
    public void saveSchedules(ArrayList<AlarmEntry> schedules) {
        SharedPreferences.Editor editor = this.prefs.edit();

        StringBuilder builder = new StringBuilder();
        JSONArray  jsonArray  = new JSONArray();

        for (Object item :  schedules) {
            AlarmEntry exception = (AlarmEntry) item;
            JSONObject json      = new JSONObject();

            try {
                json.put("time_start", exception.startTime);
                json.put("time_end", exception.endTime);
                json.put("id", exception.id);
                JSONArray array = new JSONArray();

                if (exception.repeatedWeekdays != null) {
                    for (int i = 0; i < exception.repeatedWeekdays.length; i++) {
                        array.put(exception.repeatedWeekdays[i]);
                    }

                }

                json.put("repeated_weekdays", array);

            } catch (JSONException err) {
                err.printStackTrace();
            }

            jsonArray.put(json);
        }

        editor.putString("preference_focus_times_array", builder.append(jsonArray).append("").toString()).apply();
    }

    /**
     * Has no methods; the store's change listener reaches the view through a TaskResultForwarder
     * cast instead.
     */
    public interface ScheduleListener {

    }

    /**
     * Non-static inner class, so each instance is tied to an AlarmSlotStore. The no-argument
     * constructor leaves the weekdays null and all numbers 0.
     */
    public final class AlarmEntry {
        public boolean[]  repeatedWeekdays;
        public long startTime;
        public long endTime;
        public long id;

        public AlarmEntry(JSONObject jsonObject) {
            try {
                    this.id = jsonObject.getLong("id");

                    this.startTime = jsonObject.getLong("time_start");
                    this.endTime = jsonObject.getLong("time_end");



                    // Copies the stored booleans in order into a fresh seven-slot array, so stored
                    // position i becomes weekday index i. A missing key throws here and leaves
                    // repeatedWeekdays null.
                    JSONArray jsonArray = jsonObject.getJSONArray("repeated_weekdays");

                    boolean[] weekdays = new boolean[7];

                    if (jsonArray != null) {
                        int arrayLen = jsonArray.length();

                        for (int i = 0; i < arrayLen; i++) {
                            weekdays[i] = (boolean) jsonArray.get(i);
                    }
                        this.repeatedWeekdays = weekdays;
                }
        }
        catch (JSONException err)
            {
                err.printStackTrace();
            }
        }

        public AlarmEntry() {
            super();
        }
    }
}
