/*
 * Holds 18 string ids as ascending int literals named after their hexadecimal value
 * (string_7f140002 is 2132017154, which is 0x7f140002), followed by three fields copied from
 * R.string when the class initializes.
 */
package app.res;

import com.braredor.R;

public abstract class StringIds {
    public static int string_7f140002 = 2132017154;
    public static int string_7f140005 = 2132017157;
    public static int string_7f140006 = 2132017158;
    public static int string_7f140007 = 2132017159;
    public static int string_7f140008 = 2132017160;
    public static int string_7f140009 = 2132017161;
    public static int string_7f14000a = 2132017162;
    public static int string_7f14000b = 2132017163;
    public static int string_7f14000c = 2132017164;
    public static int string_7f14000d = 2132017165;
    public static int string_7f14000e = 2132017166;
    public static int string_7f14000f = 2132017167;
    public static int string_7f140010 = 2132017168;
    public static int string_7f140011 = 2132017169;
    public static int string_7f140012 = 2132017170;
    public static int string_7f140016 = 2132017174;
    public static int string_7f140019 = 2132017177;
    public static int string_7f14001a = 2132017178;
    /**
     * These three take whatever numbers the generated R class assigns, so nothing here orders them
     * relative to the literals above.
     */
    public static int driverMenuWording = R.string.driver_menu_wording;
    public static int externalAppMessage = R.string.external_app_message;
    public static int homeMenuWording = R.string.home_menu_wording;
}
