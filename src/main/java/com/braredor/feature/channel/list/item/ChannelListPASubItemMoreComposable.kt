/*
 * Renders the more item as a filled flat button in its normal state, labelled with the item's
 * text. Each tap calls onClick.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.channel.list.presentation.ChannelItems
import com.braredor.kmm.ui.ButtonState
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.flatButton

@Composable
fun ChannelListPASubItemMoreComposable(
    modifier: Modifier = Modifier,
    moreDataUI: ChannelItems.MoreButton,
    onClick: () -> Unit
) {
    flatButton(
        colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
        buttonState = ButtonState.NormalButtonState(text = moreDataUI.text),
        onClick = onClick
    )
}
