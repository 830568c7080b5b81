package com.braredor.ui.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import com.braredor.R

/**
 * Open Sans ships as res/font/open_sans.ttf (and open_sans_bold.ttf for the bold weights), since
 * downloadable fonts can't be fetched here.
 */
private val openSansFont = R.font.open_sans
private val openSansBoldFont = R.font.open_sans_bold

/**
 * The first entry passes no weight and takes the default. Each later entry adds one weight to the
 * same family.
 */
object AppFonts {
@JvmStatic
val fontFamily: FontFamily = FontFamily(
    Font(
        openSansFont
    ),
    Font(
        openSansFont,
        FontWeight.Light
    ),
    Font(
        openSansFont,
        FontWeight.semiLightWeight
    ),
    Font(
        openSansFont,
        FontWeight.Normal
    ),
    Font(
        openSansFont,
        FontWeight.Medium
    ),
    Font(
        openSansFont,
        FontWeight.ExtraLight
    ),
    Font(
        openSansFont,
        FontWeight.Thin
    ),
    Font(
        openSansBoldFont,
        FontWeight.SemiBold
    ),
    Font(
        openSansBoldFont,
        FontWeight.Bold
    ),
    Font(
        openSansBoldFont,
        FontWeight.ExtraBold
    ),
    Font(
        openSansBoldFont,
        FontWeight.Black
    )
)
}

/**
 * 380 sits between the standard light (300) and normal (400) weights.
 */
val FontWeight.Companion.semiLightWeight: FontWeight
    get() = FontWeight(380)
