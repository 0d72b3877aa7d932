/*
 * Three alignment choices, Center, Start and End, with no attached data.
 */
package ui.flowlayout;

public enum Alignment {
  
  Center,
  
  Start,
  
  End
  
}
