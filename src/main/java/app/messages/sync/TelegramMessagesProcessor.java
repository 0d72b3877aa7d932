/*
 * Mirrors Telegram chats and messages into the local conversation and message repositories through
 * one lazily created, process-wide instance. The constructor builds the update listener, which
 * setListenerForNewMessages installs on the client, and registers an auth listener whose
 * USER_LOGGED_IN state triggers a request for the current user. New messages and startInitialSync
 * queue one throttled task per chat. Each task fetches the chat, finds or creates its conversation
 * and then fetches messages, and the task's removeTask is passed along this chain as the
 * completion callback. buildMessageEntity and setSender turn messages into MessageEntity rows, and
 * many methods and chained callbacks synchronize on the instance so that they run one at a time.
 */
package app.messages.sync;

import android.content.Context;
import android.os.Trace;
import android.util.Log;

import app.callbacks.CallbackAdapter;
import app.callbacks.ClientResultTask;
import app.message.MessageUtils;
import app.settings.item.MultiCallbackAdapter;
import app.tasks.IndexedRunnable;
import app.telegram.CallbackAdapter2;
import app.telegram.ChatsCallback;
import app.telegram.ChatsResultHandler;
import app.telegram.TelegramClient;
import app.telegram.UserCallbackHandler;
import app.telegram.ViewMessagesHandler;
import app.ui.BundleValidator;
import app.ui2.ErrorReportPrefs;
import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.UniqueIdGenerator;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessagesRepository;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.drinkless.tdlib.TdApi;

public final class TelegramMessagesProcessor {
    /**
     * Guards first creation in getInstance. Because instance is volatile, the unlocked first read
     * sees a fully constructed object.
     */
    public static final Object INSTANCE_LOCK = new Object();
    public static volatile TelegramMessagesProcessor instance;
    public final ErrorReportPrefs preferencesStore;
    public final ConversationsRepository conversationRepository;
    public final MessagesRepository messagesDatabase;
    public final TelegramClient tdClient;
    /**
     * Per-chat work is queued here rather than run inline, with each ThrottledTask keyed by chat
     * id.
     */
    public final TaskThrottler eventQueue;
    /**
     * Stays null until a user is set elsewhere; buildMessageEntity returns null while it is null,
     * and setSender reads its id for user senders.
     */
    public TdApi.User currentUser;
    /**
     * Set when installing the update listener throws, so that the next status update retries the
     * install.
     */
    public boolean listenerFailed;
    /**
     * Holds the last auth state that was handled, so repeated reports of the same state are
     * ignored.
     */
    public String lastStatus;
    public final TelegramClient.EventListener updateListener;
    public final Context context;

