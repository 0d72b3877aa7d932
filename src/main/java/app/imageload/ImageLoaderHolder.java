/*
 * Creates one ImageLoader on first use and returns that same one to each later caller. The first
 * call picks the source: if the application context implements NotificationProcessor, its loader
 * is used; otherwise ChartKt.createImageLoader builds one.
 */
package app.imageload;

import android.content.Context;
import app.font.ChartKt;

public final class ImageLoaderHolder {

    public static final ImageLoaderHolder INSTANCE;
    /**
     * Written only inside the INSTANCE lock, but read without the lock on the fast path.
     */
    public static ImageLoader imageLoader;

    static {
        INSTANCE = new ImageLoaderHolder();
    }

    public static final ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader2 = imageLoader;
        if (imageLoader2 == null) {
            synchronized (INSTANCE) {
                // Read again under the lock, so two threads that both saw null create only one
                // loader.
                imageLoader2 = imageLoader;
                if (imageLoader2 == null) {
                    Context applicationContext = context.getApplicationContext();
                    NotificationProcessor processor = applicationContext instanceof NotificationProcessor ? (NotificationProcessor) applicationContext : null;
                    if (processor != null) {
                        imageLoader2 = processor.getImageLoader();
                    } else {
                        // The context passed in is handed on here, not applicationContext.
                        imageLoader2 = ChartKt.createImageLoader(context);
                    }
                    imageLoader = imageLoader2;
                }
            }
        }
        return imageLoader2;
    }
}
