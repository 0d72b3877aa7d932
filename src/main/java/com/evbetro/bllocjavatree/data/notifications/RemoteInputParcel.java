/*
 * Copies the label, result key, choices, free-form flag and extras out of an androidx RemoteInput
 * so they can be parceled and serialized. Action.sendReply later uses these values to rebuild the
 * input.
 */
package com.evbetro.bllocjavatree.data.notifications;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.core.app.RemoteInput;

public class RemoteInputParcel implements Parcelable, Serializable {
    public final String label;
    public final String resultKey;
    public String[] choices = {};
    public final Bundle extras;
    public final boolean allowFreeFormInput;

    public RemoteInputParcel(RemoteInput remoteInput) {
        // A null label becomes an empty string, so readers never see a null label from this
        // constructor.
        this.label = remoteInput.getLabel() != null ? remoteInput.getLabel().toString() : "";
        this.resultKey = remoteInput.getResultKey();

        // choices stays an empty array when the input has none. Each CharSequence is flattened
        // with toString, so any styling is lost.
        if (remoteInput.getChoices() != null) {
            final int choicesLength = remoteInput.getChoices().length;
            choices = new String[remoteInput.getChoices().length];
            for (int i = 0; i < choicesLength; i++) {
                choices[i] = remoteInput.getChoices()[i].toString();
            }
        }
        this.allowFreeFormInput = remoteInput.getAllowFreeFormInput();
        this.extras = remoteInput.getExtras();
    }

    /**
     * Reads label, key, choices, flag and extras in the same order writeToParcel writes them.
     */
    public RemoteInputParcel(Parcel in) {
        this.label = in.readString();
        this.resultKey = in.readString();
        this.choices = in.createStringArray();
        this.allowFreeFormInput = in.readByte() != 0;
        this.extras = in.readParcelable(Bundle.class.getClassLoader());
    }

    public static final Creator<RemoteInputParcel> CREATOR = new Creator<RemoteInputParcel>() {
        @Override
        public RemoteInputParcel createFromParcel(Parcel in) {
            return new RemoteInputParcel(in);
        }

        @Override
        public RemoteInputParcel[] newArray(int size) {
            return new RemoteInputParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(resultKey);
        dest.writeStringArray(choices);
        dest.writeByte((byte) (allowFreeFormInput ? 1 : 0));
        dest.writeParcelable(extras, flags);
    }
}