    public TelegramMessagesProcessor(Context context) {
        this.eventQueue = new TaskThrottler();
        this.listenerFailed = false;
        this.lastStatus = "";
        Trace.beginSection("TelegramMessagesProcessor.constructor");
        context.getSharedPreferences("TreeTelegramClientPreferences", Context.MODE_PRIVATE);
        this.preferencesStore = new ErrorReportPrefs(context);
        this.conversationRepository = ConversationsRepository.getInstance(context);
        this.messagesDatabase = MessagesRepository.getInstance(context);
        this.tdClient = TelegramClient.getInstance(context);
        // Receives each update together with an event name; only the named cases act, and any
        // other name falls through the switch.
        this.updateListener = (update, aloga) -> {
            switch (aloga) {
                case "EvbetroTelegram::UpdateMessages": {
                    Trace.beginSection("TelegramMessagesProcessor.onNewEvent_MESSAGE");
                    long chatId = ((TdApi.UpdateNewMessage) update).message.chatId;
                    // The task's removeTask reaches updateConversationIfNeeded as its done
                    // callback through submitConversation and ChatResultCallback.
                    ThrottledTask task = new ThrottledTask(chatId);
                    RemoveRecordTask removeTask = task.removeTask;
                    // fetches the chat, then creates or updates its conversation
                    task.action = () -> submitConversation(chatId, removeTask);
                    eventQueue.submit(task);
                    Trace.endSection();
                    break;
                }
                case "EVENT_MESSAGE_SENT_SUCCESSFULLY": {
                    TdApi.UpdateMessageSendSucceeded info = (TdApi.UpdateMessageSendSucceeded) update;
                    // A one-shot timer delays the database update by 1000 ms and cancels itself
                    // after handing the work to the repository executor.
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // The lookup and save run on the repository's executor, not on the
                            // timer thread.
                            messagesDatabase.executor.submit(() -> {
                                Long oldMessageId = info.oldMessageId;
                                Log.v("MessagesRepository",
                                        "tree_freeze_test MessagesRepositorygetMessageByServiceId() called with: messageId = ["
                                                + oldMessageId + "]");
                                // Looks the row up by the old id first and falls back to the new
                                // id, so the row is found whether or not its id was already
                                // replaced.
                                MessageEntity dbMessage = messagesDatabase.messageDao.getMessageByServiceId(oldMessageId);
                                if (dbMessage == null) {
                                    dbMessage = messagesDatabase.messageDao.findMessageByServiceId(info.message.id);
                                }
                                // Only telegram rows are rewritten: the confirmed id replaces
                                // idInService, time and media id are refreshed, and the row is
                                // marked sent.
                                if (dbMessage != null && dbMessage.messagingService.equals("telegram")) {
                                    StringBuilder builder = new StringBuilder();
                                    dbMessage.idInService = BundleValidator.appendLongAndString(info.message.id, "", builder);
                                    dbMessage.time = MessageUtils.getMessageTimeMillis(info.message);
                                    dbMessage.isSent = true;
                                    dbMessage.resourceContent = MessageUtils.getMediaFileId(info.message);
                                    // A picture that could not be downloaded becomes downloadable
                                    // once a media id is present; other types keep their flag.
                                    if (!dbMessage.canDownload && dbMessage.type.equals("media_picture") &&
                                            dbMessage.resourceContent != null) {
                                        dbMessage.canDownload = true;
                                    }
                                    messagesDatabase.addMessage(dbMessage);
                                    // marks the chat as read
                                    long chatId = info.message.chatId;
                                    tdClient.logCall("setConversationRead");
                                    // The client is created lazily before use, and the same check
                                    // precedes each client.send in this class.
                                    if (tdClient.client == null) {
                                        tdClient.createClient();
                                    }
                                    tdClient.client.send(new TdApi.GetChat(chatId), new ViewMessagesHandler(tdClient, chatId));
                                }
                            });
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 1000);
                    break;
                }
                case "EVENT_UPDATE_CONVERSATION_READ_INBOX": {
                    TdApi.UpdateChatReadInbox updateChatReadInbox = (TdApi.UpdateChatReadInbox) update;
                    // Only a fully read chat, with an unread count of 0, triggers a lookup of its
                    // stored conversation, whose result goes to MultiCallbackAdapter.
                    if (updateChatReadInbox.unreadCount == 0) {
                        StringBuilder builder = new StringBuilder();
                        String serviceId = BundleValidator.appendLongAndString(updateChatReadInbox.chatId, "", builder);
                        ResultDispatcher<ConversationEntity> callback = new ResultDispatcher<>(new MultiCallbackAdapter(this));
                        conversationRepository.findConversation(serviceId, "telegram", callback);
                    }
                    break;
                }
                // Send failures, like any unlisted event name, are not acted on.
                case "EVENT_MESSAGE_SENT_FAILED":
                    //ignore everything not handled above
            }
        };
        // On every auth change, reads the client's current state and passes its name to
        // updateStatus.
        TelegramClient.AuthListener authListener = () -> {
            TelegramClient.StateSnapshot snapshot = tdClient.getState();
            updateStatus(snapshot.state);
        };
        tdClient.authListeners.add(authListener);
        Trace.endSection();
        this.context = context;
    }

    /**
     * Requests the first 20 chats of the main list. On result code 1 each chat gets its own
     * throttled task; with any other code the result is dropped.
     */
    public synchronized void startInitialSync() {
        Trace.beginSection("TelegramMessagesProcessor.firstRun");
        ChatsCallback<TdApi.Chat> chatsCallback = new ChatsCallback<TdApi.Chat>() {
            @Override
            public void onResult(int code, ArrayList<TdApi.Chat> arr) {
                if (code == 1) {
                    arr.forEach(chatObj -> {
                        long chatId = ((TdApi.Chat) chatObj).id;
                        ThrottledTask task = new ThrottledTask(chatId);
                        task.action = new IndexedRunnable(this, ((TdApi.Chat) chatObj), task.removeTask, 1);
                        eventQueue.submit(task);
                    });
                }
            }

        };
        tdClient.logCall("getChatsList");
        if (tdClient.client == null) {
            tdClient.createClient();
        }
        tdClient.client.send(new TdApi.GetChats(new TdApi.ChatListMain(), 20),
                new ChatsResultHandler(tdClient, chatsCallback));
        Trace.endSection();
    }

    /**
     * Retries the listener install if it failed before, then acts only when the state name
     * changed. USER_LOGGED_IN sends GetMe, and the user is delivered to CallbackAdapter with index
     * 1.
     */
    private void updateStatus(String aloga) {
        Trace.beginSection("TelegramMessagesProcessor.updateStatus");
        if (listenerFailed) {
            setListenerForNewMessages();
        }
        if (!lastStatus.equals(aloga)) {
            lastStatus = aloga;
            if (aloga.equals("USER_LOGGED_IN")) {
                ResultDispatcher<TdApi.User> userCallback = new ResultDispatcher<>("TMP.updateStatus",
                        new CallbackAdapter(this, 1));
                tdClient.logCall("getMe");
                if (tdClient.client == null) {
                    tdClient.createClient();
                }
                tdClient.client.send(new TdApi.GetMe(), new UserCallbackHandler(userCallback));
            }

            Trace.endSection();
        }
    }

    /**
     * Double-checked locking: once instance is set, the fast path skips the lock, and the second
     * read under the lock stops two threads from both constructing it. The application context is
     * passed, so the singleton does not hold the caller's context.
     */
    public static TelegramMessagesProcessor getInstance(Context context) {
        TelegramMessagesProcessor result = instance;
        if (result == null) {
            synchronized (INSTANCE_LOCK) {
                result = instance;
                if (result == null) {
                    result = new TelegramMessagesProcessor(context.getApplicationContext());
                    instance = result;
                }
            }
        }
        return result;
    }

    /**
     * Installs updateListener as the client's static listener. If an
     * ArrayIndexOutOfBoundsException is thrown, listenerFailed is set so that updateStatus retries
     * the install.
     */
    public synchronized void setListenerForNewMessages() {
        Trace.beginSection("TelegramMessagesProcessor.setListenerForNewMessages");
        try {
            TelegramClient.updateListener = updateListener;
            this.listenerFailed = false;
        } catch (ArrayIndexOutOfBoundsException e) {
            listenerFailed = true;
            e.printStackTrace();
        }
        Trace.endSection();
    }

    /**
     * Fetches the chat by id, and ChatResultCallback routes the result and the task to
     * updateConversationIfNeeded.
     */
    private void submitConversation(long chatId, RemoveRecordTask task) {
        ResultDispatcher<TdApi.Object> callback = new ResultDispatcher<>("TMP.onNewEvent",
                new ChatResultCallback(this, task));
        tdClient.logCall("getChatById");
        if (tdClient.client == null) {
            tdClient.createClient();
        }
        tdClient.client.send(new TdApi.GetChat(chatId), new ClientResultTask(callback), null);
    }

    /**
     * Any result that is not a Chat ends the work by running done. A Chat looks up its
     * conversation under the chat id as text, for example chat 42 becomes "42" with service
     * "telegram", and ConversationLookupCallback continues.
     */
    public static void updateConversationIfNeeded(TelegramMessagesProcessor processor, TdApi.Object object, RemoveRecordTask done) {
       synchronized (processor) {
           if (!(object instanceof TdApi.Chat)) {
               done.run();
           } else {
               TdApi.Chat chat = (TdApi.Chat) object;
               ConversationLookupCallback findCallback = new ConversationLookupCallback(processor, chat, done);
               ResultDispatcher<ConversationEntity> callback = new ResultDispatcher<>("TMP.updateConversation",
                       findCallback);
               String serviceId = String.valueOf(chat.id);
               processor.conversationRepository.findConversation(serviceId, "telegram", callback);
           }
       }
    }

    /**
     * When lastRead is true, first requests 3 messages of the chat for ChatMessageHandler.
     */
    public synchronized void fetchConversationMessages(TdApi.Chat chat, ConversationEntity dbConversation,
                                                        long oldestPresentMessageId, boolean lastRead,
                                                        Runnable callback) {
        if (lastRead) {
            ChatMessageHandler handler = new ChatMessageHandler(this, chat, dbConversation);
            tdClient.getChatMessages(chat.id, 0L, 0L, -1, 3, new ArrayList<>(), new CallbackAdapter2(handler), 0);
        }
        // Always requests up to 300 messages, using the conversation's parsed idInService and
        // oldestPresentMessageId; ChatMessagesHandler receives callback and continues from there.
        tdClient.getChatMessages(Long.parseLong(dbConversation.idInService), 0L,
                oldestPresentMessageId, -1, 300, new ArrayList<>(), new ChatMessagesHandler(this, dbConversation, callback, chat,
                        oldestPresentMessageId), 0);
    }

    public static void updateConversationMessages(TelegramMessagesProcessor processor, TdApi.Chat chat, Runnable callback) {
        synchronized (processor) {
            Trace.beginSection("TelegramMessagesProcessor.updateConversationMessages");
            for (TdApi.ChatPosition position : chat.positions) {
                // A chat whose positions include the list with this constructor is skipped:
                // callback runs at once and nothing is fetched.
                if (position.list.getConstructor() == 362770115) {
                    callback.run();
                    Trace.endSection();
                    return;
                }
            }
            // Otherwise the stored conversation is looked up, and ConversationMessagesCallback
            // decides whether to fetch messages.
            ResultDispatcher<ConversationEntity> callback2 = new ResultDispatcher<>("TMP.updateConversationMessages",
                    new ConversationMessagesCallback(processor, chat, callback));
            String serviceId = String.valueOf(chat.id);
            processor.conversationRepository.findConversation(serviceId, "telegram", callback2);
            Trace.endSection();
        }
    }

    /**
     * Messages from the current user get sender_self and complete at once. Other user senders are
     * resolved by a user lookup whose callback holds the entity and callback as params. Any sender
     * of another kind gets sender_other.
     */
    public synchronized void setSender(TdApi.Message message, MessageEntity entity, ResultDispatcher<MessageEntity> callback) {
        Trace.beginSection("TelegramMessagesProcessor.setSender");
        if (message.senderId.getConstructor() == -336109341) {
            long senderId = ((TdApi.MessageSenderUser) message.senderId).userId;
            // Reads currentUser.id, so currentUser must be set before a user-sent message reaches
            // this point.
            if (senderId == this.currentUser.id) {
                entity.sender = "sender_self";
                callback.dispatch(entity);
                Trace.endSection();
            } else {
                // params: the message entity and the callback to complete
                ResultDispatcher.ParamsCallback<TdApi.User> senderLookup = new ResultDispatcher.ParamsCallback<TdApi.User>() {
                };
                senderLookup.params = new Object[]{entity, callback};
                this.tdClient.getUserById(senderId, new ResultDispatcher<>("TMP.setSender", senderLookup));
                Trace.endSection();
            }
        } else {
            entity.sender = "sender_other";
            callback.dispatch(entity);
            Trace.endSection();
        }
    }

    /**
     * Returns null when there is no current user or conversation, or when the message belongs to
     * another chat, compared through idInService parsed as a long. A non-numeric idInService makes
     * Long.parseLong throw NumberFormatException.
     */
    public synchronized MessageEntity buildMessageEntity(ConversationEntity entity, TdApi.Message message) {
        if (this.currentUser != null && entity != null) {
            if (Long.parseLong(entity.idInService) != message.chatId) return null;
        } else return null;
        String sender;

        if (message.senderId.getConstructor() == -336109341) {
            TdApi.MessageSenderUser senderInfo = (TdApi.MessageSenderUser) message.senderId;
            // Other users are stored by their numeric id as text, for example user 1001 becomes
            // "1001", whereas setSender resolves them through a lookup.
            if (senderInfo.userId == this.currentUser.id) sender = "sender_self";
            else sender = senderInfo.userId + "";
        } else sender = "sender_other";

        long conversId = entity.conversationId;
        String type;
        // Maps content constructor ids to type names; two ids share media_video, and any unlisted
        // content becomes text.
        switch (message.content.getConstructor()) {
            case -437199670:
                type = "media_sticker";
                break;
            case 963323014:
            case 2021281344:
                type = "media_video";
                break;
            case 303973492:
                type = "location";
                break;
            case -1851395174:
                type = "media_picture";
                break;
            case 596945783:
                type = "document";
                break;
            case 527777781:
                type = "voicenote";
                break;
            case 1306939396:
                type = "gif";
                break;
            case 276722716:
                type = "audio";
                break;
            default:
                type = "text";
        }
        String txtContent;
        txtContent = MessageUtils.getMessagePreview(message);
        String resourceContent;
        resourceContent = MessageUtils.getMediaFileId(message);
        Long time = MessageUtils.getMessageTimeMillis(message);
        MessageEntity entity2 = new MessageEntity(conversId, sender, "telegram", type,
                txtContent, resourceContent, time, false, null, null);
        // Media types start as not downloaded, and only photos can end up not downloadable.
        if (type.equals("media_picture") || type.equals("media_video") || type.equals("media_sticker") ||
                type.equals("gif") || type.equals("document") || type.equals("voicenote") || type.equals("audio")) {
            entity2.isDownloaded = false;

            if (message.content.getConstructor() == -1851395174) {
                TdApi.MessagePhoto photo = (TdApi.MessagePhoto) message.content;
                boolean hasPhotoSize = false;
                // After the loop, hasPhotoSize is true if any size has a non-empty remote id. It
                // is then inverted, so canDownload is true exactly when such a size exists, and a
                // photo with no sizes is not downloadable.
                for (int i = 0; i < photo.photo.sizes.length; i++) {
                    if (!(photo.photo.sizes[i].photo.remote.id == null || photo.photo.sizes[i].photo.remote.id.equals(""))) {
                        hasPhotoSize = true;
                        break;
                    }
                }
                hasPhotoSize = !hasPhotoSize;
                if (hasPhotoSize) entity2.canDownload = false;
                else entity2.canDownload = true;
            } else entity2.canDownload = true;
        }


        // Only a pending sending state counts as unsent; any other state, including none, marks
        // the message sent.
        entity2.isSent = !(message.sendingState instanceof TdApi.MessageSendingStatePending);

        // The service message id is stored as text, and the send-success handler later replaces it
        // with the confirmed id.
        entity2.idInService = message.id + "";

        return entity2;
    }

    /**
     * Builds the entity and then sets its sender, and QuotedMessageResolver receives the result
     * along with the message, conversation and callback. A null entity ends here without using
     * callback.
     */
    public synchronized void prepareMessageAndAddToDB(TdApi.Message message, ConversationEntity conversation,
                                               ProcessorRunnable callback) {
        Trace.beginSection("TelegramMessagesProcessor.prepareMessageAndAddToDB");
        MessageEntity dbMessage = buildMessageEntity(conversation, message);
        if (dbMessage == null) {
            Trace.endSection();
        } else {
            ResultDispatcher<MessageEntity> senderCallback = new ResultDispatcher<>("TMP.prepareMessageAndAddToDB.setSender",
                    new QuotedMessageResolver(this, message, dbMessage, conversation, callback));
            setSender(message, dbMessage, senderCallback);
            Trace.endSection();
        }
    }

    /**
     * Appends " || " after each argument, so (a, b) gives "a || b || ". The report is stored under
     * the current millis plus a random double, so entries logged in the same millisecond get
     * distinct keys.
     */
    public void logEvent(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            builder.append(args[i]);
            builder.append(" || ");
        }
        String report = builder.toString();
        this.preferencesStore.prefs.edit().putString(System.currentTimeMillis() + " -- " + Math.random(), report).apply();
    }

    /**
     * Handles the lookup result for a chat. A missing conversation is created and saved, and its
     * save callback carries on to the messages. An existing conversation goes straight to
     * updateConversationMessages.
     */
    public static final class ConversationLookupCallback extends ResultDispatcher.ArgCallback {
        public final TelegramMessagesProcessor processor;
        public final Runnable callback;

        public ConversationLookupCallback(TelegramMessagesProcessor processor, TdApi.Chat chat, RemoveRecordTask callback) {
            super(chat);
            this.processor = processor;
            this.callback = callback;
        }

        @Override
        public void apply(Object arg1, Object conversation) {
            TdApi.Chat chat = (TdApi.Chat) arg1;
            if (conversation == null) {
                synchronized (processor) {
                    TdApi.Message lastMessage = chat.lastMessage;
                    // The new conversation gets a generated id and the chat title. Its
                    // last-message time comes from chat.lastMessage, or -1 when the chat has none,
                    // and the final flag is true only for two chat type constructors.
                    ConversationEntity dbConversation = new ConversationEntity(UniqueIdGenerator.generate("telegram"),
                            "telegram", chat.title, null, Long.valueOf(0L),
                            Long.valueOf(lastMessage == null ? -1L : MessageUtils.getMessageTimeMillis(lastMessage)),
                            Boolean.FALSE,
                            Boolean.valueOf(chat.type.getConstructor() == 973884508
                                    || chat.type.getConstructor() == -1472570774));
                    // The chat id as text is the key that later lookups by service id use.
                    dbConversation.idInService = String.valueOf(chat.id);
                    processor.conversationRepository.addConversation(dbConversation,
                            new ResultDispatcher<>("TMP.createConversationAndAddLastMessages",
                                    new ConversationCreatedCallback(processor, chat, callback)));
                }
            } else {
                updateConversationMessages(processor, chat, callback);
            }
        }
    }

    /**
     * After the new conversation is saved, the save result is ignored and the chat goes to
     * updateConversationMessages, which looks the conversation up again.
     */
    public static final class ConversationCreatedCallback extends ResultDispatcher.ArgCallback {
        public final TelegramMessagesProcessor processor;
        public final Runnable callback;

        public ConversationCreatedCallback(TelegramMessagesProcessor processor, TdApi.Chat chat, Runnable callback) {
            super(chat);
            this.processor = processor;
            this.callback = callback;
        }

        @Override
        public void apply(Object arg1, Object conversationId) {
            TdApi.Chat chat = (TdApi.Chat) arg1;
            updateConversationMessages(processor, chat, callback);
        }
    }

    public static final class ConversationMessagesCallback extends ResultDispatcher.ArgCallback {
        public final TelegramMessagesProcessor processor;
        public final Runnable callback;

        public ConversationMessagesCallback(TelegramMessagesProcessor processor, TdApi.Chat chat, Runnable callback) {
            super(chat);
            this.processor = processor;
            this.callback = callback;
        }

        @Override
        public void apply(Object arg1, Object conversation) {
            TdApi.Chat chat = (TdApi.Chat) arg1;
            ConversationEntity dbConversation = (ConversationEntity) conversation;

            Trace.beginSection("TelegramMessagesProcessor.getConversationFromServiceId");
            // With no stored conversation, callback runs and nothing is fetched.
            if (dbConversation == null) {
                callback.run();
            } else {
                // A mismatch between the chat id and the stored idInService is only logged, and
                // fetching goes on.
                if (!("" + chat.id).equals(dbConversation.idInService)) {
                    processor.logEvent("updateConversationMessages(TdApi.Chat chat)", chat, dbConversation);
                }
                // Fetches from lastMessageId, or from 0 when none has been stored, and always with
                // lastRead true.
                if (dbConversation.lastMessageId == null) {
                    processor.fetchConversationMessages(chat, dbConversation, 0L, true, callback);
                } else {
                    processor.fetchConversationMessages(chat, dbConversation, dbConversation.lastMessageId, true, callback);
                }
                Trace.endSection();
            }
        }
    }
}
