/*
 * Names six ways to spread items along the vertical axis, each tied to the matching Compose
 * Arrangement; Start maps to top and End to bottom.
 */
package ui.flowlayout;

import androidx.compose.foundation.layout.Arrangement;

public enum Justify {
  
  Center(Arrangement.INSTANCE.getCenter()),
  
  Start(Arrangement.INSTANCE.getTop()),
  
  End(Arrangement.INSTANCE.getBottom()),
  
  SpaceEvenly(Arrangement.INSTANCE.getSpaceEvenly()),
  
  SpaceBetween(Arrangement.INSTANCE.getSpaceBetween()),
  
  SpaceAround(Arrangement.INSTANCE.getSpaceAround());
  
  
  private final Arrangement.Vertical arrangement;
  
  
  Justify(final Arrangement.Vertical arrangement) {
    this.arrangement = arrangement;
  }
  
  
  public final Arrangement.Vertical getArrangement$flowlayout_release() {
    return this.arrangement;
  }
  
  
}
