package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.braredor.ui.theme.ChipColorSchemes

/** Chip colours per tag, filled and outlined with the tag's colour from the theme's chip scheme. */
object BBSChipDefault {
    @Composable
    private fun chipColors(color: Color): AppThemeColors =
        DefaultChipColors(color, color, ChipColorSchemes.localChipColors().current.textColor)

    @Composable fun onPriceChipColors() = chipColors(ChipColorSchemes.localChipColors().current.priceColor)
    @Composable fun onFavoriteChipColors() = chipColors(ChipColorSchemes.localChipColors().current.favoriteColor)
    @Composable fun onFullChipColors() = chipColors(ChipColorSchemes.localChipColors().current.fullColor)
    @Composable fun onArchivedChipColors() = chipColors(ChipColorSchemes.localChipColors().current.archivedColor)
    @Composable fun onPastDueChipColors() = chipColors(ChipColorSchemes.localChipColors().current.pastDueColor)
    @Composable fun onDistanceChipColors() = chipColors(ChipColorSchemes.localChipColors().current.distanceColor)
    @Composable fun onHiddenChipColors() = chipColors(ChipColorSchemes.localChipColors().current.hiddenColor)
    @Composable fun onPunctualChipColors() = chipColors(ChipColorSchemes.localChipColors().current.punctualColor)
    @Composable fun onRecurrentChipColors() = chipColors(ChipColorSchemes.localChipColors().current.recurrentColor)
    @Composable fun onHolidayChipColors() = chipColors(ChipColorSchemes.localChipColors().current.holidayColor)
    @Composable fun onTutoringChipColors() = chipColors(ChipColorSchemes.localChipColors().current.tutoringColor)
    @Composable fun onSubjectChipColors() = chipColors(ChipColorSchemes.localChipColors().current.subjectColor)
}
