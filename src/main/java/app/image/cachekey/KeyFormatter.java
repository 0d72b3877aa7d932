package app.image.cachekey;

import loader.LoaderContext;

/**
 * Builds the string key for one data item, given the loader context.
 */
public interface KeyFormatter<T> {
    String format(T data, LoaderContext context);
}
