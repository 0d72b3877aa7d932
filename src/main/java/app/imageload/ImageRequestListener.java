/*
 * Extends ImageRequest.Listener with a shared EMPTY instance and a Defaults holder whose
 * DEFAULT_SIZE is built as Dimension(7).
 */
package app.imageload;

import app.handlers.Dimension;
import app.request.ImageRequest;

public interface ImageRequestListener extends ImageRequest.Listener {

    // Shared instance that keeps every default callback.
    ImageRequestListener EMPTY = new ImageRequestListener() {};

    public interface Defaults {

        public static final Dimension DEFAULT_SIZE = new Dimension(7);
    }
}
