/*
 * A DataState variant that only holds the Throwable passed to its constructor.
 */
package app.datastore.core;

public final class DataFailure<T> extends DataState<T> {
    public final Throwable exception;

    public DataFailure(Throwable exception) {
        this.exception = exception;
    }
}
