/*
 * Renders the community scan screen in Compose by switching on a CommunityScanState read from a
 * State. CommunityScanScreen puts a top bar in a Scaffold, then picks one of three views: Empty
 * goes to a shared info surface, Permission goes to a pulsing avatar with an ask-permission
 * button, and UsersState goes to a scrolling user list. In the users view, the list's
 * LazyListState produces a derived scroll amount. That amount fades and lifts a 300dp header and
 * slides a rounded background sheet upward. A spacer before the first row holds the space for the
 * header. User actions leave through the callback parameters; the composables keep only local UI
 * state such as scroll position, the halo animation and the checkmark flags.
 */
package com.braredor.ui.community.scan.scan

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.braredor.feature.community.list.item.user.CommunityListItemUserCommonDataUIComposable
import com.braredor.ui.common.BBSAvatar
import com.braredor.ui.common.AvatarDefaults
import com.braredor.ui.common.info.CommonInfoSurfaceComposable
import com.braredor.ui.community.scan.scan.CommunityScanState.Empty as EmptyState
import com.braredor.ui.community.scan.scan.CommunityScanState.Permission as PermissionState
import com.braredor.ui.community.scan.scan.CommunityScanState.UsersState
import com.braredor.ui.community.scan.scan.CommunityScanState.UsersState.Load as LoadState
import com.braredor.ui.community.scan.scan.CommunityScanState.UsersState.Panel as PanelState
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter
import com.braredor.util.image.ImageResizer
import com.braredor.util.image.ImageSize2

import drawables.AnimatedDrawables
import app.dialog7.DialogAction as Road

/**
 * Lays out the permission prompt. An avatar with a pulsing halo sits at the top, the title is
 * centred in the space that is left, and a full-width button at the bottom calls
 * onClickAskPermission.
 */
@Composable
fun CommunityScanContentPermissionComposable(
    permissionDataUI: PermissionState,
    onClickAskPermission: () -> Unit
) {
    val typography = BBSTheme.typography
    Column(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 32.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // imageSize sizes the avatar and both rings around it. The outer box adds 80dp to each
        // dimension because the halo grows to at most 64dp larger than the avatar (4dp plus 60dp
        // times scale 1), so the halo is never cut off.
        val imageSize = ImageSize2.AvatarLarge(LocalContext.current)
        Box(
            modifier = Modifier
                .width(imageSize.getWidthDp() + 80.dp)
                .height(imageSize.getHeightDp() + 80.dp),
            contentAlignment = Alignment.Center
        ) {
            val infiniteTransition = rememberInfiniteTransition(label = "ScrollEffect")
            // scale goes linearly from 0 to 1 in 600ms and then reverses, so the halo grows and
            // shrinks over a 1.2s cycle.
            val scale by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 600, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "background_circle"
            )
            // A solid white disc 4dp wider than the avatar. Box draws children in declaration
            // order, so this disc lies under the halo and the avatar is drawn on top.
            Box(
                modifier = Modifier
                    .width(imageSize.getWidthDp() + 4.dp)
                    .height(imageSize.getHeightDp() + 4.dp)
                    .clip(CircleShape)
                    .background(Color.White, CircleShape)
            )
            // Pulsing halo that grows and shrinks around the avatar
            Box(
                modifier = Modifier
                    .width(imageSize.getWidthDp() + 4.dp + 60.dp * scale)
                    .height(imageSize.getHeightDp() + 4.dp + 60.dp * scale)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.5f), CircleShape)
            )
            // The image URL is resized to the UserMiddle size while the avatar is drawn at
            // AvatarLarge. The initials and the image info come from the same userImageUrl object.
            BBSAvatar(
                ImageResizer(permissionDataUI.userImageUrl, ImageSize2.UserMiddle(LocalContext.current)).getUrl(),
                permissionDataUI.userImageUrl.getInitials(),
                imageSize,
                permissionDataUI.userImageUrl.imageInfo,
                colors = AvatarDefaults.colors
            )
        }

        // This spacer and the one after the text both take weight 1f, so they split the free
        // height equally and the title sits midway between the avatar and the button.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = permissionDataUI.titleText,
            style = typography.bodyRegular,
            color = BBSTheme.colors.onSurfaceMainColor,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        BBSButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            colors = BBSButtonDefaults.activeFilledButtonColors(),
            state = permissionDataUI.permissionButton,
            onClick = onClickAskPermission
        )
    }
}

