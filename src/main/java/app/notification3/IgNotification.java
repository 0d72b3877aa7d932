/*
 * Holds one notification's fields and builds a link from its text. createLink turns the text's
 * final word into a user name, then forms an Instagram URL and a prompt message chosen by the
 * message type.
 */
package app.notification3;

import app.view.delegate.ViewInvalidatingDelegate;

public final class IgNotification {

    public String sender;
    public String messageType;
    public String text;
    public ViewInvalidatingDelegate link;
    public String title = null;
    public String subtitle = null;

    // The user name is the last word of the text, without a trailing period.
    public static ViewInvalidatingDelegate createLink(String messageType, String text) {
        // Example: the text "Posted by someuser." splits into [Posted, by, someuser.], which gives
        // the user name someuser. Only one trailing period is removed. Empty text gives an empty
        // user name, and null text throws.
        String[] words = text.split(" ");
        String userName = words[words.length - 1];
        if (userName.endsWith(".")) {
            userName = userName.substring(0, userName.length() - 1);
        }
        String url = "https://www.instagram.com/";
        String message = "";

        // Only story adds the stories/ segment, so a story link ends in stories/someuser and the
        // other types end in someuser directly. igtv, story_mention and unknown types keep an
        // empty message. messageType must be non-null.
        if (messageType.equals("story")) {
            String path = "stories/";
            url += path;

            message = "Check " + userName + "'s stories";
        } else if (messageType.equals("post")) {
            message = "Check " + userName + "'s posts";

        } else if (messageType.equals("profile")) {
            message = "Check " + userName + "'s profile";

        } else if (messageType.equals("igtv")) {

        } else if (messageType.equals("story_mention")) {

        }

        url += userName;

        return new ViewInvalidatingDelegate(url, message);
    }

    @Override
    public String toString() {
        // Title and subtitle are left out of the string.
        return "IGNotification{" +
                "sender='" + sender + '\'' +
                ", text='" + text + '\'' +
                ", messageType='" + messageType + '\'' +
                ", link=" + link +
                '}';
    }
}
