/*
 * Supplies a new, blank ARGB_8888 bitmap sized to the overlay's current width and height; both
 * must be positive.
 */
package app.ui.spotlight

import android.graphics.Bitmap

class ViewBitmapProvider(
    val menuView: SpotlightOverlayView
) : () -> Bitmap {
    override fun invoke(): Bitmap {
        val menuView1 = menuView
        val contentBitmap =
            Bitmap.createBitmap(menuView1.width, menuView1.height, Bitmap.Config.ARGB_8888)
        return contentBitmap
    }
}
