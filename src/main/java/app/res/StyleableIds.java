/*
 * Holds arrays of attribute ids, each paired with int fields giving positions within that array.
 * Every array lists its values in ascending order, and the position fields depend on that order:
 * inserting or reordering an entry shifts every later position. Only some positions get a field.
 * Fields ending in _0 have no initializer and take Java's default of 0. An index from one array
 * means nothing in another, because shared values sit at different positions.
 */
package app.res;

// Each attribute array is followed by the indices of its entries, named <array>_<index>.
public abstract class StyleableIds {
    /**
     * Holds 29 values, so positions run from 0 to 28. Only 18 positions are named; 4, 5, 6, 8, 11,
     * 16, 18, 19, 21, 23 and 24 have no field. styleable1_28 picks the last value, 2130970092.
     */
    public static int[] styleable1 = {2130968654, 2130968662, 2130968663, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969164, 2130969188, 2130969189, 2130969221, 2130969355, 2130969363, 2130969369, 2130969370, 2130969374, 2130969394, 2130969416, 2130969547, 2130969708, 2130969765, 2130969773, 2130969774, 2130969906, 2130969910, 2130970078, 2130970092};
    /**
     * Defaults to 0, picking the first value, 2130968654.
     */
    public static int styleable1_0;
    public static int styleable1_1 = 1;
    public static int styleable1_2 = 2;
    public static int styleable1_3 = 3;
    public static int styleable1_7 = 7;
    public static int styleable1_9 = 9;
    public static int styleable1_10 = 10;
    public static int styleable1_12 = 12;
    public static int styleable1_13 = 13;
    public static int styleable1_14 = 14;
    public static int styleable1_15 = 15;
    public static int styleable1_17 = 17;
    public static int styleable1_20 = 20;
    public static int styleable1_22 = 22;
    public static int styleable1_25 = 25;
    public static int styleable1_26 = 26;
    public static int styleable1_27 = 27;
    public static int styleable1_28 = 28;
    /**
     * Single-value arrays; the only field of each is _0, which defaults to 0.
     */
    public static int[] styleable2 = {16842931};
    public static int styleable2_0;
    public static int[] styleable3 = {16843071};
    public static int styleable3_0;
    /**
     * Empty array with no position fields; any position read from it is out of range.
     */
    public static int[] styleable4 = new int[0];
    /**
     * Shares five values with styleable1 at other positions; for example 2130969910 is at 4 here
     * but at 26 in styleable1. Position 1 has no field.
     */
    public static int[] styleable5 = {2130968654, 2130968662, 2130968856, 2130969355, 2130969910, 2130970092};
    public static int styleable5_0;
    public static int styleable5_2 = 2;
    public static int styleable5_3 = 3;
    public static int styleable5_4 = 4;
    public static int styleable5_5 = 5;
    /**
     * Two values, both named.
     */
    public static int[] styleable6 = {2130969251, 2130969400};
    public static int styleable6_0;
    public static int styleable6_1 = 1;
    /**
     * Eight values with all positions from 0 to 7 named; the eight-digit value sorts ahead of the
     * ten-digit ones.
     */
    public static int[] styleable7 = {16842994, 2130968730, 2130968733, 2130969535, 2130969536, 2130969703, 2130969845, 2130969853};
    public static int styleable7_0;
    public static int styleable7_1 = 1;
    public static int styleable7_2 = 2;
    public static int styleable7_3 = 3;
    public static int styleable7_4 = 4;
    public static int styleable7_5 = 5;
    public static int styleable7_6 = 6;
    public static int styleable7_7 = 7;
    /**
     * Empty like styleable4, and likewise without position fields.
     */
    public static int[] styleable8 = new int[0];
    /**
     * Four values with no styleable9_0, so the first value, 16843033, has no named position;
     * styleable9_3 picks 2130970076.
     */
    public static int[] styleable9 = {16843033, 2130969875, 2130970075, 2130970076};
    public static int styleable9_1 = 1;
    public static int styleable9_2 = 2;
    public static int styleable9_3 = 3;
    /**
     * Four values, all named; styleable10_0 defaults to 0 and picks 16843074.
     */
    public static int[] styleable10 = {16843074, 2130970069, 2130970070, 2130970071};
    public static int styleable10_0;
    public static int styleable10_1 = 1;
    public static int styleable10_2 = 2;
    public static int styleable10_3 = 3;
    /**
     * Seven eight-digit values, with all positions from 0 to 6 named.
     */
    public static int[] styleable11 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int styleable11_0;
    public static int styleable11_1 = 1;
    public static int styleable11_2 = 2;
    public static int styleable11_3 = 3;
    public static int styleable11_4 = 4;
    public static int styleable11_5 = 5;
    public static int styleable11_6 = 6;
    /**
     * Holds 22 values, at positions 0 to 21. Positions 0, 16, 17, 20 and 21 are unnamed. The four
     * values at 16, 17, 20 and 21 are the same ones styleable30 names at 12 to 15.
     */
    public static int[] styleable12 = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969201, 2130969202, 2130969203, 2130969204, 2130969206, 2130969207, 2130969208, 2130969209, 2130969225, 2130969286, 2130969323, 2130969336, 2130969444, 2130969528, 2130969957, 2130970028};
    public static int styleable12_1 = 1;
    public static int styleable12_2 = 2;
    public static int styleable12_3 = 3;
    public static int styleable12_4 = 4;
    public static int styleable12_5 = 5;
    public static int styleable12_6 = 6;
    public static int styleable12_7 = 7;
    public static int styleable12_8 = 8;
    public static int styleable12_9 = 9;
    public static int styleable12_10 = 10;
    public static int styleable12_11 = 11;
    public static int styleable12_12 = 12;
    public static int styleable12_13 = 13;
    public static int styleable12_14 = 14;
    public static int styleable12_15 = 15;
    public static int styleable12_18 = 18;
    public static int styleable12_19 = 19;
    /**
     * The longest array: 127 values at positions 0 to 126, of which only 0, 1, 86 and 116 to 126
     * are named. For example, styleable13_86 picks the 87th value, 2130969736, and styleable13_116
     * picks 2130970148.
     */
    public static int[] styleable13 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968620, 2130968621, 2130968622, 2130968623, 2130968645, 2130968703, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968735, 2130968736, 2130968795, 2130968806, 2130968869, 2130968883, 2130968939, 2130968955, 2130968956, 2130968957, 2130968960, 2130969008, 2130969010, 2130969051, 2130969115, 2130969185, 2130969186, 2130969187, 2130969191, 2130969196, 2130969214, 2130969215, 2130969218, 2130969219, 2130969220, 2130969369, 2130969387, 2130969531, 2130969532, 2130969533, 2130969534, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969736, 2130969737, 2130969738, 2130969764, 2130969766, 2130969781, 2130969783, 2130969784, 2130969785, 2130969813, 2130969816, 2130969817, 2130969818, 2130969863, 2130969864, 2130969921, 2130969980, 2130969982, 2130969983, 2130969984, 2130969986, 2130969987, 2130969988, 2130969989, 2130970008, 2130970009, 2130970095, 2130970096, 2130970099, 2130970100, 2130970148, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171};
    public static int styleable13_0;
    public static int styleable13_1 = 1;
    public static int styleable13_86 = 86;
    public static int styleable13_116 = 116;
    public static int styleable13_117 = 117;
    public static int styleable13_118 = 118;
    public static int styleable13_119 = 119;
    public static int styleable13_120 = 120;
    public static int styleable13_121 = 121;
    public static int styleable13_122 = 122;
    public static int styleable13_123 = 123;
    public static int styleable13_124 = 124;
    public static int styleable13_125 = 125;
    public static int styleable13_126 = 126;
    /**
     * One value, picked by styleable14_0's default of 0.
     */
    public static int[] styleable14 = {2130968624};
    public static int styleable14_0;
    /**
     * Four values, all named; styleable15_0 picks 16843016.
     */
    public static int[] styleable15 = {16843016, 2130968792, 2130968793, 2130968794};
    public static int styleable15_0;
    public static int styleable15_1 = 1;
    public static int styleable15_2 = 2;
    public static int styleable15_3 = 3;
    /**
     * Same shape as styleable15 but with different values: one eight-digit value, then three
     * ten-digit ones, all named.
     */
    public static int[] styleable16 = {16843015, 2130968727, 2130968738, 2130968739};
    public static int styleable16_0;
    public static int styleable16_1 = 1;
    public static int styleable16_2 = 2;
    public static int styleable16_3 = 3;
    /**
     * Eight values and no position fields, so no position in it is named here.
     */
    public static int[] styleable17 = {2130968640, 2130968641, 2130968683, 2130968868, 2130969205, 2130969344, 2130969862, 2130970053};
    /**
     * Nine values at positions 0 to 8, all named; styleable18_8 picks 2130969841.
     */
    public static int[] styleable18 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969189, 2130969194, 2130969640, 2130969841};
    public static int styleable18_0;
    public static int styleable18_1 = 1;
    public static int styleable18_2 = 2;
    public static int styleable18_3 = 3;
    public static int styleable18_4 = 4;
    public static int styleable18_5 = 5;
    public static int styleable18_6 = 6;
    public static int styleable18_7 = 7;
    public static int styleable18_8 = 8;
    /**
     * Four values with no position fields; its first value, 16842931, is also styleable2's only
     * value.
     */
    public static int[] styleable19 = {16842931, 16842996, 16842997, 16843137};
    /**
     * Two values, both named.
     */
    public static int[] styleable20 = {16843436, 16843437};
    public static int styleable20_0;
    public static int styleable20_1 = 1;
    /**
     * Six values, all named. Five of them also occur in styleable22, at positions 1, 2, 4, 5 and 6
     * there.
     */
    public static int[] styleable21 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int styleable21_0;
    public static int styleable21_1 = 1;
    public static int styleable21_2 = 2;
    public static int styleable21_3 = 3;
    public static int styleable21_4 = 4;
    public static int styleable21_5 = 5;
    /**
     * Holds 23 values: 13 eight-digit ones, then 10 ten-digit ones. Every position from 0 to 22 is
     * named.
     */
    public static int[] styleable22 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130969099, 2130969380, 2130969381, 2130969716, 2130969839, 2130970102};
    public static int styleable22_0;
    public static int styleable22_1 = 1;
    public static int styleable22_2 = 2;
    public static int styleable22_3 = 3;
    public static int styleable22_4 = 4;
    public static int styleable22_5 = 5;
    public static int styleable22_6 = 6;
    public static int styleable22_7 = 7;
    public static int styleable22_8 = 8;
    public static int styleable22_9 = 9;
    public static int styleable22_10 = 10;
    public static int styleable22_11 = 11;
    public static int styleable22_12 = 12;
    public static int styleable22_13 = 13;
    public static int styleable22_14 = 14;
    public static int styleable22_15 = 15;
    public static int styleable22_16 = 16;
    public static int styleable22_17 = 17;
    public static int styleable22_18 = 18;
    public static int styleable22_19 = 19;
    public static int styleable22_20 = 20;
    public static int styleable22_21 = 21;
    public static int styleable22_22 = 22;
    /**
     * Nine values, but only positions 1, 5, 7 and 8 are named; styleable23_7 picks 2130969770.
     */
    public static int[] styleable23 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969770, 2130969900};
    public static int styleable23_1 = 1;
    public static int styleable23_5 = 5;
    public static int styleable23_7 = 7;
    public static int styleable23_8 = 8;
    /**
     * Three values; position 1, holding 16843465, has no field.
     */
    public static int[] styleable24 = {16843126, 16843465, 2130969725};
    public static int styleable24_0;
    public static int styleable24_2 = 2;
    /**
     * One value and no position field.
     */
    public static int[] styleable25 = {2130969886};
    /**
     * Two values, both named.
     */
    public static int[] styleable26 = {2130969727, 2130969734};
    public static int styleable26_0;
    public static int styleable26_1 = 1;
    /**
     * Holds 29 values at positions 0 to 28, of which 17 are named. Position 0 is not named, so
     * styleable27_1, picking 16842970, is the lowest named position.
     */
    public static int[] styleable27 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968646, 2130968653, 2130968664, 2130968849, 2130969088, 2130969178, 2130969346, 2130969354, 2130969362, 2130969382, 2130969451, 2130969778, 2130969779, 2130969810, 2130969811, 2130969812, 2130969905, 2130969914, 2130970142, 2130970154};
    public static int styleable27_1 = 1;
    public static int styleable27_2 = 2;
    public static int styleable27_5 = 5;
    public static int styleable27_6 = 6;
    public static int styleable27_12 = 12;
    public static int styleable27_13 = 13;
    public static int styleable27_14 = 14;
    public static int styleable27_15 = 15;
    public static int styleable27_18 = 18;
    public static int styleable27_19 = 19;
    public static int styleable27_20 = 20;
    public static int styleable27_21 = 21;
    public static int styleable27_22 = 22;
    public static int styleable27_23 = 23;
    public static int styleable27_25 = 25;
    public static int styleable27_26 = 26;
    public static int styleable27_28 = 28;
    /**
     * Five values, all named; styleable28_4 picks 2130969765, the same value styleable1_22 picks
     * in styleable1.
     */
    public static int[] styleable28 = {16842930, 16843126, 16843131, 16843362, 2130969765};
    public static int styleable28_0;
    public static int styleable28_1 = 1;
    public static int styleable28_2 = 2;
    public static int styleable28_3 = 3;
    public static int styleable28_4 = 4;
    /**
     * Fourteen values, with every position from 0 to 13 named.
     */
    public static int[] styleable29 = {16843044, 16843045, 16843074, 2130969844, 2130969869, 2130969919, 2130969920, 2130969922, 2130970063, 2130970064, 2130970065, 2130970107, 2130970117, 2130970118};
    public static int styleable29_0;
    public static int styleable29_1 = 1;
    public static int styleable29_2 = 2;
    public static int styleable29_3 = 3;
    public static int styleable29_4 = 4;
    public static int styleable29_5 = 5;
    public static int styleable29_6 = 6;
    public static int styleable29_7 = 7;
    public static int styleable29_8 = 8;
    public static int styleable29_9 = 9;
    public static int styleable29_10 = 10;
    public static int styleable29_11 = 11;
    public static int styleable29_12 = 12;
    public static int styleable29_13 = 13;
    /**
     * Sixteen values; positions 6 to 9 have no field, and 12 to 15 pick the same values that are
     * unnamed in styleable12.
     */
    public static int[] styleable30 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969323, 2130969336, 2130969957, 2130970028};
    public static int styleable30_0;
    public static int styleable30_1 = 1;
    public static int styleable30_2 = 2;
    public static int styleable30_3 = 3;
    public static int styleable30_4 = 4;
    public static int styleable30_5 = 5;
    public static int styleable30_10 = 10;
    public static int styleable30_11 = 11;
    public static int styleable30_12 = 12;
    public static int styleable30_13 = 13;
    public static int styleable30_14 = 14;
    public static int styleable30_15 = 15;
    /**
     * Thirty values at positions 0 to 29, all named except 1 (16843072); styleable31_29 picks
     * 2130970090, the value of AttrIds.attr_7f0405ea.
     */
    public static int[] styleable31 = {16842927, 16843072, 2130968728, 2130968857, 2130968858, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969547, 2130969549, 2130969632, 2130969641, 2130969705, 2130969706, 2130969765, 2130969906, 2130969908, 2130969909, 2130970078, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970089, 2130970090};
    public static int styleable31_0;
    public static int styleable31_2 = 2;
    public static int styleable31_3 = 3;
    public static int styleable31_4 = 4;
    public static int styleable31_5 = 5;
    public static int styleable31_6 = 6;
    public static int styleable31_7 = 7;
    public static int styleable31_8 = 8;
    public static int styleable31_9 = 9;
    public static int styleable31_10 = 10;
    public static int styleable31_11 = 11;
    public static int styleable31_12 = 12;
    public static int styleable31_13 = 13;
    public static int styleable31_14 = 14;
    public static int styleable31_15 = 15;
    public static int styleable31_16 = 16;
    public static int styleable31_17 = 17;
    public static int styleable31_18 = 18;
    public static int styleable31_19 = 19;
    public static int styleable31_20 = 20;
    public static int styleable31_21 = 21;
    public static int styleable31_22 = 22;
    public static int styleable31_23 = 23;
    public static int styleable31_24 = 24;
    public static int styleable31_25 = 25;
    public static int styleable31_26 = 26;
    public static int styleable31_27 = 27;
    public static int styleable31_28 = 28;
    public static int styleable31_29 = 29;
    /**
     * Five values, with only positions 0 and 4 named.
     */
    public static int[] styleable32 = {16842752, 16842970, 2130969729, 2130969732, 2130970052};
    public static int styleable32_0;
    public static int styleable32_4 = 4;
    /**
     * Three values, all named.
     */
    public static int[] styleable33 = {16842964, 2130968664, 2130968665};
    public static int styleable33_0;
    public static int styleable33_1 = 1;
    public static int styleable33_2 = 2;
    /**
     * Three eight-digit values, all named; styleable34_1 picks 16842994, which is also the first
     * value of styleable7.
     */
    public static int[] styleable34 = {16842960, 16842994, 16842995};
    public static int styleable34_0;
    public static int styleable34_1 = 1;
    public static int styleable34_2 = 2;
}
