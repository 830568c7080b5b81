/*
 * Holds dimension resource ids as ascending int literals whose names repeat the value in
 * hexadecimal; for example dimen_7f070009 is 2131165193, which is 0x7f070009.
 */
package app.res;

public abstract class DimenIds {
    public static int dimen_7f070009 = 2131165193;
    public static int dimen_7f07000a = 2131165194;
    public static int dimen_7f070016 = 2131165206;
    public static int dimen_7f070017 = 2131165207;
    public static int dimen_7f070029 = 2131165225;
    public static int dimen_7f07002a = 2131165226;
    public static int dimen_7f070036 = 2131165238;
    public static int dimen_7f070037 = 2131165239;
    public static int dimen_7f07003b = 2131165243;
    public static int dimen_7f07003c = 2131165244;
    public static int dimen_7f07003d = 2131165245;
    /**
     * Values jump here from 2131165245 to 2131166176, the same jump the names show from 7f07003d
     * to 7f0703e0.
     */
    public static int dimen_7f0703e0 = 2131166176;
    public static int dimen_7f0703e1 = 2131166177;
    public static int dimen_7f0703e3 = 2131166179;
    public static int dimen_7f0703e4 = 2131166180;
}
