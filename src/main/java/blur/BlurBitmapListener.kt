/*
 * Bridges blur-manager callbacks into Compose state: on each completed blur it copies the
 * manager's crop rect, then its blurred bitmap, into the two MutableState holders it was built
 * with, so readers recompose.
 */
package blur

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import com.evbetro.blurview.BlurViewManager

class BlurBitmapListener(
    private val backgroundBitmapSize: MutableState<Rect>,
    private val backgroundBitmap: MutableState<Bitmap?>,
) : BlurViewManager.BlurListener {

    override fun onBlurComplete() {
        backgroundBitmapSize.value = BlurViewManager.getInstance().cropRect
        updateBitmapIfNeeded()
    }

    private fun updateBitmapIfNeeded() {
        val manager = BlurViewManager.getInstance()
        // Bitmap is null whenever the manager's blur is off.
        backgroundBitmap.value = if (manager.enabled) manager.blurredBitmap else null
    }
}
