/*
 * Single-method contract that transforms data through a DataUpdateApi as a suspending call.
 */
package app.datastore.core;

import kotlin.coroutines.Continuation;

public interface DataUpdater<T> {
    Object transform(DataUpdateApi api, Continuation continuation);
}
