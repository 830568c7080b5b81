package com.braredor.ui.theme

import androidx.compose.ui.text.font.d0_2
import androidx.compose.ui.text.font.m_2
import androidx.compose.ui.text.font.o_2
import fontcerts.FontCertificates
import text.font.c_2
import text.font.e_2

/**
 * One family name is shared by every entry below, so the entries differ only by weight.
 */
private val openSansFont = c_2("Open Sans")

/**
 * Built on first read, which happens while fontFamily initialises. The certificates are checked
 * against the Google Play services font provider named here.
 */
private val fontProviderLazy = lazy {
    c_2.a_2(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        FontCertificates.certificates
    )
}

private val fontProvider: c_2.a_2
    get() = fontProviderLazy.value

/**
 * The first entry passes no weight and takes the default. Each later entry adds one weight to the
 * same family and provider.
 */
val fontFamily: m_2 = o_2.b(
    e_2.b(
        openSansFont,
        fontProvider
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.e()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.semiLightWeight
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.g()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.f()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.d()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.i()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.h()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.b()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.c()
    ),
    e_2.b(
        openSansFont,
        fontProvider,
        d0_2.b.a()
    )
)

/**
 * 380 sits between the standard light (300) and normal (400) weights.
 */
val d0_2.a_2.semiLightWeight: d0_2
    get() = d0_2(380)
