/*
 * Groups twelve hard-coded ints and one layout reference in public static fields that are not
 * final, so any code may reassign them.
 */
package com.braredor;

public abstract class StringResIds {
  public static int stringResId1 = 2131558558;
  public static int stringResId2 = 2131558563;
  public static int stringResId3 = 2131558564;
  public static int stringResId4 = 2131558594;
  public static int stringResId5 = 2131558621;
  public static int stringResId6 = 2131558622;
  public static int stringResId7 = 2131558623;
  public static int stringResId8 = 2131558624;
  public static int stringResId9 = 2131558625;
  public static int stringResId10 = 2131558626;
  public static int stringResId11 = 2131558627;
  public static int stringResId12 = 2131558628;
    /**
     * Read from R.layout.history_bs_layout when the class initialises, rather than written as a
     * literal.
     */
    public static int historyBsLayout = R.layout.history_bs_layout;
}
