/*
 * Delivers one result to a callback on the thread that created the dispatcher, if that thread has
 * a Looper. Otherwise it delivers on a fresh thread, named when a thread name was given. The
 * Looper check happens once, in the constructor. The two nested callbacks release what they hold
 * after their first result.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;

import org.drinkless.tdlib.TdApi;

import app.message.MessageUtils;

/**
 * Helper class to allow dispatching results on a Looper thread and handling the corner case where
 * this class is instantiated from a background thread without a Looper present.
 */
public final class ResultDispatcher<T> implements Handler.Callback {
    public Handler handler;
    public ResultCallback<T> callback;
    public final boolean hasNoLooper;
    public final String threadName;

    public interface ResultCallback<E> {
        void onResult(E result);
    }

    /**
     * Carries one value into the callback. onResult passes it to apply and then drops the
     * reference.
     */
    public static abstract class ArgCallback<T, E> implements ResultCallback<E> {
        public T value;

        public ArgCallback(T value) {
            this.value = value;
        }

        public final void onResult(E result) {
            apply(value, result);
            this.value = null;
        }
        public abstract void apply(T value, E result);
    }

    /**
     * args must be set before onResult runs, holding the MessageEntity at index 0 and the
     * ResultDispatcher at index 1. A null user sets the sender to "sender_other".
     */
    public static abstract class SenderNameCallback<E> implements ResultCallback<E> {
        public Object[] args;

        public final void onResult(E result) {
            MessageEntity message = (MessageEntity) args[0];
            ResultDispatcher<MessageEntity> dispatcher = (ResultDispatcher<MessageEntity>) args[1];
            TdApi.User user = (TdApi.User) result;
            if (user == null) {
                message.sender = "sender_other";
                dispatcher.dispatch(message);
            } else {
                message.sender = MessageUtils.getUserDisplayName((TdApi.User) result);
                dispatcher.dispatch(message);
            }

            this.args = null;
        }
    }

    public ResultDispatcher(String threadName, ResultCallback<T> callback) {
        this.threadName = threadName;
        this.callback = callback;
        this.hasNoLooper = Looper.myLooper() == null;
        if (!hasNoLooper) {
            this.handler = new Handler(Looper.myLooper(), this);
        }
    }

    public ResultDispatcher(ResultCallback<T> callback) {
        this.threadName = null;
        this.callback = callback;
        this.hasNoLooper = Looper.myLooper() == null;
        if (!hasNoLooper) {
            this.handler = new Handler(Looper.myLooper(), this);
        }
    }

    /**
     * The task clears callback and handler after it runs, so each dispatcher delivers a single
     * result.
     */
    public final void dispatch(final T result) {
        Runnable task = new Runnable() {
            public void run() {
                callback.onResult(result);
                callback = null;
                handler = null;
            }
        };
        if (hasNoLooper) {
            if (threadName != null) {
                new Thread(task, threadName).start();
            } else {
                new Thread(task).start();
            }
        } else {
            handler.post(task);
        }
    }

    /**
     * Posted Runnables bypass this method. It runs only for messages sent to the handler whose obj
     * is a Runnable.
     */
    public final boolean handleMessage(Message resultMessage) {
        ((Runnable) resultMessage.obj).run();
        return true;
    }

}
