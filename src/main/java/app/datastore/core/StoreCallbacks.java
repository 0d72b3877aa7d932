/*
 * Three untyped callbacks, read, write and reportInitState, each returning an Object.
 */
package app.datastore.core;

public interface StoreCallbacks<T> {
    Object read();

    Object reportInitState();

    Object write();
}
