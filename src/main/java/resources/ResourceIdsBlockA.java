/*
 * Holds integer resource identifiers in public static fields. The first sixteen are literal
 * values, and the last six are copied from named constants when the class initializes.
 */
package resources;

import com.braredor.R;

public abstract class ResourceIdsBlockA {
    /**
     * These fields are not final, so any code can reassign them, and every reader of the class
     * then sees the new value.
     */
    public static int resIdA = 2131361983;
    public static int resIdB = 2131362149;
    public static int resIdC = 2131362161;
    public static int resIdD = 2131362295;

    public static int resIdE = 2131362333;
    public static int resIdF = 2131362426;
    public static int resIdG = 2131362454;
    public static int resIdH = 2131362473;

    public static int resIdI = 2131362537;
    public static int resIdJ = 2131362589;
    public static int resIdK = 2131362841;
    public static int resIdL = 2131362959;

    public static int resIdM = 2131363022;
    public static int resIdN = 2131363076;
    public static int resIdO = 2131363083;
    public static int resIdP = 2131363132;
    public static int birthdayLayoutId = R.id.birthday_layout_id;
    public static int birthdayPickerId = R.id.birthday_picker_id;
    public static int birthdayTextId = R.id.birthday_text_id;
    public static int firstNameTextId = R.id.first_name_text_id;
    public static int pictureViewId = R.id.picture_view_id;
    public static int roundViewId = R.id.round_view_id;
}
