/*
 * Runnable that does one of three jobs, chosen by kind, with the target cast to fit each kind: 0
 * posts a ShowKeyboardRunnable on an EditText, 1 tears down the surface state of an ae.j_2 holder,
 * and any other kind passes the target to t_2$a.g. A target of the wrong type for its kind throws
 * ClassCastException when run.
 */
package app.mainlist;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import com.vungle.ads.t_2$a;

import settings.tiles.tasks.ShowKeyboardRunnable;

public final class ViewRunnable implements Runnable {
   public final int kind;

   public final Object target;

   public ViewRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            // Posts a follow-up task on the edit text after a short delay.
            View editText = (EditText) this.target;
            editText.postDelayed(new ShowKeyboardRunnable(editText, 1), 200L);
            return;
         }
         case 1: {
            // Notifies the listeners, then releases the texture and the surface.
            ae.j_2 holder = (ae.j_2) this.target;
            Surface surface = holder.j;
            // The listeners hear of it only when a surface exists, and before anything is
            // released.
            if (surface != null) {
               for (ae.j_2.b_2 listener : holder.c) {
                  listener.t();
               }
            }

            SurfaceTexture surfaceTexture = holder.i;
            if (surfaceTexture != null) {
               surfaceTexture.release();
            }

            if (surface != null) {
               surface.release();
            }

            // Both fields are nulled after release, so a second run finds nothing and releases
            // nothing twice.
            holder.i = null;
            holder.j = null;
            return;
         }
         default:
            t_2$a.g((com.vungle.ads.t_2) this.target);
            return;
      }
   }
}
