/*
 * Store contract: getData exposes the stored values as a Flow, and updateData applies a suspending
 * transform to the current value, then resumes the given continuation.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataStore<T> {
    Object updateData(Function2<? super T, ? super Continuation<? super T>, ? extends Object> function2, Continuation<? super T> continuation);

    Flow<T> getData();
}
