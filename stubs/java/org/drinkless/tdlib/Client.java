// Stand-in for TDLib's Java Client (org.drinkless.tdlib.Client; TDLib is no Maven artifact): no native library and no
// network. It answers the queries the project sends from an in-memory state that lasts as long as the process: the
// login steps, the own user and the chat with oneself, chats with their messages (a sent message is kept) and the
// files those messages hold. Results and updates arrive on one "TDLib thread", as with TDLib.
package org.drinkless.tdlib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Client {
    public interface ResultHandler {
        void onResult(TdApi.Object object);
    }

    public interface ExceptionHandler {
        void onException(Throwable e);
    }

    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TDLib thread");
        thread.setDaemon(true);
        return thread;
    });

    // One TDLib database per process.
    private static boolean loggedIn;
    private static String phoneNumber = "";
    private static TdApi.User me;
    private static final Map<Long, TdApi.Chat> chats = new LinkedHashMap<>();
    private static final Map<Long, List<TdApi.Message>> messages = new LinkedHashMap<>();
    private static final Map<Integer, TdApi.File> files = new LinkedHashMap<>();
    private static long lastMessageId;

    private final ResultHandler updateHandler;
    private final ExceptionHandler updateExceptionHandler;
    private final ExceptionHandler defaultExceptionHandler;
    private TdApi.AuthorizationState state = new TdApi.AuthorizationStateWaitTdlibParameters();
    // Updates that a query causes, sent right after its result.
    private final List<Runnable> updates = new ArrayList<>();

    private Client(ResultHandler updateHandler, ExceptionHandler updateExceptionHandler,
            ExceptionHandler defaultExceptionHandler) {
        this.updateHandler = updateHandler;
        this.updateExceptionHandler = updateExceptionHandler;
        this.defaultExceptionHandler = defaultExceptionHandler;
    }

    public static Client create(ResultHandler updateHandler, ExceptionHandler updateExceptionHandler,
            ExceptionHandler defaultExceptionHandler) {
        Client client = new Client(updateHandler, updateExceptionHandler, defaultExceptionHandler);
        THREAD.execute(() -> client.update(new TdApi.UpdateAuthorizationState(client.state)));
        return client;
    }

    public void send(TdApi.Function query, ResultHandler resultHandler) {
        send(query, resultHandler, null);
    }

    public void send(TdApi.Function query, ResultHandler resultHandler, ExceptionHandler exceptionHandler) {
        THREAD.execute(() -> {
            TdApi.Object result;
            List<Runnable> caused;
            synchronized (Client.class) {
                result = answer(query);
                caused = new ArrayList<>(updates);
                updates.clear();
            }
            deliver(resultHandler, result, exceptionHandler != null ? exceptionHandler : defaultExceptionHandler);
            caused.forEach(Runnable::run);
        });
    }

    private void deliver(ResultHandler handler, TdApi.Object object, ExceptionHandler exceptionHandler) {
        if (handler == null) {
            return;
        }
        try {
            handler.onResult(object);
        } catch (Throwable e) {
            if (exceptionHandler != null) {
                exceptionHandler.onException(e);
            }
        }
    }

    private void update(TdApi.Object update) {
        deliver(updateHandler, update, updateExceptionHandler);
    }

    private void setState(TdApi.AuthorizationState newState) {
        state = newState;
        updates.add(() -> update(new TdApi.UpdateAuthorizationState(newState)));
    }

    private static TdApi.Error error(int code, String message) {
        return new TdApi.Error(code, message);
    }

    private TdApi.Object answer(TdApi.Function query) {
        if (state instanceof TdApi.AuthorizationStateClosed) {
            return error(500, "Request aborted");
        }
        if (query instanceof TdApi.SetTdlibParameters) {
            setState(loggedIn ? new TdApi.AuthorizationStateReady() : new TdApi.AuthorizationStateWaitPhoneNumber());
        } else if (query instanceof TdApi.SetAuthenticationPhoneNumber) {
            phoneNumber = ((TdApi.SetAuthenticationPhoneNumber) query).phoneNumber;
            setState(new TdApi.AuthorizationStateWaitCode());
        } else if (query instanceof TdApi.SetAuthenticationEmailAddress) {
            setState(new TdApi.AuthorizationStateWaitEmailCode());
        } else if (query instanceof TdApi.CheckAuthenticationCode || query instanceof TdApi.CheckAuthenticationPassword) {
            if (!(state instanceof TdApi.AuthorizationStateWaitCode || state instanceof TdApi.AuthorizationStateWaitEmailCode
                    || state instanceof TdApi.AuthorizationStateWaitPassword)) {
                return error(400, "Unexpected authentication query");
            }
            // Any code or password is accepted here and leads straight to Ready with empty names.
            // TDLib instead checks it with the server and, for a number with no account, moves to
            // AuthorizationStateWaitRegistration so that RegisterUser can follow.
            logIn("", "");
        } else if (query instanceof TdApi.RegisterUser) {
            TdApi.RegisterUser user = (TdApi.RegisterUser) query;
            logIn(user.firstName, user.lastName);
        } else if (query instanceof TdApi.LogOut) {
            loggedIn = false;
            me = null;
            chats.clear();
            messages.clear();
            files.clear();
            setState(new TdApi.AuthorizationStateLoggingOut());
            setState(new TdApi.AuthorizationStateClosed());
        } else if (query instanceof TdApi.Close) {
            setState(new TdApi.AuthorizationStateClosing());
            setState(new TdApi.AuthorizationStateClosed());
        } else if (query instanceof TdApi.SetNetworkType) {
            return new TdApi.Ok();
        } else if (!(state instanceof TdApi.AuthorizationStateReady)) {
            return error(401, "Unauthorized");
        } else {
            return query(query);
        }
        return new TdApi.Ok();
    }

    private void logIn(String firstName, String lastName) {
        if (me == null) {
            me = new TdApi.User();
            me.id = 1;
            me.firstName = firstName;
            me.lastName = lastName;
            me.phoneNumber = phoneNumber;
            TdApi.Chat saved = new TdApi.Chat();
            saved.id = me.id;
            saved.type = new TdApi.ChatTypePrivate();
            ((TdApi.ChatTypePrivate) saved.type).userId = me.id;
            saved.title = "Saved Messages";
            saved.positions = new TdApi.ChatPosition[] { new TdApi.ChatPosition() };
            saved.positions[0].list = new TdApi.ChatListMain();
            saved.notificationSettings = new TdApi.ChatNotificationSettings();
            // Only the authorization state update follows this login. TDLib would first send
            // UpdateUser and UpdateNewChat, so that the client knows the user and the chat before
            // their ids turn up in results.
            chats.put(saved.id, saved);
            messages.put(saved.id, new ArrayList<>());
        }
        loggedIn = true;
        setState(new TdApi.AuthorizationStateReady());
    }

    private TdApi.Object query(TdApi.Function query) {
        if (query instanceof TdApi.GetMe) {
            return me;
        } else if (query instanceof TdApi.GetUser) {
            return ((TdApi.GetUser) query).userId == me.id ? me : error(404, "User not found");
        } else if (query instanceof TdApi.GetChats) {
            int limit = Math.min(((TdApi.GetChats) query).limit, chats.size());
            TdApi.Chats result = new TdApi.Chats(chats.size(), new long[limit]);
            int i = 0;
            for (long id : chats.keySet()) {
                if (i == limit) {
                    break;
                }
                result.chatIds[i++] = id;
            }
            return result;
        } else if (query instanceof TdApi.GetChat) {
            TdApi.Chat chat = chats.get(((TdApi.GetChat) query).chatId);
            return chat != null ? chat : error(400, "Chat not found");
        } else if (query instanceof TdApi.GetChatHistory) {
            TdApi.GetChatHistory history = (TdApi.GetChatHistory) query;
            List<TdApi.Message> list = messages.get(history.chatId);
            if (list == null) {
                return error(400, "Chat not found");
            }
            List<TdApi.Message> found = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0 && found.size() < history.limit; i--) {
                if (history.fromMessageId == 0 || list.get(i).id < history.fromMessageId) {
                    found.add(list.get(i));
                }
            }
            return new TdApi.Messages(found.size(), found.toArray(new TdApi.Message[0]));
        } else if (query instanceof TdApi.GetRepliedMessage) {
            TdApi.GetRepliedMessage replied = (TdApi.GetRepliedMessage) query;
            TdApi.Message message = message(replied.chatId, replied.messageId);
            TdApi.Message reply = message == null ? null : message(replied.chatId, message.replyToMessageId);
            return reply != null ? reply : error(404, "Message not found");
        } else if (query instanceof TdApi.SendMessage) {
            return sendMessage((TdApi.SendMessage) query);
        } else if (query instanceof TdApi.ViewMessages) {
            TdApi.Chat chat = chats.get(((TdApi.ViewMessages) query).chatId);
            if (chat == null) {
                return error(400, "Chat not found");
            }
            chat.unreadCount = 0;
            return new TdApi.Ok();
        } else if (query instanceof TdApi.DownloadFile) {
            TdApi.File file = files.get(((TdApi.DownloadFile) query).fileId);
            if (file == null) {
                return error(400, "File not found");
            }
            // Nothing is fetched here: a file not already complete on disk fails. TDLib would
            // start a download and report its progress with UpdateFile.
            return file.local.isDownloadingCompleted ? file : error(400, "Network is unreachable");
        } else if (query instanceof TdApi.GetRemoteFile) {
            String remoteId = ((TdApi.GetRemoteFile) query).remoteFileId;
            for (TdApi.File file : files.values()) {
                if (file.remote.id.equals(remoteId)) {
                    return file;
                }
            }
            return error(400, "Wrong remote file identifier specified");
        }
        // Queries outside this list fail with error 400 here, while TDLib answers its whole API.
        return error(400, "Unsupported query " + query.getClass().getSimpleName());
    }

    private static TdApi.Message message(long chatId, long messageId) {
        for (TdApi.Message message : messages.getOrDefault(chatId, new ArrayList<>())) {
            if (message.id == messageId) {
                return message;
            }
        }
        return null;
    }

    private TdApi.Object sendMessage(TdApi.SendMessage send) {
        TdApi.Chat chat = chats.get(send.chatId);
        if (chat == null) {
            return error(400, "Chat not found");
        }
        TdApi.MessageContent content = content(send.inputMessageContent);
        if (content == null) {
            return error(400, "Unsupported message content");
        }
        TdApi.Message message = new TdApi.Message();
        message.id = ++lastMessageId;
        message.chatId = chat.id;
        message.senderId = new TdApi.MessageSenderUser(me.id);
        message.isOutgoing = true;
        message.date = (int) (System.currentTimeMillis() / 1000);
        message.replyToMessageId = send.replyToMessageId;
        message.schedulingState = send.options == null ? null : send.options.schedulingState;
        message.replyMarkup = send.replyMarkup;
        message.content = content;
        message.sendingState = new TdApi.MessageSendingStatePending();
        messages.get(chat.id).add(message);
        chat.lastMessage = message;
        // Unlike TDLib, no UpdateNewMessage is sent for the pending message; only the
        // send-succeeded update follows the result.
        updates.add(() -> {
            message.sendingState = null;
            // The message keeps its id, and the same id is passed as oldMessageId. In TDLib the
            // sent message gets a new server id, and oldMessageId carries the temporary one.
            update(new TdApi.UpdateMessageSendSucceeded(message, message.id));
        });
        return message;
    }

    private static TdApi.MessageContent content(TdApi.InputMessageContent input) {
        if (input instanceof TdApi.InputMessageText) {
            return new TdApi.MessageText(((TdApi.InputMessageText) input).text);
        }
        if (input instanceof TdApi.InputMessageDocument) {
            TdApi.InputMessageDocument in = (TdApi.InputMessageDocument) input;
            TdApi.MessageDocument out = new TdApi.MessageDocument();
            out.document = new TdApi.Document();
            out.document.document = file(in.document);
            out.caption = caption(in.caption);
            return out.document.document == null ? null : out;
        }
        if (input instanceof TdApi.InputMessagePhoto) {
            TdApi.InputMessagePhoto in = (TdApi.InputMessagePhoto) input;
            TdApi.MessagePhoto out = new TdApi.MessagePhoto();
            out.photo = new TdApi.Photo();
            TdApi.PhotoSize size = new TdApi.PhotoSize();
            size.type = "x";
            size.photo = file(in.photo);
            out.photo.sizes = new TdApi.PhotoSize[] { size };
            out.caption = caption(in.caption);
            return size.photo == null ? null : out;
        }
        return null;
    }

    private static TdApi.FormattedText caption(TdApi.FormattedText caption) {
        return caption != null ? caption : new TdApi.FormattedText("", new TdApi.TextEntity[0]);
    }

    /** A file the chat already holds: local, downloaded, with a remote id of its own. */
    private static TdApi.File file(TdApi.InputFile input) {
        if (!(input instanceof TdApi.InputFileLocal)) {
            return null;
        }
        java.io.File local = new java.io.File(((TdApi.InputFileLocal) input).path);
        TdApi.File file = new TdApi.File();
        file.id = files.size() + 1;
        file.size = local.length();
        file.expectedSize = file.size;
        file.local = new TdApi.LocalFile();
        file.local.path = local.getPath();
        file.local.canBeDownloaded = true;
        file.local.isDownloadingCompleted = true;
        file.local.downloadedSize = file.size;
        file.remote = new TdApi.RemoteFile();
        file.remote.id = "local-" + file.id;
        file.remote.uniqueId = file.remote.id;
        // No upload happens: the file is marked uploaded at once with a made-up remote id. TDLib
        // would upload it and report progress through UpdateFile.
        file.remote.isUploadingCompleted = true;
        files.put(file.id, file);
        return file;
    }
}
