/*
 * Holds 45 drawable resource ids as ascending int literals. Each name repeats a value in
 * hexadecimal; for example drawable_7f08002f is 2131230767, which is 0x7f08002f. The list has
 * gaps: no field exists for 7f080030, so code that refers to such a name fails to compile rather
 * than getting a wrong id. Like the other id holders, the fields are static but not final, so they
 * cannot be switch case labels.
 */
package app.res;

public abstract class DrawableIds {
    public static int drawable_7f08002f = 2131230767;
    public static int drawable_7f080031 = 2131230769;
    public static int drawable_7f080032 = 2131230770;
    public static int drawable_7f080033 = 2131230771;
    public static int drawable_7f080036 = 2131230774;
    public static int drawable_7f080037 = 2131230775;
    public static int drawable_7f080038 = 2131230776;
    public static int drawable_7f080039 = 2131230777;
    public static int drawable_7f08003e = 2131230782;
    public static int drawable_7f08003f = 2131230783;
    public static int drawable_7f080040 = 2131230784;
    public static int drawable_7f080042 = 2131230786;
    public static int drawable_7f080043 = 2131230787;
    public static int drawable_7f080044 = 2131230788;
    public static int drawable_7f080047 = 2131230791;
    public static int drawable_7f080049 = 2131230793;
    public static int drawable_7f08004a = 2131230794;
    public static int drawable_7f08004c = 2131230796;
    public static int drawable_7f08004d = 2131230797;
    public static int drawable_7f08004e = 2131230798;
    /**
     * From here on, neighbours are not always one apart; 2131230804 to 2131230815 is a step of 11.
     */
    public static int drawable_7f080054 = 2131230804;
    public static int drawable_7f08005f = 2131230815;
    public static int drawable_7f080060 = 2131230816;
    public static int drawable_7f080061 = 2131230817;
    public static int drawable_7f080062 = 2131230818;
    public static int drawable_7f080063 = 2131230819;
    public static int drawable_7f080069 = 2131230825;
    public static int drawable_7f08006a = 2131230826;
    public static int drawable_7f08006b = 2131230827;
    public static int drawable_7f08006c = 2131230828;
    public static int drawable_7f08006d = 2131230829;
    public static int drawable_7f08006e = 2131230830;
    public static int drawable_7f08006f = 2131230831;
    public static int drawable_7f080070 = 2131230832;
    public static int drawable_7f080071 = 2131230833;
    public static int drawable_7f080072 = 2131230834;
    public static int drawable_7f080074 = 2131230836;
    public static int drawable_7f080075 = 2131230837;
    public static int drawable_7f080076 = 2131230838;
    public static int drawable_7f080077 = 2131230839;
    public static int drawable_7f080078 = 2131230840;
    public static int drawable_7f080079 = 2131230841;
    public static int drawable_7f08007a = 2131230842;
    public static int drawable_7f08007b = 2131230843;
    /**
     * The highest value here, 2131230844, which is 0x7f08007c.
     */
    public static int drawable_7f08007c = 2131230844;
}
