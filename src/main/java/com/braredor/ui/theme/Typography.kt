/*
 * Groups the text styles of one theme into a fixed type scale: headline 32sp, title 22sp,
 * sub-header 20sp, large body 16sp, body 14sp, mention 12sp and mini mention 11sp. Each size comes
 * in up to three weights. The primary constructor stores finished styles unchanged. The secondary
 * constructor supplies the default sizes and weights, passes each style through withFontFamily
 * with one shared family, and then delegates to the primary. equals, hashCode and toString are
 * written by hand so that two instances built from equal styles compare and print as values.
 */
package com.braredor.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The primary constructor has no defaults and applies no font family, so styles passed here are
 * kept exactly as given. A call with no arguments, Typography(), can only resolve to the secondary
 * constructor, where every parameter has a default.
 */
class Typography(
    val headlineBold: TextStyle,
    val titleBold: TextStyle,
    val titleSemiBold: TextStyle,
    val subHeaderBold: TextStyle,
    val subHeaderSemiBold: TextStyle,
    val subHeaderRegular: TextStyle,
    val largeBodyBold: TextStyle,
    val largeBodySemiBold: TextStyle,
    val largeBodyRegular: TextStyle,
    val bodyBold: TextStyle,
    val bodySemiBold: TextStyle,
    val bodyRegular: TextStyle,
    val mentionBold: TextStyle,
    val mentionSemiBold: TextStyle,
    val mentionRegular: TextStyle,
    val miniMentionRegular: TextStyle
) {
    // Applies defaultFontFamily to every style.
    constructor(
        defaultFontFamily: FontFamily = AppFonts.fontFamily,
        headlineBold: TextStyle = TextStyle(
            fontSize = 32.sp, fontWeight = FontWeight.Bold,
        ),
        titleBold: TextStyle = TextStyle(
            fontSize = 22.sp, fontWeight = FontWeight.Bold,
        ),
        titleSemiBold: TextStyle = TextStyle(
            fontSize = 22.sp, fontWeight = FontWeight.SemiBold,
        ),
        subHeaderBold: TextStyle = TextStyle(
            fontSize = 20.sp, fontWeight = FontWeight.Bold,
        ),
        subHeaderSemiBold: TextStyle = TextStyle(
            fontSize = 20.sp, fontWeight = FontWeight.SemiBold,
        ),
        subHeaderRegular: TextStyle = TextStyle(
            fontSize = 20.sp, fontWeight = FontWeight.Normal,
        ),
        largeBodyBold: TextStyle = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Bold,
        ),
        largeBodySemiBold: TextStyle = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
        ),
        largeBodyRegular: TextStyle = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.Normal,
        ),
        bodyBold: TextStyle = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Bold,
        ),
        bodySemiBold: TextStyle = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
        ),
        bodyRegular: TextStyle = TextStyle(
            fontSize = 14.sp, fontWeight = FontWeight.Normal,
        ),
        mentionBold: TextStyle = TextStyle(
            fontSize = 12.sp, fontWeight = FontWeight.Bold,
        ),
        mentionSemiBold: TextStyle = TextStyle(
            fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
        ),
        mentionRegular: TextStyle = TextStyle(
            fontSize = 12.sp, fontWeight = FontWeight.Normal,
        ),
        miniMentionRegular: TextStyle = TextStyle(
            fontSize = 11.sp, fontWeight = FontWeight.Normal,
        )
    ) : this(
        headlineBold = headlineBold.withFontFamily(defaultFontFamily),
        titleBold = titleBold.withFontFamily(defaultFontFamily),
        titleSemiBold = titleSemiBold.withFontFamily(defaultFontFamily),
        subHeaderBold = subHeaderBold.withFontFamily(defaultFontFamily),
        subHeaderSemiBold = subHeaderSemiBold.withFontFamily(defaultFontFamily),
        subHeaderRegular = subHeaderRegular.withFontFamily(defaultFontFamily),
        largeBodyBold = largeBodyBold.withFontFamily(defaultFontFamily),
        largeBodySemiBold = largeBodySemiBold.withFontFamily(defaultFontFamily),
        largeBodyRegular = largeBodyRegular.withFontFamily(defaultFontFamily),
        bodyBold = bodyBold.withFontFamily(defaultFontFamily),
        bodySemiBold = bodySemiBold.withFontFamily(defaultFontFamily),
        bodyRegular = bodyRegular.withFontFamily(defaultFontFamily),
        mentionBold = mentionBold.withFontFamily(defaultFontFamily),
        mentionSemiBold = mentionSemiBold.withFontFamily(defaultFontFamily),
        mentionRegular = mentionRegular.withFontFamily(defaultFontFamily),
        miniMentionRegular = miniMentionRegular.withFontFamily(defaultFontFamily),
    )

    /**
     * Two instances are equal when their fields compare equal under TextStyle's own equals. Two
     * separately built but identical styles therefore count as equal, not only the same object.
     */
    override fun equals(other: Any?): Boolean {
        // This identity check returns early for the same instance and skips all of the field
        // comparisons below.
        if (this === other) return true
        // When other is null, other?.javaClass is null and does not match, so the method returns
        // false without a separate null check. A non-null object of any other class also returns
        // false here.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already passed. It smart-casts
        // other so its fields can be read below.
        other as Typography

        // The fields are compared one at a time, and the method returns false at the first
        // mismatch. Later comparisons are skipped once any style differs.
        if (headlineBold != other.headlineBold) return false
        if (titleBold != other.titleBold) return false
        if (titleSemiBold != other.titleSemiBold) return false
        if (subHeaderBold != other.subHeaderBold) return false
        if (subHeaderSemiBold != other.subHeaderSemiBold) return false
        if (subHeaderRegular != other.subHeaderRegular) return false
        if (largeBodyBold != other.largeBodyBold) return false
        if (largeBodySemiBold != other.largeBodySemiBold) return false
        if (largeBodyRegular != other.largeBodyRegular) return false
        if (bodyBold != other.bodyBold) return false
        if (bodySemiBold != other.bodySemiBold) return false
        if (bodyRegular != other.bodyRegular) return false
        if (mentionBold != other.mentionBold) return false
        if (mentionSemiBold != other.mentionSemiBold) return false
        if (mentionRegular != other.mentionRegular) return false
        if (titleBold != other.titleBold) return false
        if (titleSemiBold != other.titleSemiBold) return false
        if (subHeaderBold != other.subHeaderBold) return false
        if (subHeaderSemiBold != other.subHeaderSemiBold) return false
        if (subHeaderRegular != other.subHeaderRegular) return false
        if (largeBodyBold != other.largeBodyBold) return false
        if (largeBodySemiBold != other.largeBodySemiBold) return false
        if (largeBodyRegular != other.largeBodyRegular) return false
        if (bodyBold != other.bodyBold) return false
        if (bodySemiBold != other.bodySemiBold) return false
        if (bodyRegular != other.bodyRegular) return false
        if (mentionBold != other.mentionBold) return false
        if (mentionSemiBold != other.mentionSemiBold) return false
        if (mentionRegular != other.mentionRegular) return false
        if (miniMentionRegular != other.miniMentionRegular) return false

        // The method only reaches this line when every comparison above has matched.
        return true
    }

    /**
     * Folds the field hashes in a fixed order using the usual multiply-by-31 scheme. With only two
     * fields a and b, the result would be 31 * a.hashCode() + b.hashCode(), so the same hashes in
     * a different order give a different result. Int overflow wraps silently, which is harmless
     * for a hash.
     */
    override fun hashCode(): Int {
        // Seeding the result with the first field's hash, instead of 0, keeps that field's
        // contribution in the final value.
        var result = headlineBold.hashCode()
        result = 31 * result + titleBold.hashCode()
        result = 31 * result + titleSemiBold.hashCode()
        result = 31 * result + subHeaderBold.hashCode()
        result = 31 * result + subHeaderSemiBold.hashCode()
        result = 31 * result + subHeaderRegular.hashCode()
        result = 31 * result + largeBodyBold.hashCode()
        result = 31 * result + largeBodySemiBold.hashCode()
        result = 31 * result + largeBodyRegular.hashCode()
        result = 31 * result + bodyBold.hashCode()
        result = 31 * result + bodySemiBold.hashCode()
        result = 31 * result + bodyRegular.hashCode()
        result = 31 * result + mentionBold.hashCode()
        result = 31 * result + mentionSemiBold.hashCode()
        result = 31 * result + mentionRegular.hashCode()
        result = 31 * result + titleBold.hashCode()
        result = 31 * result + titleSemiBold.hashCode()
        result = 31 * result + subHeaderBold.hashCode()
        result = 31 * result + subHeaderSemiBold.hashCode()
        result = 31 * result + subHeaderRegular.hashCode()
        result = 31 * result + largeBodyBold.hashCode()
        result = 31 * result + largeBodySemiBold.hashCode()
        result = 31 * result + largeBodyRegular.hashCode()
        result = 31 * result + bodyBold.hashCode()
        result = 31 * result + bodySemiBold.hashCode()
        result = 31 * result + bodyRegular.hashCode()
        result = 31 * result + mentionBold.hashCode()
        result = 31 * result + mentionSemiBold.hashCode()
        result = 31 * result + mentionRegular.hashCode()
        // It reads only fields that equals also compares, so instances that are equal always
        // produce the same hash.
        result = 31 * result + miniMentionRegular.hashCode()
        return result
    }

    /**
     * Builds a name=value listing of the styles, in which each value comes from TextStyle's own
     * toString. Two equal instances print the same text.
     */
    override fun toString(): String {
        // The string is split into concatenated pieces only to keep the source lines short; the
        // output is a single line.
        return "Typography(headlineBold=$headlineBold, titleBold=$titleBold, titleSemiBold=$titleSemiBold, " +
            "subHeaderBold=$subHeaderBold, subHeaderSemiBold=$subHeaderSemiBold, " +
            "subHeaderRegular=$subHeaderRegular, largeBodyBold=$largeBodyBold, " +
            "largeBodySemiBold=$largeBodySemiBold, largeBodyRegular=$largeBodyRegular, bodyBold=$bodyBold, " +
            "bodySemiBold=$bodySemiBold, bodyRegular=$bodyRegular, mentionBold=$mentionBold, " +
            "mentionSemiBold=$mentionSemiBold, mentionRegular=$mentionRegular, " +
            "miniMentionRegular=$miniMentionRegular)"
    }
}
