/*
 * Composes a full-screen black picture viewer with three parts: a horizontal pager of picture
 * items with a parallax shift, a bottom snackbar, and a top-start tinted icon that calls
 * finishEvent when tapped. All input arrives through three State holders that are read during
 * composition, so changes to them recompose the screen. A null content list or a null painter
 * simply leaves that part out. Snack messages go through a remembered SnackbarHostState and are
 * keyed on their label. A scrollEnabled flag is shared with every page's PictureListItemPicture,
 * so a page can switch pager swiping on or off.
 */
package com.braredor.ui.picture.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import com.braredor.kmm.feature.picture.list.ListItem
import com.braredor.kmm.feature.picture.list.ListMessage
import com.braredor.kmm.feature.picture.list.PictureList
import com.braredor.kmm.feature.picture.list.PictureTopBar
import com.braredor.ui.theme.getPainter

import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PictureListScreen(
    topbarState: State<PictureTopBar?>,
    contentState: State<PictureList?>,
    snackState: State<ListMessage?>,
    finishEvent: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // Runs once per entry into composition and gives a transparent status bar with light icons
    // over the black background.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = false
        )
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val snackDataUI = snackState.value
    val snackMessage = snackDataUI?.label
    // Keyed on the label, so a new label restarts the effect. Repeating the same label, or
    // changing only other fields of the message, shows nothing new.
    LaunchedEffect(snackMessage) {
        if (snackDataUI == null) return@LaunchedEffect
        // Launched in the remembered scope instead of the effect's own, so a snackbar that is
        // still showing is not cancelled when the label changes. Concurrent showSnackbar calls
        // wait their turn.
        scope.launch {
            snackbarHostState.showSnackbar(snackDataUI.label)
        }
    }
    // Starts and stays at true here, so the icon is visible from the first frame without running
    // the enter transition.
    val visibility = remember { MutableTransitionState(true) }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        Box(
            Modifier.fillMaxSize()
        ) {
            val content = contentState.value
            // Until content arrives no pager is composed, and only the black background shows.
            if (content != null) {
                val list = content.items
                val pagerState = rememberPagerState {
                    list.size
                }
                // Runs once on entering composition, so later changes to initIndex do not
                // move the pager. The pager starts at page 0 until this jump.
                LaunchedEffect(Unit) {
                    pagerState.scrollToPage(content.initIndex)
                }
                // A single flag for the whole pager: any page that writes false stops swiping on
                // every page.
                val scrollEnabled = remember { mutableStateOf(true) }
                // Keeps two pages on each side of the visible one composed. Items that are not
                // pictures compose nothing.
                HorizontalPager(
                    pagerState,
                    Modifier.fillMaxSize(),
                    beyondViewportPageCount = 2,
                    userScrollEnabled = scrollEnabled.value,
                    pageContent = { page ->
                        val item = list[page]
                        if (item is ListItem.Picture) {
                            // Signed distance in pages between this page and the scroll position.
                            // With currentPage 3 and fraction 0.25, page 3 gets 0.25 and page 4
                            // gets -0.75.
                            val layoutOffset =
                                (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                            // Shift the picture against the swipe by 32dp per page of distance
                            val currentOffset = with(LocalDensity.current) { 32.dp.toPx() } * layoutOffset
                            // The translation is applied in the graphics layer, so layout is
                            // untouched. Clipping keeps the shifted picture inside its page. For
                            // example, at density 2 page 4 above gets translationX = 64 × 0.75 =
                            // +48 px.
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .graphicsLayer { translationX = -currentOffset }
                                    .clip(RectangleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                PictureListItemPicture(item = item, scrollEnabled = scrollEnabled)
                            }
                        }
                    }
                )
            }
        }
        // Declared after the pager, so it draws above the pages.
        SnackbarHost(
            snackbarHostState,
            Modifier.align(Alignment.BottomCenter)
        )
        // Each direction pairs a fade with a 240 ms slide that uses the offset objects above.
        AnimatedVisibility(
            visibility,
            enter = fadeIn()
                .plus(slideIn(tween(240), EnterOffsetLambda)),
            exit = fadeOut()
                .plus(slideOut(tween(240), ExitOffsetLambda))
        ) {
            val icon = getPainter(topbarState.value?.state)
            // Without a painter nothing is drawn, and so there is no tap target.
            if (icon == null) return@AnimatedVisibility
            // The clickable comes before the padding, so the tap area also covers the status-bar
            // inset and the 16dp margin around the 24dp icon. A null indication means a tap shows
            // no ripple.
            Image(
                painter = icon,
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = finishEvent
                    )
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(16.dp)
                    .size(24.dp)
                    .zIndex(1f),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}
