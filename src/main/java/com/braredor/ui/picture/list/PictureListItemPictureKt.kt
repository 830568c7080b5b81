/*
 * Shows one list picture sized to the screen, zoomed by double tap or pinch and panned while
 * zoomed. targetScale holds the requested zoom, the drawn scale animates toward it clamped to
 * 1..5, and the offsets go straight into graphicsLayer. While the image is zoomed and away from a
 * horizontal edge, the shared scrollEnabled flag is false so the enclosing list stops scrolling.
 */
package com.braredor.ui.picture.list

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.picture.list.ListItem.Picture as PictureItem
import com.braredor.util.image.BBSAsyncImage
import com.braredor.util.image.ImageResizer
import com.braredor.util.image.ImageSize2
import image.ImageSize
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PictureListItemPicture(
    modifier: Modifier = Modifier,
    item: PictureItem,
    scrollEnabled: MutableState<Boolean>
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Pixel sizes let the image be fetched at screen resolution and let the pan clamp compare
    // offsets against the screen width.
    val dpHeight = configuration.screenHeightDp.toFloat().dp
    val pxHeight = density.run {
        dpHeight.toPx()
    }

    val dpWidth = configuration.screenWidthDp.toFloat().dp
    val pxWidth = density.run {
        dpWidth.toPx()
    }

    val imageSize = ImageSize2.Custom(
        widthPx = pxWidth.toInt(),
        heightPx = pxHeight.toInt(),
        scaleType = ImageSize.ScaleType.CENTER_INSIDE,
    )

    // Only the animation target is clamped, so this stored value can rise above 5, and zooming out
    // must bring it back under 5 before the drawn scale shrinks.
    val targetScale = remember { mutableFloatStateOf(1f) }

    val scale = animateFloatAsState(
        targetValue = Math.max(1f, Math.min(5f, targetScale.readTargetScale())),
        label = "ScaleAnimation"
    )

    val rotationState = remember { mutableFloatStateOf(1f) }

    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }

    val interactionSource = remember { MutableInteractionSource() }

    val imageModifier = Modifier
        .clip(RectangleShape)
        .background(Color.Transparent)
        .combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            // Double tap toggles between zoomed in and the reset state
            onDoubleClick = {
                if (targetScale.readTargetScale() >= 2f) {
                    // At 2x or more, scale and both offsets reset together so the image is
                    // centred, and scrolling goes back to the list.
                    targetScale.writeTargetScale(1f)
                    offsetX.writeOffsetX(0f)
                    offsetY.writeOffsetY(0f)
                    scrollEnabled.value = true
                } else {
                    // Below 2x a double tap jumps to 3x and leaves the offsets as they are.
                    targetScale.writeTargetScale(3f)
                }
            },
            onClick = {}
        )
        .pointerInput(Unit) {
            // The inner loop handles every event from the first finger down until no pointer is
            // pressed.
            awaitEachGesture {
                awaitFirstDown()
                do {
                    val event = awaitPointerEvent()
                    val zoom = event.calculateZoom()
                    // Zoom multiplies per event, e.g. a target of 2 with a factor of 1.1 becomes
                    // 2.2.
                    targetScale.writeTargetScale(targetScale.readTargetScale() * zoom)
                    val pan = event.calculatePan()

                    // Pinching to 1x or less snaps back to the unzoomed state, so no offset is
                    // left at scale 1.
                    if (targetScale.readTargetScale() <= 1f) {
                        offsetX.writeOffsetX(0f)
                        offsetY.writeOffsetY(0f)
                        targetScale.writeTargetScale(1f)
                        scrollEnabled.value = true
                    } else {
                        offsetX.writeOffsetX(offsetX.readOffsetX() + pan.x)
                        offsetY.writeOffsetY(offsetY.readOffsetY() + pan.y)

                        // Pinching in blocks scrolling, but the assignment below can enable it
                        // again in the same event.
                        if (zoom > 1) {
                            scrollEnabled.value = false
                            rotationState.writeRotation(rotationState.readRotation() + event.calculateRotation())
                        }

                        // Uses the animated scale, which may lag targetScale, so the clamp follows
                        // what is drawn. Example: a 1000 px width at scale 2 overflows by 1000 px,
                        // so offsetX may reach ±500; offsetX 600 gives diff -200, which enables
                        // scrolling and pins offsetX to 500, while exactly 500 gives diff 0, which
                        // enables scrolling without a clamp.
                        val actualWidth = (pxWidth * scale.value)
                        val diff =
                            (actualWidth - pxWidth) - (2 * abs(offsetX.readOffsetX()))

                        // Let the list scroll again once an image edge has been reached
                        scrollEnabled.value =
                            diff <= 0f

                        // Clamp the horizontal offset so the image edge stays on screen
                        if (diff < 0f) {
                            // copySign keeps the side the user panned toward.
                            offsetX.writeOffsetX(
                                Math.copySign((actualWidth - pxWidth) / 2f, offsetX.readOffsetX())
                            )

                            // When this event also moves sideways, the vertical pan just added is
                            // undone, so pushing against an edge does not drift the image
                            // vertically.
                            if (pan.x != 0f) {
                                offsetY.writeOffsetY(offsetY.readOffsetY() - pan.y)
                            }
                        }
                    }
                } while (event.changes.any { it.pressed })
            }
        }

    Box(
        modifier = imageModifier
    ) {
        val imageResizer = ImageResizer(item.imageUrl, imageSize)
        // The caller's modifier goes on the image, not on the Box that takes the gestures.
        BBSAsyncImage(
            modifier = modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                    translationX = offsetX.readOffsetX()
                    translationY = offsetY.readOffsetY()
                },
            url = imageResizer.getUrl().orEmpty()
        )
    }
}

/**
 * Each of these helpers gets or sets value on whatever state it is called on, whatever its name
 * says.
 */
private fun MutableState<Float>.writeOffsetX(value: Float) {
    this.value = value
}

private fun MutableState<Float>.readOffsetY(): Float {
    return this.value
}

private fun MutableState<Float>.writeOffsetY(value: Float) {
    this.value = value
}

private fun MutableState<Float>.readTargetScale(): Float {
    return this.value
}

private fun MutableState<Float>.writeTargetScale(value: Float) {
    this.value = value
}

private fun MutableState<Float>.readRotation(): Float {
    return this.value
}

private fun MutableState<Float>.writeRotation(value: Float) {
    this.value = value
}

private fun MutableState<Float>.readOffsetX(): Float {
    return this.value
}
