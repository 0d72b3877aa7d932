/*
 * Holds a button and a blur tile view as public final fields, set once by the constructor, for a
 * bound layout.
 */
package app.binding;

import binding.LayoutBinding;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.view.BlurTileView;

public final class ButtonBlurTileHolder implements LayoutBinding {
  public final EvbetroButton button;

  public final BlurTileView blurTile;

  public ButtonBlurTileHolder(EvbetroButton button, BlurTileView blurTile) {
    this.button = button;
    this.blurTile = blurTile;
  }
}
