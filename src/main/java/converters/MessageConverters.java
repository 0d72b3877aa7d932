package converters;

import com.google.gson.Gson;

/**
 * Turns the JSON text kept in TEXT columns back into values.
 */
public final class MessageConverters {
    public static boolean[] toBooleanArray(String json) {
        return json == null ? null : new Gson().fromJson(json, boolean[].class);
    }
}
