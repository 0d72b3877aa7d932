/*
 * Defines an image loader: it exposes a memory cache, request defaults and a ComponentRegistry,
 * and runs an ImageRequest either queued, giving back a RequestDisposable, or through a suspending
 * execute that takes a continuation.
 */
package app.imageload;

import android.content.Context;
import app.image.utils.BitmapPool;
import app.image.utils.DefaultsHolder;
import app.request.ImageRequest;
import app.request.ImageResult;
import app.request.RequestDefaults;
import app.request.RequestDisposable;
import coil.memory.MemoryCache;
import wj.d_2;

public interface ImageLoader {

    MemoryCache getMemoryCache();

    RequestDefaults getDefaults();

    ComponentRegistry getComponents();

    RequestDisposable enqueue(ImageRequest request);

    Object execute(ImageRequest request, d_2<? super ImageResult> continuation);

    public static final class Builder {

        public final Context context;
        public final RequestDefaults defaults;
        public final BitmapPool bitmapPool;

        public Builder(Context context) {
            // Keeps the application context instead of the one passed in, so the builder does not
            // hold a shorter-lived context such as an Activity.
            this.context = context.getApplicationContext();
            // Every builder gets the shared DefaultsHolder.DEFAULTS but its own new BitmapPool.
            this.defaults = DefaultsHolder.DEFAULTS;
            this.bitmapPool = new BitmapPool();
        }
    }
}
