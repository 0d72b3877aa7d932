/*
 * Converts a value of type T into a V, given Coil request Options.
 */
package app.data.mapper;

import coil.request.Options;

public interface Mapper<T, V> {
    V map(T data, Options context);
}
