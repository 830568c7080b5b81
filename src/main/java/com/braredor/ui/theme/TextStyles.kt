package com.braredor.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Kotlin form of TextStyles.java (whose Composer-taking members Kotlin callers can't read as
 * properties): the same base styles, and the Dark/Light copies coloured from localAppColors.
 */
object TextStyles {
    val headlineBold = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily)
    val headlineMedium = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.fontFamily)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily)
    val subtitleBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.fontFamily)
    val subtitleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.fontFamily)
    val body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily)
    val bodySemiBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.fontFamily)
    val bodyRegular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily)
    val caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal, fontFamily = AppFonts.fontFamily)
    val caption2 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic, fontFamily = AppFonts.fontFamily)

    val bodySemiBoldDark: TextStyle
        @Composable @ReadOnlyComposable get() = bodySemiBold.copy(color = localAppColors.current.onSurfaceTextColorDark)

    val bodySemiBoldLight: TextStyle
        @Composable @ReadOnlyComposable get() = bodySemiBold.copy(color = localAppColors.current.onSurfaceTextColorLight)

    // Despite the LargeBody name, this copies body, the 16 sp style.
    val largeBodyRegularLight: TextStyle
        @Composable @ReadOnlyComposable get() = body.copy(color = localAppColors.current.onSurfaceTextColorLight)

    // Copies subtitleMedium, also 16 sp, rather than a body style.
    val largeBodySemiBoldDark: TextStyle
        @Composable @ReadOnlyComposable get() = subtitleMedium.copy(color = localAppColors.current.onSurfaceTextColorDark)
}
