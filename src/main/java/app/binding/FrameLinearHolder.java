/*
 * Pairs a FrameLayout and a LinearLayout as final fields; the constructor stores cardTileFlip as
 * frame and cardsContainerLL as linear.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import binding.LayoutBinding;

public final class FrameLinearHolder implements LayoutBinding {
  public final FrameLayout frame;

  public final LinearLayout linear;

  public FrameLinearHolder(FrameLayout cardTileFlip, LinearLayout cardsContainerLL) {
    this.frame = cardTileFlip;
    this.linear = cardsContainerLL;
  }
}
