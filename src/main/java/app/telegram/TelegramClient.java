/*
 * Wraps one TDLib Client per process. getInstance builds the wrapper lazily from the application
 * context, and connect2 creates the TDLib client on first use; every request method calls connect2
 * before it sends. TDLib's answers arrive in onResult, which maps authorization states to the
 * authState name and a stored TelegramStatus, and forwards new-message, message-sent and
 * read-inbox updates to updateListener and to the EventListeners in listeners. Login steps reply
 * through LoginResponseHandler, while getChatMessages pages through history by calling itself from
 * its own callback.
 */
package app.telegram;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.evbetro.bllocjavatree.data.clients.telegram.TelegramStatus;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui2.ResultDispatcher;

/**
 * The legacy inbox's one TDLib client: it logs in (phone number, code, password), keeps the auth
 * state as a name, stores the login status, and hands TDLib updates to its listeners by event name.
 */
public final class TelegramClient implements Client.ResultHandler, Client.ExceptionHandler {
    /**
     * Read only when TDLib asks for parameters, so it has to hold its value before that update
     * arrives.
     */
    public static int apiId;
    /**
     * Hears every forwarded update before the listeners list does; null means no one is told.
     */
    public static EventListener updateListener;
    /**
     * Volatile, so that the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile TelegramClient instance;

    public interface AuthListener {
        void onAuthStateChanged();
    }

    public interface EventListener {
        void onEvent(Object update, String event);
    }

    public interface MessageListener {
    }

    public interface FileListener {
    }

    public interface ChatListener {
    }

    public interface ProfileListener {
        void onProfile(String message);
    }

    public interface LoginListener {
        void deliver(String message);
    }

    /**
     * Captures authState at the moment getState is called; later state changes do not alter it.
     */
    public static final class StateSnapshot {
        public final String state;

        public StateSnapshot(String state) {
            this.state = state;
        }
    }

    /**
     * Null until connect2 or createClient runs, and null again after TDLib reports the closed
     * state, which is why request methods call connect2 first.
     */
    public Client client;
    /** EventListeners get every update; AuthListeners here get auth changes too. */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Each entry is told of every authorization change, before the AuthListeners in listeners; an
     * object kept in both lists is told twice.
     */
    public final CopyOnWriteArrayList<AuthListener> authListeners = new CopyOnWriteArrayList<>();
    /** File id of a chat photo being downloaded -> its chat id. */
    public final HashMap<Integer, Long> pendingPhotoDownloads = new HashMap<>();
    /**
     * Written by onAuthorizationState on TDLib's callback thread and read through getState from
     * other threads, hence volatile.
     */
    public volatile String authState = "WAITING_FOR_PARAMETERS";
    public TelegramStatus telegramStatus;
    private final Context context;
    private final SharedPreferences preferences;

