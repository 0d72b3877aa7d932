package ui.flowlayout;

import layout.Arrangements;

/**
 * Each option maps to exactly one Arrangements spacing, fixed per constant.
 */
public enum Justify {
  
  Center(Arrangements.CENTER),
  
  Start(Arrangements.START),
  
  End(Arrangements.END),
  
  SpaceEvenly(Arrangements.SPACE_EVENLY),
  
  SpaceBetween(Arrangements.SPACE_BETWEEN),
  
  SpaceAround(Arrangements.SPACE_AROUND);
  
  
  private final Arrangements.Spacing arrangement;
  
  
  Justify(final Arrangements.Spacing arrangement) {
    this.arrangement = arrangement;
  }
  
  
  /**
   * Returns the spacing bound to this constant at construction.
   */
  public final Arrangements.Spacing getArrangement$flowlayout_release() {
    return this.arrangement;
  }
  
  
}
