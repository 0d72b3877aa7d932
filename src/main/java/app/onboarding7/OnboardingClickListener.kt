/*
 * Routes one click to one of three actions, chosen by `mode`. Mode 0 skips the current onboarding
 * story. Mode 1 logs the continue click and starts ContinueClickedJob with the search engine
 * dialog's view model. Any other value calls `A()` on a StartLikeProActivity. `target` must have
 * the type its mode casts to, or the cast throws ClassCastException.
 */
package app.onboarding7

import android.view.View
import app.search3.ContinueClickedJob
import app.search3.SearchEngineDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import Dc.e_2
import Pl.a_2
import Zk.X_2
import Zk.f_2

class OnboardingClickListener(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 is what OnboardingStoryFragment installs on its next-tap area.
                val fragment = target as OnboardingStoryFragment
                // Skip the current story: stop its progress animation and report it as finished
                val storyView = fragment.binding.storiesProgress
                val index = storyView.currentIndex
                // A negative index means no story item is active, so a tap does nothing.
                if (index >= 0) {
                    val item = storyView.storyViews[index]
                    storyView.isSkipping = true
                    // The listener is removed before `cancel()`, so cancelling does not report an
                    // end through the old listener; the finish is reported once, by the explicit
                    // callback below.
                    item.progressAnimation?.setAnimationListener(null)
                    item.progressAnimation?.cancel()
                    item.callback?.onFinished()
                }
            }
            1 -> {
                val vm = (target as SearchEngineDialog).viewModel
                a_2.a.a("onContinueClicked")
                f_2.c(e_2.i(vm), X_2.c, null, ContinueClickedJob(vm, null), 2)
            }
            else -> {
                val activity = target as StartLikeProActivity
                activity.A()
            }
        }
    }
}
