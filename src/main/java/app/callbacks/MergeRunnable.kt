/*
 * Runs one action chosen by kind on a target cast to that branch's type. Kind 0 picks the
 * conversation to merge into, starts the merge through the repository and, without waiting for it,
 * animates every list item toward the screen midpoint while fading the buttons and status text,
 * whose end actions carry on the flow. Kind 1 opens the system home-app settings, kind 2 launches
 * a permission change in the view model's scope, and any other kind saves a PreferenceQueue to
 * shared preferences.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Point
import android.provider.Settings
import android.util.Log
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.settings.general.GeneralSettingsFragment
import app.usagepermission.ui.UsagePermissionFragment
import com.evbetro.bllocjavatree.data.databases.conversations.MergeStartCallback
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.MergeListItem
import kotlinx.coroutines.launch
import model.Conversation
import premium.ads.preloadAds
import storage.PreferenceQueue

class MergeRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                target as MergeConversationsView

                // Only conversations with count > 1 are counted. If exactly one is found it
                // becomes the target; if none are, the first selected item is used; if there are
                // two or more, the selection is rejected. For example, counts [1, 3, 1] pick the
                // second, [1, 1] picks the first, and [2, 4] shows the toast.
                val selectedItems = target.selectedConversations
                var selectedCount = 0
                var firstSelected: Conversation? = null
                for (conversation in selectedItems) {
                    if (conversation.count > 1) {
                        selectedCount++
                        firstSelected = conversation
                    }
                }

                if (selectedCount <= 1) {
                    if (selectedCount < 1) {
                        firstSelected = selectedItems[0]
                    }
                } else firstSelected = null

                if (firstSelected == null) {
                    Toast.makeText(target.context, R.string.merge_not_valid_selection, Toast.LENGTH_SHORT).show()
                    return
                }

                val repository = target.database
                val others = ArrayList<Conversation>()
                // Every other selected conversation is matched by id, so entries sharing the
                // target's id are left out of the merge list.
                for (conversation in target.selectedConversations) {
                    if (conversation.id != firstSelected.id) {
                        others.add(conversation)
                    }
                }
                // The merge runs through MergeStartCallback once the target conversation loads;
                // the animations below start straight away and do not depend on it.
                repository.loadConversation(firstSelected, MergeStartCallback(repository, others, firstSelected))

                Log.v("MessagesRepository", "attemptMerge: do something")
                val finalFirstSelected = firstSelected

                var animationIndex = 0
                while (animationIndex < target.itemsContainer.childCount) {
                    val element = target.itemsContainer.getChildAt(animationIndex) as MergeListItem
                    element.overlay.animate().alpha(0f).setDuration(100)
                    val pos = IntArray(2)
                    element.getLocationOnScreen(pos)
                    val point2 = Point(pos[0], pos[1])


                    // realX is the element's horizontal centre in screen pixels, and diff is how
                    // far that centre must move to reach the midpoint. For example, x 100 and
                    // width 200 give realX 200, and a midpoint of 540 gives a translationX of 340.
                    val positionX = point2.x
                    val width = element.width
                    val realX = positionX + width / 2
                    Log.d(
                        "MergeListElement", "animateMerge: positionX:" +
                            positionX + "|width:" + width + "|realX:" + realX
                    )
                    val midpoint = element.getScreenMidpoint()
                    Log.d("MergeListElement", "animateMerge: midpoint:$midpoint")
                    val diff = midpoint - realX
                    // Each item slides for 400 ms with an overshoot of tension 3, and ViewRunnable
                    // kind 0 runs on it when its animation ends.
                    element.animate().translationX(diff.toFloat()).setDuration(400)
                        .setInterpolator(OvershootInterpolator(3f))
                        .withEndAction(ViewRunnable(element, 0))
                    animationIndex++
                }
                // The id of the chosen conversation is passed on, so the step after the fade knows
                // which conversation was kept.
                target.buttonsLayout.animate().alpha(0f).setDuration(200)
                    .withEndAction(HideProgressRunnable(target, finalFirstSelected.id))

                target.statusText.animate().alpha(0f).setDuration(200)
                    .withEndAction(UiActionRunnable(target, 0))
            }

            1 -> {
                target as GeneralSettingsFragment
                target.updateHighlight()
                val context = target.requireContext()
                // Ads are preloaded before the user leaves for the system home-app settings.
                preloadAds()
                val intent = Intent(Settings.ACTION_HOME_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

            2 -> {
                target as UsagePermissionFragment
                val model = target.viewModel
                // The suspend call runs in viewModelScope, so it is cancelled if the view model is
                // cleared first.
                model.viewModelScope.launch {
                    model.onNotificationPermissionSwitchChange()
                }
            }

            else -> {
                target as PreferenceQueue
                // Holding the items lock stops other code that locks on the list from changing it
                // mid-write. Each item is followed by the separator, the last one included, so [a,
                // b] with "," is stored as "a,b,". commit writes synchronously on the calling
                // thread.
                synchronized(target.items) {
                    val editor = target.prefs.edit()
                    val key = target.key
                    val builder = StringBuilder()
                    for (item in target.items) {
                        builder.append(item)
                        builder.append(target.separator)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
        }
    }

}
