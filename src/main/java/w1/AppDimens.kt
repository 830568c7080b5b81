package w1

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Compose sizes given in dp. */
object AppDimens {
    fun dp(value: Float): Dp = value.dp
}
