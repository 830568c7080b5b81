/*
 * Groups the Compose colors for each sybebex variant, including sybebexUnknownColor. It keeps four
 * schedule-kind colors as private properties, and every value defaults to Color.Unspecified.
 */
package com.braredor.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The four private colors can be set through the constructor or copy and still count in equality,
 * but outside code cannot read them.
 */
data class SybebexColorScheme(
    private val punctualColor: Color = Color.Unspecified,
    private val recurrentColor: Color = Color.Unspecified,
    private val holidayColor: Color = Color.Unspecified,
    private val tutoringColor: Color = Color.Unspecified,
    val sybebexSunColor: Color = Color.Unspecified,
    val sybebexMoonColor: Color = Color.Unspecified,
    val sybebexPumpkinColor: Color = Color.Unspecified,
    val sybebexNewYearColor: Color = Color.Unspecified,
    val sybebexSchoolbagColor: Color = Color.Unspecified,
    val sybebexPalmitoColor: Color = Color.Unspecified,
    val sybebexChristmasColor: Color = Color.Unspecified,
    val sybebexTutoringColor: Color = Color.Unspecified,
    val sybebexUnknownColor: Color = Color.Unspecified,
)
