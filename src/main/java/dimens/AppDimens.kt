package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Compose sizes shared by the dialog screens (divider thicknesses). */
object AppDimens {
    val dividerThickness: Dp = 1.dp
    val dividerThin: Dp = 0.5.dp
    val hairline: Dp = 0.5.dp
    val sp_1: Dp = 1.dp

    fun YLarge(): Dp = 1.dp
}
