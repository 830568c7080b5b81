/*
 * Holds one hard-coded integer in a public, non-final static field.
 */
package com.braredor;

public abstract class ColorResIds {
  public static int colorResId = 2131689481;
}