/**
 * Shows scanned users under a collapsing header. In the Load state the header holds a status line;
 * in the Panel state it holds a result icon and result text, and an ask button overlays the
 * bottom. Row taps and the ask button are passed up through the callbacks.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun CommunityScanContentScanComposable(
    scanDataUI: UsersState,
    onClickRoad: (road: Road) -> Unit,
    onClickAskPelsavex: () -> Unit,
    onClickPelsavexId: (id: Int) -> Unit
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    val shapes = BBSTheme.shapes

    Box(modifier = Modifier.fillMaxSize()) {
        val lazyListState = rememberLazyListState()
        // availableHeight sets both the header height and the spacer before the first row, and
        // maxHeightPx is that value in pixels. The scroll maths below assumes the two stay equal.
        val availableHeight = 300.dp
        val maxHeightPx = with(LocalDensity.current) { availableHeight.toPx() }
        // Scroll distance of the list, capped at the header height
        val scrolled by remember {
            derivedStateOf {
                // Estimates scroll distance by counting every item above the first visible one as
                // one full header height. At index 1 or higher the sum is at least maxHeightPx, so
                // it is capped there. For example, with maxHeightPx 900, index 0 and offset 450
                // give 450, a ratio of 0.5.
                val offset = lazyListState.firstVisibleItemIndex * maxHeightPx + lazyListState.firstVisibleItemScrollOffset
                offset.coerceIn(0f, maxHeightPx)
            }
        }
        // currentRatio is 0 when the list is at rest and 1 once the header has scrolled fully out.
        // It drives the header's alpha and the translations of both layers.
        val currentRatio = (scrolled / maxHeightPx).coerceIn(0f, 1f)

        // When the user list is empty, nothing is drawn inside the outer box.
        if (scanDataUI.users.isNotEmpty()) {
            // Panel reserves 102dp of bottom content padding so the last rows can scroll above the
            // overlaid ask button. Load has no button and reserves nothing.
            val padding = when (scanDataUI) {
                is LoadState -> 0.dp
                is PanelState -> 102.dp
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .graphicsLayer {
                        // The background sheet starts one header height below its resting place
                        // and rises as the list scrolls. With 900px and a ratio of 0.5 it is
                        // offset by 450px, and it reaches the top at ratio 1.
                        translationY = maxHeightPx * (1f - currentRatio)
                    }
                    .background(
                        colors.surfaceColor,
                        RoundedCornerShape(topStart = shapes.mediumCornerDp, topEnd = shapes.mediumCornerDp)
                    )
            )
            // Header fades out and moves up at half speed while the list scrolls
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(availableHeight)
                    .alpha(1f - currentRatio)
                    .graphicsLayer {
                        // The header moves up at half the scroll rate. At ratio 1 it is lifted by
                        // half its height and its alpha has reached 0.
                        translationY = -maxHeightPx * (currentRatio / 2f)
                    }
            ) {
                // Load puts one status line at the bottom of the header. Panel centres an optional
                // icon above the result text, using two weighted spacers.
                when (scanDataUI) {
                    is LoadState -> {
                        Text(
                            text = scanDataUI.scanText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 16.dp),
                            style = typography.bodyBold,
                            color = colors.onSurfaceMinorColor,
                            textAlign = TextAlign.Center
                        )
                    }

                    is PanelState -> {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(vertical = 16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.weight(1f))
                            // The icon is drawn only when getPainter returns a painter. Otherwise
                            // the text alone is centred by the spacers.
                            scanDataUI.resultIcon.getPainter()?.let {
                                Image(
                                    painter = it,
                                    contentDescription = "",
                                    modifier = Modifier.size(180.dp)
                                )
                            }
                            Text(
                                text = buildAnnotatedString {
                                    val resultText = scanDataUI.resultText
                                    val boldText = scanDataUI.resultBoldText
                                    append(resultText)
                                    // Only the first occurrence of boldText gets the largeBodyBold
                                    // style, and if it is not found the whole string stays
                                    // bodyBold.
                                    val indexOfBold = resultText.indexOf(boldText)
                                    if (indexOfBold != -1) {
                                        // The end index is exclusive. For example, resultText
                                        // "Found 3 users" with boldText "3" gives index 6 and
                                        // styles the range from 6 to 7.
                                        addStyle(
                                            typography.largeBodyBold.toSpanStyle(),
                                            indexOfBold,
                                            boldText.length + indexOfBold
                                        )
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                style = typography.bodyBold,
                                color = colors.onSurfaceMinorColor,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }

                    else -> Unit
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = padding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // userId is the item key, so each row keeps its remembered checkmark state when
                // the list changes order. LazyColumn throws if two rows share the same key.
                itemsIndexed(
                    scanDataUI.users,
                    key = { _, userDataUI -> userDataUI.infoDataUI.commonDataUI.userId }
                ) { index, userDataUI ->
                    if (index == 0) {
                        // Only the first row carries a spacer the height of the header. At rest
                        // the rows therefore start below the header, and scrolling moves them up
                        // over it while the header fades.
                        Spacer(modifier = Modifier.size(availableHeight))
                    }

                    CommunityListItemUserCommonDataUIComposable(
                        modifier = Modifier,
                        commonDataUI = userDataUI.infoDataUI.commonDataUI,
                        road = {
                            if (userDataUI.isChecked != null) {
                                // A tap reports the user id only when isChecked is not null. Rows
                                // with a null isChecked ignore taps and show no checkmark.
                                onClickPelsavexId(userDataUI.infoDataUI.commonDataUI.userId)
                            }
                        },
                        endComposable = {
                            if (userDataUI.isChecked == null) return@CommunityListItemUserCommonDataUIComposable

                            var atEnd by rememberSaveable { mutableStateOf(false) }
                            val isChecked = userDataUI.isChecked == true
                            LaunchedEffect(isChecked) {
                                // atEnd is saved across recomposition and configuration changes,
                                // and this effect copies isChecked into it. The animated checkmark
                                // plays forward when the row becomes checked and reverses when it
                                // is unchecked. The first frame uses the saved value until the
                                // effect runs.
                                atEnd = isChecked
                            }

                            val image = AnimatedImageVector.animatedVectorResource(AnimatedDrawables.checkmark)
                            image.totalDuration
                            Image(
                                painter = rememberAnimatedVectorPainter(image, atEnd),
                                contentDescription = "",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    )
                }
            }

            // The ask button appears only in the Panel state, aligned to the bottom over the list.
            // This matches the 102dp padding reserved above.
            if (scanDataUI is PanelState) {
                BBSButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 32.dp)
                        .padding(horizontal = 32.dp),
                    colors = BBSButtonDefaults.activeFilledButtonColors(),
                    state = scanDataUI.askButton,
                    onClick = onClickAskPelsavex
                )
            }
        }
    }
}

/**
 * Reads contentState.value during composition, so each new state recomposes into the matching
 * view. topbarState and finishEvent go only to the top bar.
 */
