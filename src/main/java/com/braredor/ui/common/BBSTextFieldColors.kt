package com.braredor.ui.common

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import com.braredor.ui.theme.BBSTheme

/** Outlined input colours: active colour when focused, outline colour at rest, error colour on error. */
@Composable
fun TextFieldDefaults.bbsOutlinedTextFieldColors(): TextFieldColors = outlinedTextFieldColors(
    textColor = BBSTheme.colors.onSurfaceMainColor,
    cursorColor = BBSTheme.colors.activeColor,
    focusedBorderColor = BBSTheme.colors.activeColor,
    unfocusedBorderColor = BBSTheme.colors.outline,
    errorBorderColor = BBSTheme.colors.errorColor
)
