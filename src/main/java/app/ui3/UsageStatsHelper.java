/*
 * Builds a JSON report of one package's foreground time since local midnight from
 * UsageStatsManager events. buildUsageJson walks the events in order and records each event of the
 * package with a type name, raw timestamp and formatted date. It pairs each ACTIVITY_RESUMED with
 * the next ACTIVITY_PAUSED to measure a session and adds the length into a 24-slot array. Those
 * slots become per-hour entries plus a total, each formatted by formatDuration. usageStatsManager
 * must be set before buildUsageJson is called.
 */
package app.ui3;

import app.format.DurationFormatter;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UsageStatsHelper {
    public UsageStatsManager usageStatsManager;

    /**
     * Keeps hours and minutes, dropping seconds and whole days. For example, 3,900,000 ms is 65
     * min, giving 1 hour and 5 minutes: DurationFormatter's hours text with suffix "h" followed by
     * "5min". Anything under a minute, zero included, gives "< 1min".
     */
    public static String formatDuration(long ms) {
        int minutes = (int) (ms / (1000 * 60) % 60);
        int hours = (int) (ms / (1000 * 60 * 60) % 24);

        String timeString;

        if (hours > 0) timeString = DurationFormatter.format(hours, "", "h");
        else timeString = "";
        if (minutes > 0) timeString += minutes + "min";

        if (timeString.equals("")) timeString = "< 1min";

        return timeString;
    }

    public final JSONObject buildUsageJson(String packageName) throws JSONException {

        JSONObject usageJson = new JSONObject();

        JSONArray eventsJson = new JSONArray();

        // Every time field is zeroed, so start is today's local midnight; both HOUR and
        // HOUR_OF_DAY are set to 0.
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.set(Calendar.HOUR, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);

        long start = startOfDay.getTimeInMillis();
        usageJson.put("millis_today_at_00", start);

        Calendar now = Calendar.getInstance();

        usageJson.put("millis_now", now.getTimeInMillis());

        // Events are queried from midnight to now, so a session resumed before midnight has no
        // ACTIVITY_RESUMED event in the result.
        UsageEvents usageEvents =
                usageStatsManager.queryEvents(startOfDay.getTimeInMillis(),
                        now.getTimeInMillis());

        // -1 means no session is open; otherwise this holds the timestamp of the latest unmatched
        // ACTIVITY_RESUMED.
        long lastEvent = -1;

        long[] timeSpentHourly = new long[24];
        for (int i = 0; i < timeSpentHourly.length; i++) {
            timeSpentHourly[i] = 0;
        }

        while (usageEvents.hasNextEvent()) {
            UsageEvents.Event usageEvent = new UsageEvents.Event();
            usageEvents.getNextEvent(usageEvent);
            // Events of other packages are skipped entirely and never appear in the events array.
            if (usageEvent.getPackageName().equals(packageName)) {

                JSONObject eventJson = new JSONObject();
                switch (usageEvent.getEventType()) {

                    case UsageEvents.Event.NONE:
                        eventJson.put("event_type", "NONE");
                        break;

                    case UsageEvents.Event.ACTIVITY_RESUMED:
                        // The label names both constants because the platform gives
                        // ACTIVITY_RESUMED and MOVE_TO_FOREGROUND the same value; the paused label
                        // follows the same pattern.
                        eventJson.put("event_type", "ACTIVITY_RESUMED or MOVE_TO_FOREGROUND");
                        break;

                    case UsageEvents.Event.ACTIVITY_PAUSED:
                        eventJson.put("event_type", "ACTIVITY_PAUSED or MOVE_TO_BACKGROUND");
                        break;

                    case UsageEvents.Event.CONFIGURATION_CHANGE:
                        eventJson.put("event_type", "CONFIGURATION_CHANGE");
                        break;

                    case UsageEvents.Event.STANDBY_BUCKET_CHANGED:
                        eventJson.put("event_type", "STANDBY_BUCKET_CHANGED");
                        break;

                    case UsageEvents.Event.KEYGUARD_SHOWN:
                        eventJson.put("event_type", "KEYGUARD_SHOWN");
                        break;

                    case UsageEvents.Event.KEYGUARD_HIDDEN:
                        eventJson.put("event_type", "KEYGUARD_HIDDEN");
                        break;

                    case UsageEvents.Event.SHORTCUT_INVOCATION:
                        eventJson.put("event_type", "SHORTCUT_INVOCATION");
                        break;

                    case UsageEvents.Event.SCREEN_INTERACTIVE:
                        eventJson.put("event_type", "SCREEN_INTERACTIVE");
                        break;

                    case UsageEvents.Event.SCREEN_NON_INTERACTIVE:
                        eventJson.put("event_type", "SCREEN_NON_INTERACTIVE");
                        break;

                    case UsageEvents.Event.DEVICE_SHUTDOWN:
                        eventJson.put("event_type", "DEVICE_SHUTDOWN");
                        break;

                    case UsageEvents.Event.DEVICE_STARTUP:
                        eventJson.put("event_type", "DEVICE_STARTUP");
                        break;

                    case UsageEvents.Event.FOREGROUND_SERVICE_START:
                        eventJson.put("event_type", "FOREGROUND_SERVICE_START");
                        break;

                    case UsageEvents.Event.FOREGROUND_SERVICE_STOP:
                        eventJson.put("event_type", "FOREGROUND_SERVICE_STOP");
                        break;

                    case UsageEvents.Event.USER_INTERACTION:
                        eventJson.put("event_type", "USER_INTERACTION");
                        break;

                    default:
                        // Event types without a case are stored as their integer code instead of a
                        // name.
                        eventJson.put("event_type", usageEvent.getEventType());
                }

                eventJson.put("timestamp", usageEvent.getTimeStamp());

                long millis = usageEvent.getTimeStamp();
                // hh is the 12-hour field and the pattern has no AM/PM marker, so the raw
                // timestamp stored beside it is the unambiguous value.
                DateFormat formatter = new android.icu.text.SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(millis);
                eventJson.put("date", formatter.format(calendar.getTime()));

                // A second ACTIVITY_RESUMED before any ACTIVITY_PAUSED overwrites the open start,
                // so only the latest resume counts; an ACTIVITY_PAUSED with no open session is
                // marked time_NOT_added.
                if (usageEvent.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    lastEvent = usageEvent.getTimeStamp();
                } else if (usageEvent.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                    if (lastEvent != -1) {
                        long timeAdded = usageEvent.getTimeStamp() - lastEvent;

                        eventJson.put("time_added", timeAdded);
                        long lastEventInner = lastEvent;
                        // Each step moves lastEventInner back one hour, and the session goes into
                        // the first slot i where it drops below midnight, so slot i collects
                        // sessions that started in hour i. Example: a resume at 02:30 is still
                        // after midnight after steps 0 and 1 (01:30, 00:30) and drops below at
                        // step 2 (23:30 the day before), so slot 2 receives it. The whole session
                        // length goes into the starting hour, even if the session runs past it.
                        for (int i = 0; i < timeSpentHourly.length; i++) {
                            lastEventInner -= (1000L * 60 * 60);
                            if (lastEventInner < start) {
                                timeSpentHourly[i] += timeAdded;
                                break;
                            }
                        }

                        // Resetting lastEvent closes the session, so a repeated ACTIVITY_PAUSED is
                        // not counted a second time.
                        lastEvent = -1;
                    } else {

                        eventJson.put("time_NOT_added", "0");
                    }
                }
                eventsJson.put(eventJson);
            }
        }

        usageJson.put("events", eventsJson);

        JSONArray hourlyUsageJson = new JSONArray();
        long totalMilis = 0;
        // The total is the sum of all slots, that is, of all closed sessions; a session still open
        // when the query ran is not included.
        for (long milis : timeSpentHourly) {
            JSONObject hourJson = new JSONObject();

            hourJson.put("time_millis", milis);
            hourJson.put("time", formatDuration(milis));

            hourlyUsageJson.put(hourJson);

            totalMilis += milis;
        }

        usageJson.put("time_spent_hourly", hourlyUsageJson);
        usageJson.put("total_time_millis", totalMilis);
        usageJson.put("total_time", formatDuration(totalMilis));
        return usageJson;
    }

}
