/*
 * Pauses a GLSurfaceView while the state reads playing and resumes it otherwise; surfaces of other
 * types are left untouched.
 */
package app.ui.videoplayer

import M.i0_2
import android.opengl.GLSurfaceView
import com.google.android.exoplayer2.ui.e_2

public class SurfacePauseResumeLambda(private val isPlayingState: i0_2<Boolean>) : Function1<e_2, Unit> {
    override fun invoke(it: e_2) {
        val isPlaying = isPlayingState.value
        val surfaceView = it.f
        if (isPlaying) {
            if (surfaceView is GLSurfaceView) {
                surfaceView.onPause()
            }
        } else {
            if (surfaceView is GLSurfaceView) {
                surfaceView.onResume()
            }
        }
    }
}
