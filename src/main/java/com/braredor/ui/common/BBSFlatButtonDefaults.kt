package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import com.braredor.kmm.ui.ButtonState
import com.braredor.ui.theme.BBSTheme

object BBSFlatButtonDefaults {
    @Composable
    fun activeFilledButtonColors(): BBSFlatButtonColors = flatButtonColors(BBSTheme.colors.activeColor)

    @Composable
    fun normalFilledButtonColors(): BBSFlatButtonColors = flatButtonColors(BBSTheme.colors.onSurfaceMainColor)

    @Composable
    fun errorFilledButtonColors(): BBSFlatButtonColors = flatButtonColors(BBSTheme.colors.errorColor)

    /** Disabled buttons all take the theme's minor text colour. */
    @Composable
    private fun flatButtonColors(enabledContentColor: Color): BBSFlatButtonColors =
        DefaultFlatButtonColors(enabledContentColor, BBSTheme.colors.onSurfaceMinorColor)
}

/**
 * A full-width flat button for dialog footers, drawn by BBSFlatButton.
 */
@Composable
fun flatButton(
    modifier: Modifier = Modifier,
    colors: BBSFlatButtonColors,
    buttonState: ButtonState,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) = BBSFlatButton(
    modifier = modifier,
    isEnabled = isEnabled,
    colors = colors,
    state = buttonState,
    onClick = onClick,
)
