/*
 * Holds one stored notification: the constructor fixes sender, service, type, resource content,
 * time and conversation, while id, link, media and the quote fields are assigned afterwards, as
 * the query callable does from each cursor row. The text, read, confirmed and matching flags stay
 * mutable so a loaded entity can be changed and passed back to the DAO's update. contentIsEqual
 * compares two texts by a short trimmed prefix, and toString renders all key fields for logging.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import android.icu.text.SimpleDateFormat;
import android.util.Log;

import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;

import java.util.Date;

import app.view.delegate.ViewInvalidatingDelegate;

public final class NotificationEntity {

    /**
     * Not set by the constructor, so it stays 0 until assigned, for example from the cursor's id
     * column.
     */
    public long id;
    public final String senderName;
    public final String messagingService;

    public final String type;
    public String textContent;
    public final String resourceContent;

    public ViewInvalidatingDelegate link;

    public MessageMedia media;

    public final Long time;
    public Boolean hasQuotedMessage;
    public String quotedMessageSender;
    public String quotedMessageContent;

    public Boolean read;
    public Boolean confirmed;

    public final Long conversationId;

    public Boolean hasMatchingMessageEntity;

    /**
     * The boxed parameters accept null, which the query callable passes through for SQL NULL
     * columns.
     */
    public NotificationEntity(Long conversationId, String senderName, String messagingService, String type, String textContent, String resourceContent, Long time, Boolean read, Boolean confirmed, Boolean hasMatchingMessageEntity) {
        this.conversationId = conversationId;

        this.senderName = senderName;
        this.messagingService = messagingService;

        this.type = type;

        this.textContent = textContent;
        this.resourceContent = resourceContent;

        this.time = time;
        this.read = read;
        this.confirmed = confirmed;
        this.hasMatchingMessageEntity = hasMatchingMessageEntity;
    }

    // Compares the first (at most) 10 characters of both trimmed texts
    public static boolean contentIsEqual(String a, String b) {
        // Both raw inputs are logged before trimming, so the log shows any surrounding whitespace.
        Log.d("NotificationEntity", "TEST_ADD_MESSAGE contentIsEqual " + a + "!" + b);

        if (a != null && b != null) {
            a = a.trim();
            b = b.trim();

            // Only the shorter length (capped at 10) is compared, so a text that is a prefix of
            // the other counts as equal: "Hello world" and " Hello" trim to lengths 11 and 5, both
            // cut to "Hello", and the result is true.
            int minTextLength = Math.min(a.length(), b.length());
            // If either text is empty after trimming, the length becomes 0 and both substrings are
            // "", so the result is true.
            minTextLength = Math.min(minTextLength, 10);

            final String ss[] = {
                    a.substring(0, minTextLength),
                    b.substring(0, minTextLength)
            };

            boolean result = ss[0].equals(ss[1]);
            Log.d("NotificationEntity", "TEST_ADD_MESSAGE result " + result);

            return result;
        }
        // Any null input gives false, even when both are null.
        return false;
    }

    @Override
    public final String toString() {
        String s = "{\n";

        s += "id: " + id + ",\n";
        s += "conversationId: " + conversationId + ",\n";
        s += "senderName: " + senderName + ",\n";
        s += "content: " + textContent + ",\n";
        s += "type: " + type + ",\n";
        s += "time_millis: " + time + ",\n";
        // The time is unboxed here to build a Date, so toString needs a non-null time.
        s += "time: " + new SimpleDateFormat("d MMM HH:mm:ss").format(new Date(time)) + ",\n";
        s += "read: " + read + ",\n";
        s += "confirmed: " + confirmed + ",\n";
        s += "hasMatchingMessageEntity: " + hasMatchingMessageEntity + ",\n";

        s += "}";
        return s;
    }

}
