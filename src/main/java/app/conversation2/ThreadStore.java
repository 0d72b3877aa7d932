package app.conversation2;

import app.chat.model.ThreadTagEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation as its last parameter, the shape a Kotlin suspend function has
 * when called from Java.
 */
public interface ThreadStore {
    Object countMatching(long id, String text, Continuation<? super Integer> continuation);

    Object upsert(ThreadTagEntity entry, Continuation<? super Unit> continuation);
}
