/*
 * Shows the image view and puts a drawable or bitmap result into it. The container is shown on
 * every call, even when the result is null.
 */
package app.bindings2

import android.view.View
import android.widget.ImageView
import imageloading.ImageResult
import images.ImageContainer

internal class ImageResultHandler(private val container: ImageContainer, private val imageView: ImageView) : (ImageResult?) -> Unit {
    override fun invoke(it: ImageResult?) {
        if (it != null) {
            imageView.visibility = View.VISIBLE
            if (it is ImageResult.DrawableResult) {
                imageView.setImageDrawable(it.drawable)
            } else if (it is ImageResult.BitmapResult) {
                imageView.setImageBitmap(it.bitmap)
            }
        }

        container.visibility = View.VISIBLE
    }
}
