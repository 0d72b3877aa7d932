package imageloading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * A loaded image: either a drawable or a bitmap.
 */
sealed class ImageResult {
    class DrawableResult(val drawable: Drawable) : ImageResult()

    class BitmapResult(val bitmap: Bitmap) : ImageResult()
}
