/*
 * Two orientation choices, Horizontal and Vertical, with no attached data.
 */
package ui.flowlayout;

public enum Orientation {
  
  Horizontal,
  
  Vertical
}
