/*
 * Holds attribute resource ids as int literals, each named after a value written in hexadecimal;
 * for example attr_7f040005 holds 2130968581, which is 0x7f040005. The values ascend down the
 * list. The fields are static but not final, so they are not compile-time constants: they cannot
 * serve as switch case labels, and any code can reassign them.
 */
package app.res;

public abstract class AttrIds {
    /**
     * Every value here except attr_7f0405ea's also appears in StyleableIds.styleable13. For
     * example, 2130968581 sits at position 4 there, a position that has no index field.
     */
    public static int attr_7f040005 = 2130968581;
    public static int attr_7f040006 = 2130968582;
    public static int attr_7f040008 = 2130968584;
    public static int attr_7f040009 = 2130968585;
    public static int attr_7f04000a = 2130968586;
    public static int attr_7f04000c = 2130968588;
    public static int attr_7f04000d = 2130968589;
    public static int attr_7f04000f = 2130968591;
    public static int attr_7f04001b = 2130968603;
    public static int attr_7f04001d = 2130968605;
    public static int attr_7f04001f = 2130968607;
    public static int attr_7f040022 = 2130968610;
    public static int attr_7f040023 = 2130968611;
    public static int attr_7f04002d = 2130968621;
    public static int attr_7f04002e = 2130968622;
    public static int attr_7f04002f = 2130968623;
    public static int attr_7f040045 = 2130968645;
    public static int attr_7f04009f = 2130968735;
    public static int attr_7f0400db = 2130968795;
    public static int attr_7f0400e6 = 2130968806;
    public static int attr_7f040125 = 2130968869;
    public static int attr_7f04016b = 2130968939;
    public static int attr_7f04017b = 2130968955;
    public static int attr_7f04017c = 2130968956;
    public static int attr_7f04017d = 2130968957;
    public static int attr_7f0401b0 = 2130969008;
    public static int attr_7f0401db = 2130969051;
    public static int attr_7f040263 = 2130969187;
    public static int attr_7f04027e = 2130969214;
    public static int attr_7f040284 = 2130969220;
    public static int attr_7f04032b = 2130969387;
    public static int attr_7f0403c1 = 2130969537;
    public static int attr_7f0403c2 = 2130969538;
    public static int attr_7f040489 = 2130969737;
    public static int attr_7f0404a4 = 2130969764;
    public static int attr_7f0404b5 = 2130969781;
    public static int attr_7f0404b7 = 2130969783;
    public static int attr_7f0404d5 = 2130969813;
    public static int attr_7f0404d8 = 2130969816;
    public static int attr_7f040508 = 2130969864;
    public static int attr_7f040541 = 2130969921;
    public static int attr_7f040599 = 2130970009;
    /**
     * 2130970090 is the one value missing from styleable13; it is the last entry of
     * StyleableIds.styleable31, picked by styleable31_29.
     */
    public static int attr_7f0405ea = 2130970090;
    public static int attr_7f0405ef = 2130970095;
    public static int attr_7f0405f0 = 2130970096;
}
