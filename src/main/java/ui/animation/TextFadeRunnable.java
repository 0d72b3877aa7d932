/*
 * Sets the new text and fades the view to full opacity over half the fixed 1000 ms, which is 500
 * ms. It never lowers alpha itself, so the fade is only visible if alpha was reduced beforehand.
 */
package ui.animation;

import android.widget.TextView;

public final class TextFadeRunnable implements Runnable {
   public final long duration;
   public final String text;
   public final TextView view;

   public TextFadeRunnable(TextView view, String text) {
      this.view = view;
      this.text = text;
      this.duration = 1000L;
   }

   @Override
   public final void run() {
      String newText = this.text;
      TextView target = this.view;
      target.setText(newText);
      target.animate().alpha(1.0F).setDuration(this.duration / 2L).start();
   }
}
