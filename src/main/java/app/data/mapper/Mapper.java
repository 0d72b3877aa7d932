package app.data.mapper;

import loader.LoaderContext;

/**
 * Converts T to V. Implementations may return null, as UriToFileMapper does.
 */
public interface Mapper<T, V> {
    V map(T data, LoaderContext context);
}
