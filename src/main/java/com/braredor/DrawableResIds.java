/*
 * Keeps one hard-coded int in a public, reassignable static field.
 */
package com.braredor;

public abstract class DrawableResIds {
  public static int drawableResId = 2131231179;
}
