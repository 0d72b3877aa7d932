/*
 * Runs two view animations. animateTint interpolates ARGB colours and applies each frame as a
 * TextView text colour or an ImageView MULTIPLY filter. animateCounter counts a byte total up by
 * re-posting itself through a Handler until the last step, or until the static cancelled flag is
 * set. Both the counter and the cancelled state display their text through formatByteCount.
 */
package ui.animation;

import util.DurationInterpolator;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CounterAnimator {
   // When set, a running counter stops rescheduling itself and shows zero bytes.
   public static boolean cancelled = false;

   public static void animateTint(int fromColor, int toColor, final View view, long duration) {
      ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(fromColor), Integer.valueOf(toColor)});
      animator.setDuration(duration);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            // Views that are neither a TextView nor an ImageView stay unchanged.
            View target = view;
            if(target instanceof TextView) {
               ((TextView)target).setTextColor(((Integer)animation.getAnimatedValue()).intValue());
            } else if(target instanceof ImageView) {
               ((ImageView)target).setColorFilter(((Integer)animation.getAnimatedValue()).intValue(), PorterDuff.Mode.MULTIPLY);
            }

         }
      });
      animator.start();
   }

   public static void animateCounter(final TextView textView, final float step, final float steps, final long totalBytes, final long delay) {
      // Shows the fraction step/steps of the total: for example, 5000 bytes at step 5 of 10 shows
      // 2500, formatted as "2.5kB".
      textView.setText(formatByteCount((long)((float)totalBytes / steps * step)));
      long adjustedDelay = delay;
      if(steps - step < 7.0F) {
         // Within the last seven steps the delay is derived from the remaining step count.
         adjustedDelay = (long)DurationInterpolator.interpolate(7.0F, steps - step, 50.0F, delay);
      }

      long postDelay = adjustedDelay;
      if(steps - step == 1.0F) {
         // Extra pause before the final step.
         postDelay = adjustedDelay + 1000L;
      }

      if(step < steps && !cancelled) {
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
               // The base delay, not the adjusted one, is passed on, so every step interpolates
               // from the same starting value.
               CounterAnimator.animateCounter(textView, step + 1.0F, steps, totalBytes, delay);
            }
         }, postDelay);
      } else if(cancelled) {
         textView.setText(formatByteCount(0L));
      }

   }

   public static String formatByteCount(long bytes) {
      if(bytes < 1000L) {
         StringBuilder builder = new StringBuilder();
         builder.append(bytes);
         builder.append("B");
         return builder.toString();
      } else {
         // exponent is the whole power of 1000 below bytes. For example, 2,500,000 gives 2, prefix
         // 'M' and "2.5MB"; the largest long reaches 6, which gives 'E'.
         int exponent = (int)(Math.log((double)bytes) / Math.log(1000.0D));
         StringBuilder prefixBuilder = new StringBuilder();
         prefixBuilder.append("");
         prefixBuilder.append("kMGTPE".charAt(exponent - 1));
         String prefix = prefixBuilder.toString();
         return String.format("%.1f%sB", new Object[]{Double.valueOf((double)bytes / Math.pow(1000.0D, (double)exponent)), prefix});
      }
   }
}
