/*
 * Runs five small deferred actions selected by type: setting a merge item's icon, refreshing an
 * onboarding header, re-enabling onboarding dock clicks, delegating to xx.d, and a one-time
 * cleanup of an exoplayer output provider.
 */
package app.callbacks

import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.MergeListItem
import com.daldatia.ui.onboarding.setup.HeaderBottom
import com.daldatia.ui.onboarding.setup.dock.OnboardingDockView
import com.yandex.mobile.ads.impl.xx
import kotlin.jvm.internal.Ref

class ViewRunnable(val receiver: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val model = receiver as MergeListItem
                model.iconView.setImageResource(2131231342)
            }
            1 -> {
                val bottom = receiver as HeaderBottom
                bottom.refresh()
            }
            2 -> {
                val view = receiver as OnboardingDockView
                // Opens the click gate that DockClickListener's dock branch checks.
                view.clicksEnabled = true
            }
            3 -> xx.d(receiver as Ref.ObjectRef<*>)
            else -> {
                val outputProvider = receiver as com.google.android.exoplayer2.drm.b_2.d_2
                // This branch sets e to true at its end, so a second run returns here and does
                // nothing.
                if (outputProvider.e) {
                    return
                }
                val value = outputProvider.d
                // When d is null the callback is skipped, but removal and marking still happen.
                value?.b(outputProvider.c)
                outputProvider.`this$0`.n.remove(outputProvider)
                outputProvider.e = true
            }
        }
    }
}
