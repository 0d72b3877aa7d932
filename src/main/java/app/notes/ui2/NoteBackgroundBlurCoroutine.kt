/*
 * While the delete dialog is active, draws the view area inside boundsState into a bitmap, crops a
 * strip from it, blurs the strip below Android 12 and publishes it in blurredState. If a bitmap
 * ends up stored, the view model's state is marked with isBlurBgRead through a compare-and-set
 * retry loop. Any exception during capture leaves the published result null.
 */
package app.notes.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel
import notes.ui.NoteContentUiState

suspend fun NoteBackgroundBlurCoroutine(
    density: Density,
    uiState: State<NoteContentUiState>,
    view: View,
    viewModel: NoteContentViewModel,
    boundsState: MutableState<Rect?>,
    blurredState: MutableState<Bitmap?>
): Unit {
    val blurBackgroundCoroutine = suspend {
        if (uiState.value.isDeleteDialogActive) {
            // This read and the two below all take the same bounds value.
            val editorState = boundsState.component1()
            val backgroundBounds = boundsState.component1()
            val editorPosition =
                if (backgroundBounds != null) {
                    // The strip starts 168dp above the bottom of the bounds: at density 2.0 with a
                    // bounds height of 1000px, y = 1000 - 336 = 664.
                    backgroundBounds.height.toInt() - density.run { 168.dp.toPx().toInt() }
                } else 0
            val widthBounds = boundsState.component1()
            val editorWidth = widthBounds?.width?.toInt() ?: 0
            // This value is used as the strip's height: at density 2.0 it is 200px, so rows 664 to
            // 863 are kept.
            val backgroundWidth = density.run { 100.dp.toPx().toInt() }
            var blurred: Bitmap? = null
            try {
                if (editorState != null) {
                    // Render the view area covered by the bounds into an offscreen bitmap
                    val bitmap = Bitmap.createBitmap(
                        editorState.width.toInt(),
                        editorState.height.toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // Shifting by the bounds' top-left corner maps that point to the bitmap's
                    // origin before the view draws itself.
                    canvas.translate(-editorState.left, -editorState.top)
                    view.draw(canvas)

                    // A zero width or zero strip height skips cropping and leaves blurred null.
                    val cropped = if (editorWidth > 0 && backgroundWidth > 0) {
                        Bitmap.createBitmap(bitmap, 0, editorPosition, editorWidth, backgroundWidth)
                    } else null

                    cropped?.let {
                        val context = view.context
                        // RenderScript blur is only applied below Android 12
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            val renderScript = RenderScript.create(context)
                            val input = Allocation.createFromBitmap(renderScript, it)
                            val script = ScriptIntrinsicBlur.create(renderScript, input.element)
                            script.setRadius(25f)
                            script.setInput(input)
                            // The allocation serves as both input and output, so copyTo writes the
                            // blurred pixels back into the cropped bitmap; 25 is the largest
                            // radius this intrinsic accepts.
                            script.forEach(input)
                            input.copyTo(it)
                            renderScript.destroy()
                        }
                        // On Android 12 and later the cropped strip is stored without blurring.
                        blurred = it
                    }
                }
            } catch (ignored: Exception) {}

            // Publishes through the state's setter, including null when the capture failed or was
            // skipped.
            blurredState.component2().invoke(blurred)

            if (blurredState.component1() != null) {
                while (true) {
                    val contentState = viewModel.uiState.value
                    val contentUiState = contentState
                    val copy = contentUiState.copy(isBlurBgRead = true)
                    // If another update changed uiState between the read and the swap, the loop
                    // retries with a fresh snapshot, so no concurrent change is overwritten.
                    if (viewModel.uiState.compareAndSet(expect = contentState, update = copy))
                        break
                }
            }
        }
    }
    blurBackgroundCoroutine.invoke()
}