    private TelegramClient(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("TreeTelegramClientPreferences", Context.MODE_PRIVATE);
        // valueOf throws IllegalArgumentException when the stored name is not a TelegramStatus
        // constant; with nothing stored, it looks up UNKNOWN.
        this.telegramStatus = TelegramStatus.valueOf(preferences.getString("telegram_status", "UNKNOWN"));
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check under the class
     * lock stops two threads from both creating one. Keeping the application context means no
     * activity is held for the life of the process.
     */
    public static TelegramClient getInstance(Context context) {
        if (instance == null) {
            synchronized (TelegramClient.class) {
                if (instance == null) {
                    instance = new TelegramClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void createClient() {
        // The wrapper is its own update and exception handler, so every update TDLib pushes lands
        // in onResult.
        client = Client.create(this, this, this);
    }

    /**
     * Creates the client only when none exists; a client that TDLib has closed is null again, so
     * the next request creates a fresh one.
     */
    public void connect2() {
        if (client == null) {
            createClient();
        }
    }

    public void close2() {
        if (client != null) {
            // Close is sent with no handler; client is cleared later, when the closed
            // authorization state reaches onAuthorizationState.
            client.send(new TdApi.Close(), null);
        }
    }

    public void checkClient(String call) {
        Log.d("LauncherTelegramClient", "checkClient: " + call);
    }

    public void logCall(String call) {
        Log.d("LauncherTelegramClient", "call: " + call);
    }

    public StateSnapshot getState() {
        return new StateSnapshot(authState);
    }

    public TelegramStatus getStatus() {
        return telegramStatus;
    }

    /**
     * The field changes at once, while apply() writes the preferences asynchronously.
     */
    public void saveStatus(TelegramStatus status) {
        telegramStatus = status;
        preferences.edit().putString("telegram_status", status.name()).apply();
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void saveChatPhotoPath(long chatId, String path) throws org.json.JSONException {
        // Uses one key per chat, e.g. chat 42 is stored as chat_photo_42, and a later save for the
        // same chat overwrites it.
        preferences.edit().putString("chat_photo_" + chatId, path).apply();
    }

    public void sendPhoneNumber(String phoneNumber, LoginListener listener) {
        connect2();
        // The listener's deliver is handed to LoginResponseHandler; the authorization state that
        // follows arrives separately, as an update in onResult.
        client.send(new TdApi.SetAuthenticationPhoneNumber(phoneNumber, null), new LoginResponseHandler(listener::deliver));
    }

    public void sendLoginCode(String code, LoginListener listener) {
        connect2();
        client.send(new TdApi.CheckAuthenticationCode(code), new LoginResponseHandler(listener::deliver));
    }

    public void sendPassword(String password, LoginListener listener) {
        connect2();
        client.send(new TdApi.CheckAuthenticationPassword(password), new LoginResponseHandler(listener::deliver));
    }

    public void getUser(long userId, ResultDispatcher<TdApi.User> callback) {
        connect2();
        // Any answer that is not a User, an error for example, reaches the callback as null.
        client.send(new TdApi.GetUser(userId),
                result -> callback.dispatch(result instanceof TdApi.User ? (TdApi.User) result : null));
    }

    public void getUserById(long userId, ResultDispatcher<TdApi.User> callback) {
        getUser(userId, callback);
    }

    /**
     * Collects up to limit messages of a chat, newest first, from fromMessageId back to (not
     * including) sinceMessageId, asking TDLib again while each page is full. The callback gets 1
     * and the messages, or 0 and those collected before an error.
     */
    public void getChatMessages(long chatId, long fromMessageId, long sinceMessageId, int offset, int limit,
                                ArrayList<TdApi.Message> collected, ChatsCallback callback, int depth) {
        connect2();
        // Each request asks only for what is still missing, capped at 100: with limit 250 the
        // pages ask for 100, then 100, then 50.
        int page = Math.min(limit - collected.size(), 100);
        client.send(new TdApi.GetChatHistory(chatId, fromMessageId, depth == 0 ? offset : 0, page, false), result -> {
            // Any answer other than Messages ends the walk with status 0 and whatever the earlier
            // pages collected.
            if (!(result instanceof TdApi.Messages)) {
                callback.onResult(0, collected);
                return;
            }
            TdApi.Message[] messages = ((TdApi.Messages) result).messages;
            for (TdApi.Message message : messages) {
                // Stops at the first message at or below sinceMessageId, which is left out, or
                // once the limit is reached; both cases count as success.
                if (message.id <= sinceMessageId || collected.size() == limit) {
                    callback.onResult(1, collected);
                    return;
                }
                collected.add(message);
            }
            // An empty or short page means the history has run out. Otherwise the next page starts
            // from the oldest id seen; e.g. a page of 100 that returns 100 messages, none of them
            // old enough, recurses with depth 1 and the same collected list.
            if (messages.length == 0 || messages.length < page || collected.size() == limit) {
                callback.onResult(1, collected);
            } else {
                getChatMessages(chatId, messages[messages.length - 1].id, sinceMessageId, offset, limit, collected,
                        callback, depth + 1);
            }
        });
    }

    @Override
    public void onResult(TdApi.Object object) {
        // Only these four kinds of object are acted on; every other update or result is dropped
        // here.
        if (object instanceof TdApi.UpdateAuthorizationState) {
            onAuthorizationState(((TdApi.UpdateAuthorizationState) object).authorizationState);
        } else if (object instanceof TdApi.UpdateNewMessage) {
            notifyEvent(object, "EvbetroTelegram::UpdateMessages");
        } else if (object instanceof TdApi.UpdateMessageSendSucceeded) {
            notifyEvent(object, "EVENT_MESSAGE_SENT_SUCCESSFULLY");
        } else if (object instanceof TdApi.UpdateChatReadInbox) {
            notifyEvent(object, "EVENT_UPDATE_CONVERSATION_READ_INBOX");
        }
    }

    private void onAuthorizationState(TdApi.AuthorizationState state) {
        if (state instanceof TdApi.AuthorizationStateWaitTdlibParameters) {
            TdApi.SetTdlibParameters parameters = new TdApi.SetTdlibParameters();
            // The message, chat and file databases all live under the app's private files
            // directory.
            parameters.databaseDirectory = context.getFilesDir().getAbsolutePath() + "/tdlib";
            parameters.filesDirectory = context.getFilesDir().getAbsolutePath() + "/tdlib_files";
            parameters.useMessageDatabase = true;
            parameters.useChatInfoDatabase = true;
            parameters.useFileDatabase = true;
            parameters.apiId = apiId;
            parameters.apiHash = "";
            parameters.systemLanguageCode = Locale.getDefault().getLanguage();
            parameters.deviceModel = Build.MODEL;
            parameters.systemVersion = Build.VERSION.RELEASE;
            parameters.applicationVersion = "1.0";
            client.send(parameters, null);
            authState = "WAITING_FOR_PARAMETERS";
        } else if (state instanceof TdApi.AuthorizationStateWaitPhoneNumber) {
            authState = "WAITING_FOR_PHONE_NUMBER";
        } else if (state instanceof TdApi.AuthorizationStateWaitCode) {
            authState = "WAITING_FOR_LOGIN_CODE";
        } else if (state instanceof TdApi.AuthorizationStateWaitPassword) {
            authState = "WAITING_FOR_PASSWORD";
        } else if (state instanceof TdApi.AuthorizationStateReady) {
            // Only the ready and logging-out states change the stored status; the waiting states
            // change only authState.
            authState = "USER_LOGGED_IN";
            saveStatus(TelegramStatus.LOGGED_IN);
        } else if (state instanceof TdApi.AuthorizationStateLoggingOut) {
            authState = "USER_LOGGED_OUT";
            saveStatus(TelegramStatus.LOGGED_OUT);
        } else if (state instanceof TdApi.AuthorizationStateClosed) {
            // Dropping the closed client lets connect2 create a new one on the next request.
            client = null;
        }
        // Listeners run after authState is set, so getState already reports the new name, and they
        // run for every state, even one with no branch above.
        for (AuthListener listener : authListeners) {
            listener.onAuthStateChanged();
        }
        for (Object listener : listeners) {
            if (listener instanceof AuthListener) {
                ((AuthListener) listener).onAuthStateChanged();
            }
        }
    }

    private void notifyEvent(Object update, String event) {
        if (updateListener != null) {
            updateListener.onEvent(update, event);
        }
        // Iterating a CopyOnWriteArrayList works on a snapshot, so a listener may remove itself
        // while being notified without a ConcurrentModificationException.
        for (Object listener : listeners) {
            if (listener instanceof EventListener) {
                ((EventListener) listener).onEvent(update, event);
            }
        }
    }

    @Override
    public void onException(Throwable e) {
        // Exceptions that TDLib reports are only logged; nothing is retried and no listener is
        // told.
        Log.e("LauncherTelegramClient", "TDLib exception", e);
    }
}
