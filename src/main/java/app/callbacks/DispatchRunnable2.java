/*
 * Runnable that dispatches on kind. Kind 0 runs a TagMenuView's onDismiss if set. Kind 1 fades a
 * FadeInHolder's view to full opacity over 300 ms. Kind 2 delivers a LottieTask's result to its
 * listeners. Any other kind hands the target to com.vungle.ads.r_2.b.
 */
package app.callbacks;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;

import java.util.ArrayList;
import java.util.Iterator;

import animation.FadeInHolder;
import logging.Logger;

public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        Object obj;
        Object item = this.target;
        switch (this.kind) {
            case 0:
                TagMenuView tagMenuView = (TagMenuView) item;
                if (tagMenuView.onDismiss != null) {
                    tagMenuView.onDismiss.run();
                    return;
                }
                return;
            case 1:
                FadeInHolder holder = (FadeInHolder) item;
                holder.view.animate().alpha(1.0f).setDuration(300L).start();
                return;
            case 2:
                LottieTask task = (LottieTask) item;
                LottieResult result = task.d;
                // A non-null result.a goes to every listener in task.a; otherwise result.b is
                // taken as the error for the listeners in task.b.
                if (result != null && (obj = result.a) != null) {
                    synchronized (task) {
                        // Listeners are copied before the loop, so one that adds or removes
                        // listeners inside onResult does not disturb the iteration.
                        Iterator it = new ArrayList(task.a).iterator();
                        while (it.hasNext()) {
                            ((LottieListener) it.next()).onResult(obj);
                        }
                    }
                    return;
                }
                if (result != null) {
                    Throwable th = result.b;
                    synchronized (task) {
                        ArrayList arrayList = new ArrayList(task.b);
                        // With no failure listeners the error is logged as a warning rather than
                        // dropped silently.
                        if (arrayList.isEmpty()) {
                            Logger.warning("Lottie encountered an error but no failure listener was added:", th);
                            return;
                        } else {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                ((LottieListener) it2.next()).onResult(th);
                            }
                        }
                    }
                    return;
                }
                // A task with no result yet does nothing.
                return;
            default:
                com.vungle.ads.r_2 ad = (com.vungle.ads.r_2) item;
                com.vungle.ads.r_2.b(ad);
                return;
        }
    }

    public DispatchRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
