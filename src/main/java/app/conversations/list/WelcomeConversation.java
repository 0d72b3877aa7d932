/*
 * Builds, once when the class is first loaded, a fixed welcome conversation and its opening
 * message. The value -100 is used as the id of the entity, the conversation, its last message id
 * and the message's database id, so lookups by any of these ids agree. welcomeSelection shares the
 * same Conversation object as welcomeItem. An unreadCount of 1 makes the list adapter show the
 * welcome row as unread until it is seen, and its empty tag list means the row is bound with no
 * tag views.
 */
package app.conversations.list;

import conversation.Conversation;
import conversation.ConversationAndTags;
import conversationitem.ConversationWithMessages;

import app.conversationlist.Message2;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;

import java.util.ArrayList;
import java.util.Arrays;

public final class WelcomeConversation {
    public static final ConversationWithMessages welcomeItem = new ConversationWithMessages();
    public static final ConversationAndTags welcomeSelection = new ConversationAndTags();
    /**
     * Declared final without an initializer, so it is assigned exactly once, in the static block
     * below.
     */
    public static final MessageEntity welcomeMessage;

    static {
        ConversationEntity entity = new ConversationEntity(
                "empty",
                "telegram",
                "Welcome Crew",
                "PLACEHOLDER_CONV_ICON",
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                false,
                true);
        // The remote id holds the same -100 value as a string, matching the numeric ids set below.
        entity.remoteId = "-100";
        entity.id = -100L;
        entity.status = 1;
        welcomeItem.conversation = new Conversation(entity);
        welcomeItem.conversation.lastMessageText = "Good News! Conversations has a new update:";
        welcomeItem.conversation.lastMessageId = -100L;
        welcomeItem.conversation.id = -100L;
        // The list is empty but not null, because the adapter's rebuild loop iterates over the
        // tags with a for-each, which needs a non-null list.
        welcomeItem.tags = new ArrayList<>();
        welcomeItem.conversation.unreadCount = 1;

        welcomeSelection.conversation = welcomeItem.conversation;
        // Arrays.asList gives a fixed-size list, so entities cannot be added to or removed from
        // this selection.
        welcomeSelection.entities = Arrays.asList(entity);

        // The message time is two hours before class loading (1000 × 60 × 60 × 2 = 7,200,000 ms),
        // which makes it earlier than the conversation timestamps, since those are set to the
        // current time.
        welcomeMessage = new MessageEntity(
                -100L,
                "Welcome Crew",
                "telegram",
                "text",
                "Welcome to Conversations - let\u2019s get you started!\n\n" +
                        "Conversations will bring your new messages into one screen so you can read, organize and respond without having to jump between multiple apps.\n\n" +

                        "Responding:\n" +
                        "Conversations allows you to respond directly to messages from within it, for up to 2 days after receiving them. Please keep in mind that any messages you send outside of Conversations, will not appear within Conversations.\n\n" +

                        "Long Press Actions:\n" +
                        "\uD83D\uDD00Merge - Combine conversations happening between different apps under one contact.     \n\n" +
                        "#\uFE0F\u20E3Tag - Add custom tags to make it easy to sort through you messages.\n\n" +
                        "\uD83D\uDD15Mute - Turn off notifications from distracting conversations,     \n\n" +
                        "\uD83D\uDCCCPin - Keep track of important conversations by keeping them at the top of the list.\n\n" +


                        "Learn more about Conversations in our official HowTo:\n" +
                        "howto.example/android/tree-beta",
                null,
                System.currentTimeMillis() - 1000 * 60 * 60 * 2,
                false,
                null,
                null
        );
        // The database id is set to -100 to match the conversation's lastMessageId, linking the
        // message to the welcome conversation.
        welcomeMessage.databaseId = -100L;
        new Message2(welcomeMessage);
    }
}
