/*
 * Works out how a chat message and an optional trailing placeable share one row. It writes the
 * chosen width, height and case number into the mutable ChatRowData for the caller to read
 * afterwards. With a trailing placeable, line count and leftover room pick one of four cases.
 * Without one, the row takes the message's own size.
 */
package com.braredor.feature.channel.details.composable.chat

import androidx.compose.ui.layout.Placeable

/**
 * Sets the row size and layout type from the message and the optional status placeable.
 */
fun placeMessage(chatRowData: ChatRowData, message: Placeable, previous: Placeable?) {
    if (previous != null) {
        val maxItems = chatRowData.lineCount
        val horizontalSpace = chatRowData.lastLineWidth
        val maxW = chatRowData.parentWidth
        // Half the gap between message.measuredWidth and textWidth; for example, 300 and 240 give 30.
        val mid = (message.measuredWidth - chatRowData.textWidth) / 2

        // Multi-line text: if the trailing item plus the last line's width reaches textWidth +
        // mid, the heights are summed (type 0). For example, textWidth 240, mid 30, lastLineWidth
        // 200 and previous 80 give 280 ≥ 270.
        if (maxItems > 1 && previous.measuredWidth + horizontalSpace >= chatRowData.textWidth + mid) {
            chatRowData.rowWidth = message.measuredWidth
            chatRowData.rowHeight = previous.measuredHeight + message.measuredHeight
            chatRowData.measuredType = 0
            return
        }

        // This is the complement of the test above, so multi-line text always ends here or there.
        if (maxItems > 1 && previous.measuredWidth + horizontalSpace < chatRowData.textWidth + mid) {
            chatRowData.rowWidth = message.measuredWidth
            chatRowData.rowHeight = message.measuredHeight
            chatRowData.measuredType = 1
            return
        }

        // This single-line test compares message.width, not measuredWidth, with parentWidth.
        if (maxItems == 1 && previous.measuredWidth + message.width >= maxW) {
            chatRowData.rowWidth = message.measuredWidth
            chatRowData.rowHeight = previous.measuredHeight + message.measuredHeight
            chatRowData.measuredType = 2
            return
        }

        // This is also reached when lineCount is 0 or below; the widths are added at message
        // height.
        chatRowData.rowWidth = previous.measuredWidth + message.measuredWidth
        chatRowData.rowHeight = message.measuredHeight
        chatRowData.measuredType = 3
    } else {
        // measuredType is not written on this path.
        chatRowData.rowWidth = message.width
        chatRowData.rowHeight = message.height
    }
}
