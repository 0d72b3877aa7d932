/*
 * Wraps one target object and serves as several unrelated callbacks, each of which casts the
 * target to the type it needs. An instance therefore works only for the callbacks that match its
 * target. Task results are forwarded to a completion source, the success continuation wraps the
 * target as an already completed task, and a keyboard close is logged under the target's tag.
 */
package app.ui.actions;

import keyboard.LogTagHolder;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;

import java.util.Objects;

public final class TaskResultForwarder implements AlarmSlotStore.ScheduleListener,
        Continuation, OnSoftKeyboardCloseListener, SuccessContinuation {

    public final Object target;

    public TaskResultForwarder(Object target) {
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        boolean successful = task.isSuccessful();
        TaskCompletionSource completionSource = (TaskCompletionSource) target;
        if (successful) {
            completionSource.trySetResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task is expected to carry an exception; requireNonNull throws rather than
        // passing null on.
        Objects.requireNonNull(exception);
        completionSource.trySetException(exception);
        return null;
    }

    @Override
    public Task then(Object input) {
        // The input is ignored, and the returned task is already complete with the target as its
        // result.
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.a_2.a_3) target);
    }

    @Override
    public void onKeyboardClose() {
        Log.d(((LogTagHolder) target).tag, "Closed soft keyboard");
    }
}
