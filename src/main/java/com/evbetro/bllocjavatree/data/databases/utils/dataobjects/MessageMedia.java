/*
 * Holds four strings that describe a media attachment and carries them across a Parcel in a fixed
 * order. loadImage uses Glide to show the attachment in an ImageView, reading a file in the
 * conversationMedia folder of the app cache directory, named by uri.
 */
package com.evbetro.bllocjavatree.data.databases.utils.dataobjects;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class MessageMedia implements Parcelable {
    public final String uri;
    public final String mediaType;
    public final String fileTitle;
    public final String filePath;

    public MessageMedia(String uri, String mediaType, String fileTitle, String filePath) {
        this.uri = uri;
        this.mediaType = mediaType;
        this.fileTitle = fileTitle;
        this.filePath = filePath;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other would put values into the wrong fields.
     */
    public MessageMedia(Parcel in) {
        this.uri = in.readString();
        this.mediaType = in.readString();
        this.fileTitle = in.readString();
        this.filePath = in.readString();
    }

    public static final Creator<MessageMedia> CREATOR = new Creator<MessageMedia>() {
        @Override
        public MessageMedia createFromParcel(Parcel in) {
            return new MessageMedia(in);
        }

        @Override
        public MessageMedia[] newArray(int size) {
            return new MessageMedia[size];
        }
    };

    public void loadImage(ImageView messageImageView) {
        String uri = this.uri;

        Context context = messageImageView.getContext();

        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                activity.isFinishing();
            }
        }

        // Loads the cached media file from the app's cache directory
        try {
            ((RequestBuilder) Glide.with(messageImageView.getContext())
                    .load("file://" + messageImageView.getContext().getCacheDir()
                            + File.separator + "conversationMedia" + File.separator + uri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(messageImageView);

        } catch (IllegalArgumentException iae) {
            // Glide throws IllegalArgumentException when a load starts for a destroyed Activity;
            // it is printed, not rethrown, so the view is left as it was.
            iae.printStackTrace();
        }

        Log.d("possible", "Loaded____" + uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MessageMedia{" +
                "uri='" + uri + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", fileTitle='" + fileTitle + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeString(this.mediaType);
        dest.writeString(this.fileTitle);
        dest.writeString(this.filePath);
    }
}
