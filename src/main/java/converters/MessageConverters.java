/*
 * Static converters between stored strings and values: Gson reads and writes the JSON forms, and a
 * link is split at the first separator. Each method returns null for null input.
 */
package converters;

import app.view.delegate.ViewInvalidatingDelegate;

import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;
import com.google.gson.Gson;

/**
 * Turns the text kept in TEXT columns back into values: JSON for weekdays and media, and
 * "url-acme-text" for a link.
 */
public final class MessageConverters {
    public static boolean[] toBooleanArray(String json) {
        return json == null ? null : new Gson().fromJson(json, boolean[].class);
    }

    public static String mediaToString(MessageMedia media) {
        return media == null ? null : new Gson().toJson(media);
    }

    public static MessageMedia stringToMedia(String json) {
        return json == null ? null : new Gson().fromJson(json, MessageMedia.class);
    }

    public static MessageMedia mediaFromString(String json) {
        return stringToMedia(json);
    }

    public static ViewInvalidatingDelegate stringToLink(String text) {
        if (text == null) return null;
        int separator = text.indexOf("-acme-");
        // Text without the separator gives null, not a link.
        if (separator < 0) return null;
        // "-acme-" is six characters long, so +6 skips it; "a-acme-b-acme-c" splits at the first
        // separator into "a" and "b-acme-c".
        return new ViewInvalidatingDelegate(text.substring(0, separator), text.substring(separator + 6));
    }

    public static ViewInvalidatingDelegate linkFromString(String text) {
        return stringToLink(text);
    }
}
