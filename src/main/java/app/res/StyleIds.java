/*
 * Holds five style ids as int literals named after their hexadecimal value, plus dialogStyle and
 * dialog_theme copied from R.style when the class initializes.
 */
package app.res;

import com.braredor.R;

public abstract class StyleIds {
    public static int style_7f150004 = 2132082692;
    public static int style_7f1502fa = 2132083450;
    public static int style_7f150306 = 2132083462;
    public static int style_7f150307 = 2132083463;
    public static int style_7f150309 = 2132083465;
    public static int dialogStyle = R.style.dialogStyle;
    public static int dialog_theme = R.style.dialog_theme;
}
