/*
 * Publishes seven hard-coded ints and seven values read from R.id, all as public, non-final static
 * fields.
 */
package com.braredor;

public abstract class ViewResIds {
  public static int viewResId1 = 2131361865;
  public static int viewResId2 = 2131362429;
  public static int viewResId3 = 2131362482;
  public static int viewResId4 = 2131362542;
  public static int viewResId5 = 2131362574;
  public static int viewResId6 = 2131363047;
  public static int viewResId7 = 2131363318;
    /**
     * From here on, each field copies an R.id value at class initialisation instead of holding a
     * literal.
     */
    public static int fragmentContainer = R.id.fragment_container;
    public static int fragmentRoot = R.id.fragment_root;
    public static int historyRootLayout = R.id.history_root_layout;
    public static int historySecondTab = R.id.history_second_tab;
    public static int historySuccessRoot = R.id.history_success_root;
    public static int root_layout = R.id.root_layout;
    public static int vpPagerId = R.id.vp_pager_id;
}
