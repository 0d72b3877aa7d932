/*
 * Turns TDLib message and user objects into plain values for the app: timestamps in milliseconds,
 * remote media file ids, preview strings, display names and clock-style durations. getMediaFileId
 * and getMessagePreview both switch on the content constructor and cast the content to the
 * matching TdApi type. For audio, video, voice notes, video notes and calls, getMessagePreview
 * uses formatDuration to build the duration text. All methods are static and keep no state, so
 * they can be called in any order.
 */
package app.message;

import static text.TextChecks.isNullOrEmpty;

import app.telegram.TelegramClient;

import android.util.Log;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import org.drinkless.tdlib.TdApi;

public final class MessageUtils {

    /**
     * Negative dates give 0. A date under the threshold is multiplied by 1000 and 14 is added, so
     * 1000 gives 1000014. Larger dates are returned unchanged.
     */
    public static long getMessageTimeMillis(TdApi.Message message) {
        if (message.date < 0L) {
            // Negative dates are reported as 0.
            return 0L;
        }
        // Values below this threshold (1975 in millis) are treated as seconds and converted to millis.
        return message.date < 157783320000L ? message.date * 1000L + 14 : message.date;
    }

    /**
     * Each listed media type returns its remote file id as a string, and some types also log
     * details under a debug tag. Photos return the id chosen by the loop below. Every other
     * content type, text included, returns the literal "text".
     */
    public static String getMediaFileId(TdApi.Message message) {
        switch (message.content.getConstructor()) {
            case TdApi.MessageVideo.CONSTRUCTOR:
                TdApi.MessageVideo video = (TdApi.MessageVideo) message.content;
                // String.valueOf turns a null id into the string "null" rather than null, and the
                // same holds in the cases below.
                String fileId = String.valueOf(video.video.video.remote.id);
                Log.i("mediaPathHelper", String.valueOf(video.video.video.local.path));
                return fileId;
            case TdApi.MessageVideoNote.CONSTRUCTOR:
                TdApi.MessageVideoNote videoNote = (TdApi.MessageVideoNote) message.content;
                String vn = String.valueOf(videoNote.videoNote.video.remote.id);
                Log.d("mediaPathHelp", String.valueOf(videoNote));
                return vn;
            case TdApi.MessageVoiceNote.CONSTRUCTOR:
                TdApi.MessageVoiceNote voiceNote = (TdApi.MessageVoiceNote) message.content;
                return String.valueOf(voiceNote.voiceNote.voice.remote.id);
            case TdApi.MessageDocument.CONSTRUCTOR:
                TdApi.MessageDocument document = (TdApi.MessageDocument) message.content;
                return String.valueOf(document.document.document.remote.id);
            case TdApi.MessageAudio.CONSTRUCTOR:
                TdApi.MessageAudio audio = (TdApi.MessageAudio) message.content;
                return String.valueOf(audio.audio.audio.remote.id);
            case TdApi.MessageAnimation.CONSTRUCTOR:
                TdApi.MessageAnimation animation = (TdApi.MessageAnimation) message.content;
                String animationId = String.valueOf(animation.animation.animation.remote.id);
                Log.i("mediaPathHelperGif", String.valueOf(animation.animation));
                return animationId;
            case TdApi.MessageSticker.CONSTRUCTOR:
                TdApi.MessageSticker messageSticker = (TdApi.MessageSticker) message.content;
                String stickerId = String.valueOf(messageSticker.sticker.sticker.remote.id);
                Log.i("mediaPathHelper", String.valueOf(messageSticker.sticker));
                return stickerId;
            case TdApi.MessagePhoto.CONSTRUCTOR:
                TdApi.MessagePhoto photo = (TdApi.MessagePhoto) message.content;

                // An empty id means nothing has been picked yet. The loop tests this instead of
                // the index, so a size with an empty remote id lets the next size take the first
                // pick.
                String bestFileRemoteId = "";
                int bestFileHeight = 0;

                // The first size is taken, then the tallest size whose type is not a to d.
                for (int i = 0; i < photo.photo.sizes.length; i++) {
                    TdApi.PhotoSize photoSize = photo.photo.sizes[i];
                    String type = photoSize.type;
                    int height = photoSize.height;
                    // Trace: with sizes s (height 90), m (320) and x (800), s is picked first,
                    // then m replaces it (320 > 90), then x replaces m (800 > 320), so x's id is
                    // returned.
                    if (!"".equals(bestFileRemoteId)) {
                        int apiId = TelegramClient.apiId;
                        switch (type) {
                            case "a":
                            case "b":
                            case "c":
                            case "d": {
                                // these types are skipped
                            } break;
                            default: {
                                if (height > bestFileHeight) {
                                    bestFileRemoteId = photoSize.photo.remote.id;
                                    bestFileHeight = height;
                                }
                            }
                        }
                    } else {
                        bestFileRemoteId = photoSize.photo.remote.id;
                        bestFileHeight = height;
                    }
                }
                // With no sizes, or only sizes with empty ids, the result is null rather than an
                // empty string.
                return "".equals(bestFileRemoteId) ? null : bestFileRemoteId;
        }
        return "text";
    }

