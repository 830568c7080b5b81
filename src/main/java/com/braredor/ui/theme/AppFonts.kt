package com.braredor.ui.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import fontcerts.FontCertificates

/**
 * One family name is shared by every entry below, so the entries differ only by weight.
 */
private val openSansFont = GoogleFont("Open Sans")

/**
 * Built on first read, which happens while fontFamily initialises. The certificates are checked
 * against the Google Play services font provider named here.
 */
private val fontProviderLazy = lazy {
    GoogleFont.Provider(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        FontCertificates.certificates
    )
}

private val fontProvider: GoogleFont.Provider
    get() = fontProviderLazy.value

/**
 * The first entry passes no weight and takes the default. Each later entry adds one weight to the
 * same family and provider.
 */
val fontFamily: FontFamily = FontFamily(
    Font(
        openSansFont,
        fontProvider
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.Light
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.semiLightWeight
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.Normal
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.Medium
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.ExtraLight
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.Thin
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.SemiBold
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.Bold
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.ExtraBold
    ),
    Font(
        openSansFont,
        fontProvider,
        FontWeight.Black
    )
)

/**
 * 380 sits between the standard light (300) and normal (400) weights.
 */
val FontWeight.Companion.semiLightWeight: FontWeight
    get() = FontWeight(380)
