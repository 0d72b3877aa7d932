/*
 * Holds two fixed integer arrays, built once in the static initializer when the class is first
 * used; the values are literals and nothing here computes them.
 */
package com.daldatia;

public final class StyleableAttrs {

  public static final int[] styleableAttrIds;

  public static final int[] secondaryAttrIds;

  static {
      styleableAttrIds = new int[]{16843039, 16843040, 16843840, 2130968714, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968741, 2130968742, 2130968743, 2130969258, 2130969558, 2130969559, 2130969560, 2130969723, 2130969725, 2130969726, 2130969729, 2130969914, 2130969917};
      secondaryAttrIds = new int[]{2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904};
  }
}
