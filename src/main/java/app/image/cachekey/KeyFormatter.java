/*
 * Declares one method that turns a data value plus Coil request Options into a string key.
 */
package app.image.cachekey;

import coil.request.Options;

public interface KeyFormatter<T> {
    String generateKey(T data, Options context);
}
