/*
 * Holds one Compose color per chip kind, covering price, favorite, status, schedule and subject
 * kinds, plus a shared text color.
 */
package com.braredor.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every slot defaults to Color.Unspecified, so a theme only needs to pass the colors it actually
 * sets.
 */
data class ChipColorScheme(
    val priceColor: Color = Color.Unspecified,
    val favoriteColor: Color = Color.Unspecified,
    val fullColor: Color = Color.Unspecified,
    val archivedColor: Color = Color.Unspecified,
    val pastDueColor: Color = Color.Unspecified,
    val distanceColor: Color = Color.Unspecified,
    val hiddenColor: Color = Color.Unspecified,
    val punctualColor: Color = Color.Unspecified,
    val recurrentColor: Color = Color.Unspecified,
    val holidayColor: Color = Color.Unspecified,
    val tutoringColor: Color = Color.Unspecified,
    val subjectColor: Color = Color.Unspecified,
    val textColor: Color = Color.Unspecified,
)
