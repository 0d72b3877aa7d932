/*
 * Two overflow modes, Wrap and Expand, carrying no data or behaviour.
 */
package ui.flowlayout;

public enum OverflowMode {
  
  
  Wrap,
  
  Expand
  
}
