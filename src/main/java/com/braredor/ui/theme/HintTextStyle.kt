package com.braredor.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The style of a text field's hint: the body text in the minor content colour. */
@Composable
fun hintTextStyle(): TextStyle = TextStyles.bodyRegular.copy(color = BBSTheme.colors.onSurfaceMinorColor)
