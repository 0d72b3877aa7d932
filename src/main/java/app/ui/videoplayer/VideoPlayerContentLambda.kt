/*
 * Renders VideoComposables.VideoSurface with the stored arguments and discards its second
 * parameter after converting it to an Int.
 */
package app.ui.videoplayer

import M.i_2
import androidx.compose.ui.e_2
import app.news.VideoComposables
import app.ui.videooptions.VideoResizeMode

public class VideoPlayerContentLambda(
    private val modifier: e_2,
    private val iconRes: Int,
    private val resizeMode: VideoResizeMode,
    private val showControls: Boolean,
    private val changed: Int
) : Function2<i_2, Any, Unit> {
    override fun invoke(composer: i_2, any: Any) {
        (any as Number).toInt()
        // OR-ing with 0x1 sets the lowest bit of changed, so 4 becomes 5.
        VideoComposables.VideoSurface(
            modifier,
            iconRes,
            resizeMode,
            showControls,
            composer,
            changed or 0x1
        )
    }
}
