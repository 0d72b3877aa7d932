package app.datastore.core;

/**
 * What a store holds at a point in time: a value (ImmutableData) or a failure (DataFailure).
 */
public abstract class DataState<T> {
}