@Composable
fun CommunityScanScreen(
    topbarState: State<Topbar>,
    contentState: State<CommunityScanState>,
    roadEvent: (road: Road) -> Unit,
    finishEvent: () -> Unit,
    askPermissionEvent: () -> Unit,
    askPelsavexEvent: () -> Unit,
    selectPelsavexEvent: (id: Int) -> Unit,
) {
    Scaffold(
        topBar = {
            CommunityScanTopbarComposable(topbarState, finishEvent)
        },
        backgroundColor = BBSTheme.colors.backgroundColor
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding)
        ) {
            // A state that matches none of the branches draws nothing inside the padded box.
            when (val targetState = contentState.value) {
                is EmptyState -> {
                    // The click sends this state's own emptyRoad to roadEvent.
                    CommonInfoSurfaceComposable(
                        commonDataUI = targetState.infoDataUI,
                        clickEvent = { roadEvent(targetState.emptyRoad) }
                    )
                }

                is PermissionState -> {
                    CommunityScanContentPermissionComposable(targetState, askPermissionEvent)
                }

                is UsersState -> {
                    // roadEvent, askPelsavexEvent and selectPelsavexEvent are passed through
                    // unchanged to the list view.
                    CommunityScanContentScanComposable(
                        scanDataUI = targetState,
                        onClickRoad = roadEvent,
                        onClickAskPelsavex = askPelsavexEvent,
                        onClickPelsavexId = selectPelsavexEvent
                    )
                }

                else -> Unit
            }
        }
    }
}
