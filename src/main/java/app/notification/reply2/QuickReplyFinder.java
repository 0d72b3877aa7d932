/*
 * Picks the notification action that carries a reply text field and wraps it with the package name
 * in an Action, or returns null. It first scans notification.actions for a remote input whose
 * result key contains a reply keyword. If that finds nothing or throws, it scans the actions
 * stored in the wearable extender bundle with a looser key test. isReplyKeyword is the test both
 * scans share.
 */
package app.notification.reply2;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evbetro.bllocjavatree.data.notifications.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import logging.Logger2;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

public final class QuickReplyFinder {
    /**
     * Matched as lowercase substrings of a remote input's result key, so both entries must stay
     * lowercase.
     */
    public static final String[] REPLY_KEYS = {"reply", "android.intent.extra.text"};

    public static Action findQuickReplyAction(Notification notification, String packageName) {
        NotificationCompat.Action quickReplyAction = null;
        try {
            if (notification.actions != null) {
                // The label lets a match in the inner loop end both loops, so the first matching
                // action in array order wins.
                actionSearch:
                for (int i = 0; ; i++) {
                    Notification.Action[] actions = notification.actions;
                    // A null action array is treated as length zero.
                    if (i >= (actions != null ? actions.length : 0)) {
                        break;
                    }
                    Notification.Action action = actions[i];
                    // Null slots are skipped, but the index still advances so
                    // NotificationCompat.getAction reads the same position as the platform array.
                    if (action == null) {
                        continue;
                    }
                    NotificationCompat.Action candidate = NotificationCompat.getAction(notification, i);
                    RemoteInput[] remoteInputs = candidate.getRemoteInputs();
                    if (remoteInputs != null) {
                        for (int j = 0; j < remoteInputs.length; j++) {
                            if (isReplyKeyword(remoteInputs[j].getResultKey())) {
                                quickReplyAction = candidate;
                                break actionSearch;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the first scan is logged and swallowed; quickReplyAction is then
            // still null, so the wearable scan runs.
            Logger2.INSTANCE.e(e, "getQuickReplyAction");
        }
        if (quickReplyAction == null) {
            // Fall back to the actions stored in the wearable extender bundle.
            ArrayList<NotificationCompat.Action> wearableActions = new ArrayList<>();
            ArrayList<Notification> pages = new ArrayList<>();
            Bundle extras = notification.extras;
            Bundle bundle = extras != null ? extras.getBundle("android.wearable.EXTENSIONS") : null;
            if (bundle != null) {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList("actions");
                if (parcelableArrayList != null) {
                    // The raw list only supplies the count; each entry is taken by the same index
                    // from the actions parsed by a WearableExtender built from the notification.
                    int size = parcelableArrayList.size();
                    NotificationCompat.Action[] parsedActions = new NotificationCompat.Action[size];
                    for (int i = 0; i < size; i++) {
                        parsedActions[i] = new NotificationCompat.WearableExtender(notification).getActions().get(i);
                    }
                    Collections.addAll(wearableActions, parsedActions);
                }
                bundle.getInt("flags", 1);
                PendingIntent displayIntent = bundle.getParcelable("displayIntent");
                Parcelable[] parcelableArray = bundle.getParcelableArray("pages");
                Notification[] notifications;
                // When the stored pages array is not typed as Notification[], its elements are
                // cast into a new Notification[] and that copy is written back into the bundle
                // under the same key.
                if (!(parcelableArray instanceof Notification[]) && parcelableArray != null) {
                    notifications = new Notification[parcelableArray.length];
                    for (int i = 0; i < parcelableArray.length; i++) {
                        notifications[i] = (Notification) parcelableArray[i];
                    }
                    bundle.putParcelableArray("pages", notifications);
                } else {
                    notifications = (Notification[]) parcelableArray;
                }
                if (notifications != null) {
                    Collections.addAll(pages, notifications);
                }
                Bitmap background = bundle.getParcelable("background");
                bundle.getInt("contentIcon");
                bundle.getInt("contentIconGravity", 8388613);
                bundle.getInt("contentActionIndex", -1);
                bundle.getInt("customSizePreset", 0);
                bundle.getInt("customContentHeight");
                bundle.getInt("gravity", 80);
                bundle.getInt("hintScreenTimeout");
                bundle.getString("dismissalId");
                bundle.getString("bridgeTag");
            }
            Iterator<NotificationCompat.Action> iterator = wearableActions.iterator();
            wearableSearch:
            while (iterator.hasNext()) {
                NotificationCompat.Action candidate = iterator.next();
                if (candidate.getRemoteInputs() != null) {
                    for (int i = 0; i < candidate.getRemoteInputs().length; i++) {
                        RemoteInput remoteInput = candidate.getRemoteInputs()[i];
                        // Looser than the first scan: a key containing "input" in any case also
                        // qualifies, e.g. "quick_input".
                        if (isReplyKeyword(remoteInput.getResultKey()) || remoteInput.getResultKey().toLowerCase().contains("input")) {
                            quickReplyAction = candidate;
                            break wearableSearch;
                        }
                    }
                }
            }
        }
        if (quickReplyAction == null) {
            return null;
        }
        return new Action(quickReplyAction, packageName);
    }

    /**
     * Returns false for null or empty text; otherwise lowercases it and checks for any REPLY_KEYS
     * substring, so "Android.Intent.Extra.TEXT_1" becomes "android.intent.extra.text_1" and
     * matches.
     */
    public static boolean isReplyKeyword(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String lowerCase = str.toLowerCase();
        for (String replyKey : REPLY_KEYS) {
            if (lowerCase.contains(replyKey)) {
                return true;
            }
        }
        return false;
    }
}