    /**
     * Text messages return their body. Media return their caption, or a type label when there is
     * no caption, with a duration or size where one applies. Service messages return a short
     * sentence. Unlisted constructors reach the placeholder at the end.
     */
    public static String getMessagePreview(TdApi.Message msg) {
        switch (msg.content.getConstructor()) {
            case TdApi.MessageText.CONSTRUCTOR: {
                return ((TdApi.MessageText) msg.content).text.text;
            }
            case TdApi.MessageAudio.CONSTRUCTOR: {
                TdApi.MessageAudio audio = (TdApi.MessageAudio) msg.content;
                String caption = audio.caption.text;
                if (isNullOrEmpty(caption)) {
                    return "Audio " + formatDuration(audio.audio.duration);
                } else {
                    // The caption comes first and the duration goes on a new line, so the caption
                    // "hi" with 75 seconds gives "hi\n1:15".
                    return new StringBuilder(caption)
                            .append("\n")
                            .append(formatDuration(audio.audio.duration))
                            .toString();
                }
            }
            case TdApi.MessageAnimation.CONSTRUCTOR: {
                TdApi.MessageAnimation animation = (TdApi.MessageAnimation) msg.content;
                String caption = animation.caption.text;
                if (isNullOrEmpty(caption)) {
                    return "GIF";
                } else {
                    return caption;
                }
            }
            case TdApi.MessagePhoto.CONSTRUCTOR: {
                TdApi.MessagePhoto photo = (TdApi.MessagePhoto) msg.content;
                String caption = photo.caption.text;
                if (isNullOrEmpty(caption)) {
                    return "Photo";
                } else {
                    return caption;
                }
            }
            case TdApi.MessageVideo.CONSTRUCTOR: {
                TdApi.MessageVideo video = (TdApi.MessageVideo) msg.content;
                String caption = video.caption.text;
                String videoTime = formatDuration(video.video.duration);
                if (isNullOrEmpty(caption)) {
                    return "Video " + videoTime;

                } else {
                    return new StringBuilder(caption)
                            .append("\n")
                            .append(formatDuration(video.video.duration))
                            .toString();
                }
            }
            case TdApi.MessageDocument.CONSTRUCTOR: {
                TdApi.MessageDocument doc = (TdApi.MessageDocument) msg.content;
                String caption = doc.caption.text;
                long bytes = doc.document.document.size;
                String parsedBytes;
                // Sizes whose magnitude is under 1024 are shown in plain bytes, so 512 gives "512
                // B".
                if (-1024 < bytes && bytes < 1024) {
                    parsedBytes = bytes + " B";
                } else {
                    // The iterator starts at 'k' and advances one prefix per division. The loop
                    // keeps dividing while the value is 999950 or more, and the final /1024.0
                    // supplies the last step. So 2048 gives "2.0 kB", while 5,000,000 becomes 4882
                    // after one division ('M') and prints as "4.8 MB". String.format uses the
                    // default locale, so the decimal separator can differ.
                    CharacterIterator ci = new StringCharacterIterator("kMGTPE");
                    while (bytes <= -999950 || bytes >= 999950) {
                        bytes /= 1024;
                        ci.next();
                    }
                    parsedBytes = String.format("%.1f %cB", bytes / 1024.0, ci.current());
                }
                if (isNullOrEmpty(caption)) {
                    return "Document " + parsedBytes;
                } else {
                    return new StringBuilder(caption).append("\n").append(parsedBytes).toString();
                }
            }
            case TdApi.MessageVoiceNote.CONSTRUCTOR: {
                TdApi.MessageVoiceNote voiceNote = (TdApi.MessageVoiceNote) msg.content;
                return formatDuration(voiceNote.voiceNote.duration);
            }
            case TdApi.MessageCall.CONSTRUCTOR: {
                TdApi.MessageCall call = (TdApi.MessageCall) msg.content;
                return "[Call] Duration: " + formatDuration(call.duration);
            }
            case TdApi.MessageBasicGroupChatCreate.CONSTRUCTOR: {
                TdApi.MessageBasicGroupChatCreate message = (TdApi.MessageBasicGroupChatCreate) msg.content;
                return "Created the group \"" + message.title + "\"";

            }
            case TdApi.MessageSupergroupChatCreate.CONSTRUCTOR: {
                TdApi.MessageSupergroupChatCreate message = (TdApi.MessageSupergroupChatCreate) msg.content;
                return "created the super group \"" + message.title + "\"";
            }
            case TdApi.MessageChatChangeTitle.CONSTRUCTOR: {
                TdApi.MessageChatChangeTitle message = (TdApi.MessageChatChangeTitle) msg.content;
                return "Changed the group name to \"" + message.title + "\"";
            }
            case -813415093:
                return "Changed the photo of the group";
            case TdApi.MessageChatAddMembers.CONSTRUCTOR: {
                TdApi.MessageChatAddMembers message = (TdApi.MessageChatAddMembers) msg.content;
                String user = "";
                // Member ids, not names, are joined with a trailing space each. Members 5 and 7
                // give "5 7 joined the group", and an empty list gives just "joined the group".
                for (long userId: message.memberUserIds) {
                    user = new StringBuilder(user).append(String.valueOf(userId)).append(" ").toString();
                }
                return user + "joined the group";
            }
            case 1846493311:
                return "Joined the group with an invite link";
            case TdApi.MessageChatDeleteMember.CONSTRUCTOR: {
                TdApi.MessageChatDeleteMember message = (TdApi.MessageChatDeleteMember) msg.content;
                return new StringBuilder().append(message.userId).append(" is removed from the group").toString();
            }
            case TdApi.MessageContact.CONSTRUCTOR: {
                TdApi.MessageContact contact = (TdApi.MessageContact) msg.content;
                // %s prints a null name part as "null".
                return String.format("%s %s's contact info is shared with you \nPhone Number: %s\nUser Id: %s",
                        contact.contact.firstName, contact.contact.lastName, contact.contact.phoneNumber, contact.contact.userId);
            }
            case TdApi.MessageSticker.CONSTRUCTOR: {
                String emoji = ((TdApi.MessageSticker) msg.content).sticker.emoji;
                // Only a null emoji falls back to "Sticker"; an empty emoji is returned as an
                // empty string.
                return emoji == null ? "Sticker" : emoji;
            }
            case TdApi.MessageVideoNote.CONSTRUCTOR:
                return "Video message " + formatDuration(((TdApi.MessageVideoNote) msg.content).videoNote.duration);
            case 1680358012:
                return "Missed call";
            default: {

            }
        }
        return "[Unknown type of message, not available in Ratio]";
    }

