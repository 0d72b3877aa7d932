/*
 * Copies a notification action's title, package, PendingIntent and remote inputs into a form that
 * can be parceled. sendReply rebuilds platform RemoteInputs from the stored RemoteInputParcel
 * list. It places the same message under every result key and fires the PendingIntent with those
 * results attached.
 */
package com.evbetro.bllocjavatree.data.notifications;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import androidx.core.app.NotificationCompat;

public class Action implements Parcelable, Serializable {
    public final String text;
    public final String packageName;
    public final PendingIntent pendingIntent;
    public final boolean isQuickReply;
    public final ArrayList<RemoteInputParcel> remoteInputs = new ArrayList<RemoteInputParcel>();

    /**
     * Reads in the order writeToParcel writes: text, package, PendingIntent, the quick-reply byte,
     * then the typed list of inputs.
     */
    public Action(android.os.Parcel in) {
        this.text = in.readString();
        this.packageName = in.readString();
        this.pendingIntent = in.readParcelable(android.app.PendingIntent.class.getClassLoader());
        this.isQuickReply = in.readByte() != 0;
        in.readTypedList(remoteInputs, RemoteInputParcel.CREATOR);
    }

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(android.os.Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    /**
     * Each androidx RemoteInput is copied into a RemoteInputParcel, and a null input array leaves
     * the list empty. This constructor always sets isQuickReply to true.
     */
    public Action(NotificationCompat.Action action, String packageName) {
        this.text = action.title.toString();
        this.packageName = packageName;
        this.pendingIntent = action.actionIntent;

        if (action.getRemoteInputs() != null) {
            for (androidx.core.app.RemoteInput remoteInput : action.getRemoteInputs()) {
                remoteInputs.add(new RemoteInputParcel(remoteInput));
            }
        }
        this.isQuickReply = true;
    }

    /**
     * Goes from stored parcels to androidx RemoteInputs and then to android.app.RemoteInputs,
     * which addResultsToIntent needs. If no inputs are stored, no result keys are added, but the
     * intent is still sent. A cancelled PendingIntent throws CanceledException to the caller.
     */
    public void sendReply(Context context, String message) throws android.app.PendingIntent.CanceledException {
        android.content.Intent localIntent = new android.content.Intent();
        android.os.Bundle localBundle = new android.os.Bundle();
        ArrayList<androidx.core.app.RemoteInput> inputs = new ArrayList<>();

        for (RemoteInputParcel r : remoteInputs) {
            Log.i("ActionParcel", "RemoteInput: " + r.label);
            String resultKey = r.resultKey;
            localBundle.putCharSequence(resultKey, message);

            android.os.Bundle data = new android.os.Bundle();
            java.util.Set<String> allowedDataTypes = new java.util.HashSet<>();

            // Throwing here stops the method before the PendingIntent is sent, so a bad entry
            // blocks the whole reply.
            if (resultKey == null) {
                throw new IllegalArgumentException("Result key can't be null");
            }

            java.lang.CharSequence label = r.label;
            java.lang.CharSequence[] choices = r.choices;
            boolean allowFreeFormInput = r.allowFreeFormInput;
            android.os.Bundle extras = r.extras;

            if (extras != null) data.putAll(extras);

            // 0 is RemoteInput.EDIT_CHOICES_BEFORE_SENDING_AUTO. The extras are copied into a
            // fresh bundle before they are attached.
            inputs.add(
                    new androidx.core.app.RemoteInput.Builder(
                            resultKey)
                            .setLabel(label)
                            .setChoices(choices)
                            .setAllowFreeFormInput(allowFreeFormInput)
                            .setEditChoicesBeforeSending(0)
                            .addExtras(data)
                            .build()
            );
        }
        androidx.core.app.RemoteInput[] inputsArray = inputs.toArray(new androidx.core.app.RemoteInput[inputs.size()]);

        RemoteInput[] delegateInputs;
        if (inputsArray == null) {
            delegateInputs = null;
        } else {
            delegateInputs = new RemoteInput[inputsArray.length];
            for (int i = 0; i < inputsArray.length; i++) {
                delegateInputs[i] = new RemoteInput.Builder(inputsArray[i].getResultKey()).setLabel(inputsArray[i].getLabel()).setChoices(inputsArray[i].getChoices()).setAllowFreeFormInput(inputsArray[i].getAllowFreeFormInput()).addExtras(inputsArray[i].getExtras()).build();
            }
        }

        // Puts localBundle's results, keyed by each input's result key, into localIntent. The
        // intent is then delivered with request code 0.
        RemoteInput.addResultsToIntent(delegateInputs, localIntent, localBundle);
        pendingIntent.send(context, 0, localIntent);
    }

    @Override
    public String toString() {
        return ("text: " + text + "\n" +
                "packageName: " + packageName + "\n" +
                "isQuickReply: " + isQuickReply + "\n");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(packageName);
        dest.writeParcelable(this.pendingIntent, flags);
        dest.writeByte((byte) (isQuickReply ? 1 : 0));
        dest.writeTypedList(remoteInputs);
    }
}
