/*
 * Holds 22 layout ids as ascending int literals whose names repeat the value in hexadecimal
 * (layout_7f0d0000 is 2131558400, which is 0x7f0d0000), plus one field taken from the generated R
 * class.
 */
package app.res;

import com.braredor.R;

public abstract class LayoutIds {
    public static int layout_7f0d0000 = 2131558400;
    public static int layout_7f0d0002 = 2131558402;
    public static int layout_7f0d0003 = 2131558403;
    public static int layout_7f0d0005 = 2131558405;
    public static int layout_7f0d0006 = 2131558406;
    public static int layout_7f0d0007 = 2131558407;
    public static int layout_7f0d000b = 2131558411;
    public static int layout_7f0d000c = 2131558412;
    public static int layout_7f0d000d = 2131558413;
    public static int layout_7f0d000e = 2131558414;
    public static int layout_7f0d000f = 2131558415;
    public static int layout_7f0d0010 = 2131558416;
    public static int layout_7f0d0011 = 2131558417;
    public static int layout_7f0d0012 = 2131558418;
    public static int layout_7f0d0013 = 2131558419;
    public static int layout_7f0d0015 = 2131558421;
    public static int layout_7f0d0016 = 2131558422;
    public static int layout_7f0d0017 = 2131558423;
    public static int layout_7f0d0018 = 2131558424;
    public static int layout_7f0d0019 = 2131558425;
    public static int layout_7f0d001b = 2131558427;
    /**
     * After 2131558427, the values jump to 2131558803, matching the names' step from 7f0d001b to
     * 7f0d0193.
     */
    public static int layout_7f0d0193 = 2131558803;
    /**
     * Copied from R.layout.item_holder when the class initializes, so its number comes from the
     * generated R class and is not written here.
     */
    public static int itemHolder = R.layout.item_holder;
}