    /**
     * When the first name is non-empty, the result is the first and last name joined by a space,
     * so an empty last name leaves a trailing space. Otherwise it is the editable username, or
     * null when usernames is null.
     */
    public static String getUserDisplayName(TdApi.User user) {
        String displayName = (user.firstName != null && !user.firstName.equals("")) ? user.firstName + " " + user.lastName : ((user.usernames != null) ? user.usernames.editableUsername : null);
        return displayName;
    }

    /**
     * Splits a count of seconds into fields: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
     * "1:02:05". Below an hour the form is m:ss with unpadded minutes, so 75 gives "1:15". Padded
     * minutes are used only in the hour form.
     */
    public static String formatDuration(int time) {
        String hours;
        String minutes;
        String seconds;
        int timeInSeconds = time % 60;
        int timeInMinutes = (time / 60) % 60;
        int timeInHours = (time/60) / 60;

        if (timeInSeconds < 10) {
            seconds = "0" + timeInSeconds;
        } else {
            seconds = String.valueOf(timeInSeconds);
        }
        if (timeInMinutes < 10) {
            minutes = "0" + timeInMinutes;
        } else {
            minutes = String.valueOf(timeInMinutes);
        }
        if (timeInHours != 0) {
            hours = timeInHours + ":" + minutes + ":" + seconds;
        } else {
            hours = timeInMinutes + ":" + seconds;
        }
        return hours;
    }
}
