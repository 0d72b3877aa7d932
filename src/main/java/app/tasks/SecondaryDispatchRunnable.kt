/*
 * Dispatches one of eight deferred actions by type: starting delayed work when its constraints are
 * met and arming a WorkTimer, releasing and clearing a DivView's children, handing the setup
 * dialog's done coroutine to BuildersKt.c, calling HeaderTop.divider, delegating to f_2.a, c32.h
 * or xx0.e, or handing an about-fragment task to the fragment's lifecycle scope. Each branch casts
 * the receiver to the class its type needs.
 */
package app.tasks

import app.base.fragment.AboutSettingsFragment
import androidx.work.Logger
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.daldatia.ui.onboarding.setup.HeaderTop
import com.vungle.ads.internal.presenter.f_2
import com.yandex.mobile.ads.impl.c32
import com.yandex.mobile.ads.impl.xx0
import app.conversations.setup.ConversationsSetupDialog
import app.conversations.setup.DoneButtonClickedCoroutine
import coroutines.BuildersKt
import coroutines.Dispatchers
import divview.DivView
import ownerscopes.LifecycleScopeKt
import redirect.ActivityRedirect
import scopes.ViewModelScopeKt
import worktimer.WorkTimer

class SecondaryDispatchRunnable(val receiver: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val s = receiver as DelayMetCommandHandler
                // i works as a start guard: only a run that finds 0 proceeds and sets it to 1, and
                // any later run just logs that work already started.
                if (s.i == 0) {
                    s.i = 1
                    Logger.get().a(DelayMetCommandHandler.o, "onAllConstraintsMet for " + s.e)
                    // If this check passes, a timer is armed for the work spec; otherwise s.d()
                    // runs and no timer is set.
                    if (s.f.f.h(s.n, null)) {
                        val timer = s.f.e
                        val workSpec = s.e
                        // The reset and both map writes happen under timer.d's lock, so the
                        // runnable map and the handler map stay in step for the same workSpec.
                        synchronized(timer.d) {
                            Logger.get().a(WorkTimer.e, "Starting timer for " + workSpec)
                            timer.a(workSpec)
                            val timerRunnable = WorkTimer.WorkTimerRunnable(timer, workSpec)
                            timer.b.put(workSpec, timerRunnable)
                            timer.c.put(workSpec, s)
                            // The delay is 600000 ms, which is 10 minutes.
                            timer.a.a.postDelayed(timerRunnable, 600000L)
                        }
                    } else {
                        s.d()
                    }
                } else {
                    Logger.get().a(DelayMetCommandHandler.o, "Already started work for " + s.e)
                }
            }
            1 -> {
                val divView = receiver as DivView
                var i = 0

                // childCount is reread on every pass, and i is incremented before getChildAt(i -
                // 1), so index 0 is visited first; a null child throws IndexOutOfBoundsException.
                while (i < divView.childCount) {
                    i++
                    val childAt = divView.getChildAt(i - 1)
                        ?: throw IndexOutOfBoundsException()

                    ActivityRedirect.visit(
                        divView.`getReleaseViewVisitor$div_release`(), childAt
                    )
                }

                // Views are removed only after every child has been passed to the release visitor.
                divView.removeAllViews()
            }
            2 -> {
                val setupDialog = receiver as ConversationsSetupDialog
                val vm = setupDialog.viewModel
                BuildersKt.c(
                    ViewModelScopeKt.getViewModelScope(vm), Dispatchers.c, null,
                    DoneButtonClickedCoroutine(vm, null), 2
                )
            }
            3 -> {
                val top = receiver as HeaderTop
                top.divider()
            }
            4 -> f_2.a(receiver as f_2)
            5 -> c32.h(receiver as c32)
            6 -> xx0.e(receiver as xx0)
            else -> {
                val fragment = receiver as AboutSettingsFragment
                // Unlike the other coroutine branches, this one uses the fragment's lifecycle
                // scope rather than a view model scope.
                BuildersKt.c(
                    LifecycleScopeKt.getLifecycleScope(fragment), null, null,
                    AboutSettingsFragment.ScopedTask(null, fragment), 3
                )
            }
        }
    }
}
