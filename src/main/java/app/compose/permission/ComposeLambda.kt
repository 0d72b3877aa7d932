/*
 * Implements one function object whose branch is chosen by $arity, with receiver and value holding
 * the captured objects that branch casts to. Branch 0 refreshes a PermissionStateHolder's status
 * and then forwards the Boolean to a callback. Branch 1 draws a circle on a DrawScope. Branch 2
 * builds and configures an e_2 view around a VideoPlayer state. Any other arity registers value
 * with the application context and returns a P_2. A receiver or value of the wrong type makes the
 * casts throw ClassCastException.
 */
package app.compose.permission

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.P_2
import androidx.compose.ui.platform.Q_2
import app.player.VideoPlayer
import app.ui.videoplayer.PlayerAttachListener
import app.ui.videoplayer.PlayerViewAttachListener
import app.video.VideoResizeMode
import com.google.android.exoplayer2.ui.e_2

class ComposeLambda(
    @JvmField public val `$arity`: Int,
    @JvmField public val `receiver`: Any?,
    @JvmField public val `value`: Any?,
) : (Any) -> Any {
  public override fun invoke(它: Any): Any {
    when (`$arity`) {
      0 -> {
        val it: Boolean = (`它` as Boolean)
        val dDseEntryPointScope: PermissionStateHolder = `receiver` as PermissionStateHolder
        // The status is recomputed before the callback runs, so the callback already sees an
        // updated statusState when it reads it.
        dDseEntryPointScope.statusState.value = dDseEntryPointScope.checkPermissionStatus()
        (`value` as (Boolean) -> Unit).invoke(it)
        return Unit
      }
      1 -> {
        val drawScope: DrawScope = (`它` as DrawScope)
        val center: Offset = Offset(drawScope.size.width / 2.0f, drawScope.size.height / 2.0f)
        // The radius is the state's number times half the width. For example, 0.5 on a
        // 200-pixel-wide area gives 0.5 * 100 = 50. Only the width is used, so height never limits
        // the circle.
        val radius: Float = ((`value` as State<*>).value as Number).toFloat() * (drawScope.size.width / 2.0f)
        drawScope.drawContext.canvas.drawCircle(center, radius, `receiver` as Paint)
        return Unit
      }
      2 -> {
        val context: Context = `它` as Context
        val pvInstance: e_2 = e_2(context)
        pvInstance.setUseController(false)
        // Player view resize-mode values for each video resize mode.
        val resizeMode: Int = when (`receiver` as VideoResizeMode) {
          VideoResizeMode.CENTER_CROP -> 4
          VideoResizeMode.FIXED_HEIGHT -> 2
          VideoResizeMode.FIXED_WIDTH -> 1
          VideoResizeMode.FILL -> 3
          VideoResizeMode.FIT -> 0
        }
        pvInstance.setResizeMode(resizeMode)
        pvInstance.setShutterBackgroundColor(0)
        // -1 is MATCH_PARENT in both dimensions, so the view fills its parent.
        pvInstance.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
        // Releases the player once the view is detached.
        if (!pvInstance.isAttachedToWindow) {
          pvInstance.setPlayer(null)
        } else {
          pvInstance.addOnAttachStateChangeListener(PlayerViewAttachListener(pvInstance, pvInstance))
        }
        val playerState: State<*> = `value` as State<*>
        // Sets the player once the view is attached.
        if (pvInstance.isAttachedToWindow) {
          pvInstance.setPlayer(playerState.value as VideoPlayer)
        } else {
          pvInstance.addOnAttachStateChangeListener(PlayerAttachListener(pvInstance, pvInstance, playerState))
        }
        return pvInstance
      }
      else -> {
        val applicationContextCompat: Context = `receiver` as Context
        val context3: Context = applicationContextCompat.applicationContext
        // The callbacks are registered on the application context rather than on receiver itself.
        context3.registerComponentCallbacks(`value` as Q_2)
        return P_2(applicationContextCompat, `value` as Q_2)
      }
    }
  }
}
