package com.braredor.feature.channel.details.composable.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * What placeMessage reads from the measured text and writes back: the text's lines, the width of
 * its last line and of its widest line, the room the row has, and the size and kind of layout
 * chosen for the message and its status.
 */
class ChatRowData {
    var lineCount: Int = 0
    var lastLineWidth: Int = 0
    var textWidth: Int = 0
    var parentWidth: Int = 0
    var rowWidth: Int = 0
    var rowHeight: Int = 0
    var measuredType: Int = 0
}

/**
 * A message text followed by [bottomContent] (its time and status): the status shares the last
 * line when it fits there, otherwise it goes below the text, aligned to the end.
 */
@Composable
fun ChatMessageText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    fontSize: TextUnit,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    bottomContent: @Composable () -> Unit,
) {
    val chatRowData = remember { ChatRowData() }
    Layout(
        modifier = modifier,
        content = {
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                onTextLayout = { result ->
                    chatRowData.lineCount = result.lineCount
                    chatRowData.lastLineWidth = result.getLineRight(result.lineCount - 1).toInt()
                    chatRowData.textWidth = result.size.width
                }
            )
            bottomContent()
        }
    ) { measurables, constraints ->
        val message = measurables[0].measure(constraints.copy(minWidth = 0))
        val status = measurables.getOrNull(1)?.measure(constraints.copy(minWidth = 0))
        chatRowData.parentWidth = constraints.maxWidth
        placeMessage(chatRowData, message, status)
        val width = chatRowData.rowWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = chatRowData.rowHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            message.placeRelative(0, 0)
            status?.placeRelative(width - status.width, height - status.height)
        }
    }
}

/**
 * A column as wide as its widest child, so a bubble wraps its message and status.
 */
@Composable
fun SubcomposeColumn(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.width(IntrinsicSize.Max)) {
        content()
    }
}
