/*
 * Runs one deferred action picked by kind, casting the untyped target to the type each branch
 * expects; a target and kind that don't match throw ClassCastException. The largest branch, kind
 * 1, drives a constraint-tracking worker. It reads a delegate class name from the input data,
 * builds the delegate through the worker factory, loads the stored work spec and checks its
 * constraints. It then either starts the delegate or completes the worker's future with Failure or
 * Retry. Other branches open an icon pack bottom sheet, show the soft keyboard, step a
 * drag-and-drop auto-scroll, or log a warning and complete a pending task.
 */
package app.settings.general

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.dragdrop2.DragDropScrollRecyclerView
import app.worker.WorkerLogging
import app.worker.WorkerTags
import com.evbetro.ratioicons.bottomsheet.IconPackSettingsBottomSheet
import com.google.common.util.concurrent.ListenableFuture
import com.yandex.mobile.ads.impl.o81
import com.yandex.mobile.ads.impl.sl1
import uf.I_2

class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val parent = target as GeneralSettingsFragment
                // The sheet goes on the child fragment manager, so it belongs to this fragment,
                // and its tag is the literal text javaClass.
                IconPackSettingsBottomSheet().show(parent.childFragmentManager, "javaClass")
                parent.updateHighlight()
            }
            1 -> {
                val parent = target as ConstraintTrackingWorker
                // Nothing more is done once the future is cancelled.
                if (parent.future.isCancelled) {
                    return
                }
                val delegateClassName =
                    parent.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = Logger.get()
                // A null name and an empty name both end in Failure before any worker is built.
                if (delegateClassName.isNullOrEmpty()) {
                    logger.c(WorkerLogging.TAG, "No worker to delegate to.")
                    parent.future.set(ListenableWorker.Result.Failure())
                    return
                }
                val delegate: ListenableWorker? =
                    parent.workerFactory.b(parent.applicationContext, delegateClassName, parent.c)
                parent.delegate = delegate
                // The factory can return null for a class it cannot build, and that also ends in
                // Failure.
                if (parent.delegate == null) {
                    logger.a(WorkerLogging.TAG, "No worker to delegate to.")
                    parent.future.set(ListenableWorker.Result.Failure())
                    return
                }
                val workManagerImpl = WorkManagerImpl.getInstance(parent.applicationContext)
                val workSpecDao = workManagerImpl.workDatabase.workSpecDao()
                val constraintsMet =
                    workSpecDao.getWorkSpec(parent.id.toString())
                // Despite its name, this value is the work spec for this worker's id, and without
                // it there is nothing to check constraints against.
                if (constraintsMet == null) {
                    parent.future.set(ListenableWorker.Result.Failure())
                } else {
                    val trackers = workManagerImpl.trackers
                    // The worker itself is passed as the tracker's callback, and replace installs
                    // only this one spec before the check.
                    val controller = WorkConstraintsTrackerImpl(trackers, parent)
                    controller.replace(listOf(constraintsMet))
                    // Unmet constraints end in Retry and not Failure, so the work is run again
                    // later.
                    if (!controller.areAllConstraintsMet(parent.id.toString())) {
                        logger.a(WorkerLogging.TAG, "Constraints not met for delegate $delegateClassName. Requesting retry.")
                        parent.future.set(ListenableWorker.Result.Retry())
                    } else {
                        logger.a(WorkerLogging.TAG, "Constraints met for delegate $delegateClassName")
                        try {
                            val innerJob: ListenableFuture<ListenableWorker.Result> =
                                parent.delegate!!.startWork()
                            // On a successful start this branch does not set the future itself;
                            // the listener built from the worker and the inner future runs on the
                            // worker's background executor.
                            innerJob.addListener(WorkerTags(0, parent, innerJob), parent.backgroundExecutor)
                        } catch (throwable: Throwable) {
                            logger.b(
                                WorkerLogging.TAG,
                                "Delegated worker $delegateClassName threw exception in startWork.",
                                throwable,
                            )
                            // If startWork throws, a flag read under a lock decides whether the
                            // result is Retry or Failure.
                            synchronized(parent.d) {
                                if (parent.e) {
                                    logger.a(WorkerLogging.TAG, "Constraints were unmet, Retrying.")
                                    parent.future.set(ListenableWorker.Result.Retry())
                                } else {
                                    parent.future.set(ListenableWorker.Result.Failure())
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val parent = target as View
                val imm = parent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A flag value of 0 asks for the keyboard with no extra options.
                imm.showSoftInput(parent, 0)
            }
            3 -> o81.c(target as o81)
            4 -> sl1.b_2.b(target as sl1)
            5 -> {
                val p = target as DragDropScrollRecyclerView
                // UP and DOWN scroll by scrollStep pixels in opposite directions and then call
                // continueScroll. For example, a step of 20 moves by -20 or +20 on the y axis.
                when (p.scrollDirection) {
                    DragDropScrollRecyclerView.ScrollDirection.UP -> {
                        p.scrollBy(0, -p.scrollStep)
                        p.continueScroll()
                    }
                    DragDropScrollRecyclerView.ScrollDirection.DOWN -> {
                        p.scrollBy(0, p.scrollStep)
                        p.continueScroll()
                    }
                    DragDropScrollRecyclerView.ScrollDirection.IDLE -> {
                        // Removing every pending callback on the handler ends the scroll loop, and
                        // isAutoScrolling is cleared to match.
                        p.scrollHandler.removeCallbacksAndMessages(null)
                        p.isAutoScrolling = false
                    }
                    else -> {
                    }
                }
            }
            else -> {
                val p = target as I_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + p.a.action +
                        " Releasing WakeLock."
                )
                // trySetResult completes the task with null and does nothing if the task is
                // already complete.
                p.b.trySetResult(null)
            }
        }
    }
}
