/*
 * Handles a view click by kind, casting target to the type that kind needs. Kind 0 opens a time
 * picker for an AlarmSlot, 1 syncs wallpaper selection in an onboarding dialog and reports the
 * pick with its position, and any other kind calls ConversationView.handleClick.
 */
package app.ui.actions

import android.app.TimePickerDialog
import android.view.View
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import com.daldatia.ui.onboarding.setup.wallpaper.OnboardingWallpaperListView
import java.util.Calendar

class OptionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as AlarmSlot).run {
                    val currentTime = Calendar.getInstance()
                    // Starts at the current hour and minute, and the final true selects 24-hour
                    // mode.
                    TimePickerDialog(
                        context,
                        R.style.TimePickerStyle,
                        AlternateTimeSetListener(this),
                        currentTime.get(Calendar.HOUR_OF_DAY),
                        currentTime.get(Calendar.MINUTE),
                        true
                    ).show()
                }
            }

            1 -> {
                (target as OnboardingWallpaperListView.WallpaperDialog).run {
                    // If several entries equal selected, the last index wins; if a non-null
                    // selected matches none, index 0 is reported.
                    var newIndex = 0
                    adapter.items.forEachIndexed { index, wallpaper ->
                        wallpaper.isSelected = (wallpaper == selected)
                        if (wallpaper.isSelected) {
                            newIndex = index
                        }
                    }
                    val newItem = selected
                    adapter.notifyDataSetChanged()
                    if (newItem != null) {
                        adapter.listener?.onSelected(newItem, newIndex)
                    }
                }
            }
            else -> {
                (target as ConversationView).handleClick()
            }
        }
    }
}
