/*
 * Three card states, each carrying a fixed icon rotation value: 0, 90 or 180.
 */
package news.state;

public enum CardUiState {
  
  COLLAPSED(0F),
  
  EXPANDED(90F),
  
  ARTICLE(180F);
  
  private final float iconRotation;
  
  CardUiState(float rotation) {
    this.iconRotation = rotation;
  }
  
  public final float getIconRotation() {
    return this.iconRotation;
  }
}
