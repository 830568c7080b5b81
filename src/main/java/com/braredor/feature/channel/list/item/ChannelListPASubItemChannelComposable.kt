/*
 * Builds the secondary info line for a channel section and passes it, with the section's channel
 * data and the event callback, to the common channel info composable. The text is built only when
 * rating data is present, and state text is read only inside that branch.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import app.dialog7.DialogAction
import com.braredor.feature.channel.list.common.CommonChannelListInfoComposable
import com.braredor.kmm.feature.channel.list.presentation.ChannelItems
import com.braredor.kmm.ui.isVisible

@Composable
fun ChannelListPASubItemChannelComposable(
    modifier: Modifier = Modifier,
    subItem: ChannelItems.ChannelSection,
    roadEvent: (DialogAction) -> Unit
) {

    // State, count and rating parts joined by separators, the rating followed by its inline icon
    val resultString = buildAnnotatedString {
        // With no rating data the text stays empty, even if state data exists.
        subItem.ratingDataUI?.apply {
            // A missing state part or display flag counts as hidden.
            val displayState =
                subItem.stateDataUI?.stateDisplay?.isVisible() ?: false
            subItem.stateDataUI?.apply {
                if (displayState) append(stateText)
            }
            val displayCount = countDisplay.isVisible()
            if (displayState && displayCount)
                append(separatorText)
            if (displayCount)
                append(countText)
            // A separator goes before the rating only if a part comes before it. For example, with
            // state hidden and count and rating shown, the text is count, separator, rating, then
            // the inline content keyed "imageId".
            if ((displayState || displayCount) && ratingDisplay.isVisible())
                append(separatorText)
            if (ratingDisplay.isVisible()) {
                append(ratingText)
                appendInlineContent("imageId")
            }
        }
    }

    CommonChannelListInfoComposable(
        modifier = modifier,
        channelData = subItem.channelDataUI,
        infoSybebexText = resultString,
        roadEvent = roadEvent
    )

}
