/*
 * Draws a compact Material 3 assist chip with centered semibold text, taking its container, text
 * and border colors from an AppThemeColors object. The chip is styled in two places: once by the
 * modifier chain and once by AssistChip's own shape and border parameters, both with 4 dp corners.
 */
package com.braredor.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.TextStyles.bodySemiBold

/**
 * AssistChip is part of Material 3's experimental API, so this opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BBSChip(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = false,
    colors: AppThemeColors,
    onClick: () -> Unit,
) {
    val containerColor = colors.backgroundColor()
    val contentColor = colors.contentColor()
    val borderColor = colors.outlinedColor()

    // isEnabled defaults to false, so unless a caller passes true the chip is disabled and onClick
    // is not delivered. In the modifier chain, background comes after clip and is cut to the 4 dp
    // corners; height is fixed at 28 dp and width is at least 64 dp.
    AssistChip(
        onClick = onClick,
        label = {
            Text(
                text = text,
                modifier = Modifier.widthIn(min = 32.dp),
                style = bodySemiBold.copy(color = contentColor, textAlign = TextAlign.Center),
                textAlign = TextAlign.Center
            )
        },
        modifier = modifier
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .height(28.dp)
            .widthIn(min = 64.dp)
            .background(containerColor),
        enabled = isEnabled,
        shape = RoundedCornerShape(4.dp),
        border = AssistChipDefaults.assistChipBorder(
            enabled = isEnabled,
            borderColor = borderColor,
            borderWidth = 1.dp
        )
    )
}
