/*
 * Holds twenty-four fixed colors, each converted once in the static initializer to Compose's
 * packed long form and returned unchanged by static getters. Nothing here depends on the theme,
 * the composition or call order, so every read of a tone returns the same value for the life of
 * the process. Callers receive the raw long, not a Color object.
 */
package com.braredor.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BBSColorPalette {
    /**
     * Each tone is final and set exactly once in the static block below; the getters only read it.
     */
    private static final long tone01;
    private static final long tone02;
    private static final long tone03;
    private static final long tone04;
    private static final long tone05;
    private static final long tone06;
    private static final long tone07;
    private static final long tone08;
    private static final long tone09;
    private static final long tone10;
    private static final long tone11;
    private static final long tone12;
    private static final long tone13;
    private static final long tone14;
    private static final long tone15;
    private static final long tone16;
    private static final long tone17;
    private static final long tone18;
    private static final long tone19;
    private static final long tone20;
    private static final long tone21;
    private static final long tone22;
    private static final long tone23;
    private static final long tone24;

    static {
        // Each literal is an ARGB color in its low 32 bits, with alpha in the top byte;
        // ColorKt.Color turns it into the packed long that Compose uses for a Color. To change a
        // tone, edit its literal here in 0xAARRGGBB terms.
        tone01 = ColorKt.Color(4294967295L);
        tone02 = ColorKt.Color(4278190080L);
        tone03 = ColorKt.Color(4279440147L);
        tone04 = ColorKt.Color(4281150765L);
        tone05 = ColorKt.Color(4284506208L);
        tone06 = ColorKt.Color(4286546828L);
        tone07 = ColorKt.Color(4286611584L);
        tone08 = ColorKt.Color(4290493371L);
        tone09 = ColorKt.Color(4293125091L);
        tone10 = ColorKt.Color(4294243572L);
        tone11 = ColorKt.Color(4294572537L);
        tone12 = ColorKt.Color(4278193993L);
        tone13 = ColorKt.Color(4279448693L);
        tone14 = ColorKt.Color(4278219692L);
        tone15 = ColorKt.Color(4280987040L);
        tone16 = ColorKt.Color(4293506619L);
        tone17 = ColorKt.Color(4294560587L);
        tone18 = ColorKt.Color(4294202687L);
        tone19 = ColorKt.Color(4294530881L);
        tone20 = ColorKt.Color(4282079640L);
        tone21 = ColorKt.Color(4287018697L);
        tone22 = ColorKt.Color(4284652921L);
        tone23 = ColorKt.Color(4294962877L);
        tone24 = ColorKt.Color(4294033568L);
    }

    /**
     * Getters return the stored long directly, so reading them allocates nothing and needs no
     * Composer.
     */
    public static final long getTone01() {
        return tone01;
    }

    public static final long getTone02() {
        return tone02;
    }

    public static final long getTone03() {
        return tone03;
    }

    public static final long getTone04() {
        return tone04;
    }

    public static final long getTone05() {
        return tone05;
    }

    public static final long getTone06() {
        return tone06;
    }

    public static final long getTone07() {
        return tone07;
    }

    public static final long getTone08() {
        return tone08;
    }

    public static final long getTone09() {
        return tone09;
    }

    public static final long getTone11() {
        return tone11;
    }

    public static final long getTone12() {
        return tone12;
    }

    public static final long getTone13() {
        return tone13;
    }

    public static final long getTone14() {
        return tone14;
    }

    public static final long getTone15() {
        return tone15;
    }

    public static final long getTone16() {
        return tone16;
    }

    public static final long getTone17() {
        return tone17;
    }

    public static final long getTone18() {
        return tone18;
    }

    public static final long getTone19() {
        return tone19;
    }

    public static final long getTone21() {
        return tone21;
    }

    public static final long getTone22() {
        return tone22;
    }

    public static final long getTone23() {
        return tone23;
    }

    public static final long getTone24() {
        return tone24;
    }
}
