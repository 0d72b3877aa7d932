package app.ui.actions

import android.app.TimePickerDialog
import android.view.View
import app.callbacks3.PermissionResult
import app.callbacks3.ScreenType
import java.util.Calendar
import util.Platform

class DialogClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as AlarmSlot).run {
                    val currentTime = Calendar.getInstance()
                    TimePickerDialog(
                        context,
                        R.style.TimePickerStyle,
                        TimeSetListener(this),
                        currentTime.get(Calendar.HOUR_OF_DAY),
                        currentTime.get(Calendar.MINUTE),
                        true
                    ).show()
                }
            }

            1 -> (target as PermissionResult).navigationManager.navigateTo(ScreenType.ARCHIVE)
            else -> {
                val controlView = (target as com.google.android.exoplayer2.ui.d_2.a_2).`this$0$`
                val player = controlView.Q
                if (player != null) {
                    val builder = player.trackBuilder()
                    val unused = Platform.apiLevel
                    player.setTrackSelectionParameters(
                        builder.buildUpon().clearOverridesOfType(1).setTrackType(1).build()
                    )
                    controlView.l0.k[1] = controlView.resources.getString(R.string.pref_subtitle_on)
                    controlView.n0.dismiss()
                }
            }
        }
    }
}
