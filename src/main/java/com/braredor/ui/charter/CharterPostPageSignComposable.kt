/*
 * Renders a signature-capture page: a centered title and subtitle, a bordered drawing pad where
 * finger drags are stored as short straight segments, and a sign button at the bottom. Drag events
 * append Line values to a caller-owned SnapshotStateList, and the Canvas redraws every stored
 * segment whenever that list changes. Pressing the button passes the callback a list with one
 * element per stored segment.
 */
package com.braredor.ui.charter

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.theme.BBSTheme

/**
 * The stroke list comes from the caller, so drawn segments outlive recompositions of this
 * composable for as long as the caller keeps that list.
 */
@Composable
internal fun CharterPostPageSignComposable(pageDataUI: CharterPostState.Page.Sign, lines: SnapshotStateList<Line>, onClickSign: (List<Unit>) -> Unit) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    val shapes = BBSTheme.shapes
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = pageDataUI.titleText,
                style = typography.subHeaderSemiBold,
                textAlign = TextAlign.Center,
                color = colors.onSurfaceMainColor,
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = pageDataUI.subtitleText,
                style = typography.largeBodySemiBold,
                textAlign = TextAlign.Center,
                color = colors.onSurfaceMinorColor,
            )
            val lineColor = colors.onSurfaceMainColor
            // Weight 1 gives this box all the column height left over after the texts and the
            // button, so the pad sits centered between them and the button is pushed to the
            // bottom.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // The border is applied before the clip, so the outline is not clipped, while
                // strokes drawn near the edges are cut at the rounded corners. The constant
                // pointerInput key keeps one gesture detector running across recompositions
                // instead of restarting it.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 64.dp)
                        .height(200.dp)
                        .border(1.dp, lineColor, shapes.mediumCornerShape)
                        .clip(shapes.mediumCornerShape)
                        .pointerInput(true) {
                            // Each drag step adds a segment from the previous to the current pointer position
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // dragAmount is the movement since the previous event, so
                                // subtracting it recovers the previous position: a pointer now at
                                // (50, 60) that moved by (5, -2) gives a segment from (45, 62) to
                                // (50, 60).
                                val pageLine = Line(
                                    start = change.position - dragAmount, end = change.position
                                )
                                // Adding to the snapshot list invalidates the Canvas, which then
                                // redraws this segment together with all earlier ones.
                                lines += pageLine
                            }
                        }) {
                    // Round caps cover the joints between consecutive short segments, so one drag
                    // reads as a continuous stroke; strokeWidth is in pixels, not dp.
                    lines.forEach {
                        drawLine(
                            color = lineColor,
                            start = it.start,
                            end = it.end,
                            strokeWidth = 4f,
                            cap = StrokeCap.Round,
                        )
                    }
                }
            }
            BBSButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                colors = BBSButtonDefaults.activeFilledButtonColors(),
                state = pageDataUI.signButton,
            ) {
                // The mapped list holds one Unit per stored segment, so the callback gets the
                // segment count but no coordinates; an untouched pad gives an empty list.
                onClickSign(lines.map {  })
            }
        }
    }
}
