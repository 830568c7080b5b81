/*
 * Holds view ids in two groups. The first is 48 ascending int literals whose names repeat the
 * value in hexadecimal. The second is eight fields copied from R.id when the class initializes.
 * The literals are static but not final, so they cannot be switch case labels, and their names say
 * nothing about which view they mark.
 */
package app.res;

import com.braredor.R;

public abstract class ViewIds {
    /**
     * For example, 2131361849 is 0x7f0a0039, the number in the name.
     */
    public static int view_7f0a0039 = 2131361849;
    public static int view_7f0a003a = 2131361850;
    public static int view_7f0a003b = 2131361851;
    public static int view_7f0a003e = 2131361854;
    public static int view_7f0a003f = 2131361855;
    public static int view_7f0a0046 = 2131361862;
    public static int view_7f0a004e = 2131361870;
    public static int view_7f0a0050 = 2131361872;
    public static int view_7f0a0051 = 2131361873;
    public static int view_7f0a005a = 2131361882;
    public static int view_7f0a005f = 2131361887;
    public static int view_7f0a0099 = 2131361945;
    public static int view_7f0a0110 = 2131362064;
    public static int view_7f0a0111 = 2131362065;
    public static int view_7f0a0124 = 2131362084;
    public static int view_7f0a0125 = 2131362085;
    public static int view_7f0a0138 = 2131362104;
    public static int view_7f0a0139 = 2131362105;
    public static int view_7f0a0174 = 2131362164;
    public static int view_7f0a0190 = 2131362192;
    public static int view_7f0a01c2 = 2131362242;
    public static int view_7f0a01d2 = 2131362258;
    public static int view_7f0a01d8 = 2131362264;
    /**
     * Values jump here from 2131362264 to 2131362615, matching the names' step from 7f0a01d8 to
     * 7f0a0337.
     */
    public static int view_7f0a0337 = 2131362615;
    public static int view_7f0a0360 = 2131362656;
    public static int view_7f0a03bb = 2131362747;
    public static int view_7f0a0437 = 2131362871;
    public static int view_7f0a0438 = 2131362872;
    public static int view_7f0a0439 = 2131362873;
    public static int view_7f0a043f = 2131362879;
    public static int view_7f0a0440 = 2131362880;
    public static int view_7f0a0441 = 2131362881;
    public static int view_7f0a0442 = 2131362882;
    public static int view_7f0a0443 = 2131362883;
    public static int view_7f0a0444 = 2131362884;
    public static int view_7f0a0445 = 2131362885;
    public static int view_7f0a0446 = 2131362886;
    public static int view_7f0a0458 = 2131362904;
    public static int view_7f0a046b = 2131362923;
    public static int view_7f0a046e = 2131362926;
    public static int view_7f0a048a = 2131362954;
    public static int view_7f0a048b = 2131362955;
    public static int view_7f0a04b1 = 2131362993;
    public static int view_7f0a04b2 = 2131362994;
    public static int view_7f0a0598 = 2131363224;
    public static int view_7f0a0599 = 2131363225;
    public static int view_7f0a059a = 2131363226;
    public static int view_7f0a05a9 = 2131363241;
    /**
     * From here on, values come from the generated R class rather than literals; progressBar reads
     * R.id.progress_bar, so this field's name and the R name differ.
     */
    public static int action = R.id.action;
    public static int badge = R.id.badge;
    public static int button = R.id.button;
    public static int container = R.id.container;
    public static int icon = R.id.icon;
    public static int progressBar = R.id.progress_bar;
    public static int subtitle = R.id.subtitle;
    public static int title = R.id.title;
}
