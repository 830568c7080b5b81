/*
 * Draws the settings screen from read-only State inputs and reports user actions through three
 * callbacks. The selected DarkMode picks a light or dark color scheme. The scheme's colors are
 * animated and also applied to the status bar. A Scaffold holds the top bar and a snackbar. Inside
 * it, a LazyColumn shows an optional avatar, one card per visible content item, and the version
 * text last. Each visible sub-item in a card becomes a row whose tap can emit a dark mode change,
 * a DialogAction and a ConfigPlain, in that order, while scroll requests and snack messages arrive
 * as state and are handled in effects.
 */
package com.braredor.ui.settings

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.braredor.kmm.data.config.ConfigPlain
import com.braredor.kmm.feature.settings.ContentUiState
import com.braredor.kmm.feature.settings.Header
import com.braredor.kmm.feature.settings.SettingsInfo
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.feature.settings.Snack
import com.braredor.kmm.ui.DarkMode
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.BBSCard
import com.braredor.ui.common.DividerFullUI as BBSDivider
import com.braredor.ui.common.BBSTrustIndicatorDefaults
import com.braredor.ui.common.BBSTrustIndicator as TrustIndicator
import com.braredor.ui.common.trustIndicatorTexts as trustIndicatorStyle
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.ThemeLocals.normalDarkContentScheme as darkColors
import com.braredor.ui.theme.ThemeLocals.normalLightContentScheme as lightColors
import com.braredor.kmm.feature.settings.Topbar
import com.braredor.ui.common.BBSAvatar
import com.braredor.util.image.ImageResizer
import com.braredor.util.image.ImageSize2
import com.braredor.util.isAppInDarkTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import resources.R
import app.dialog7.DialogAction

/**
 * Every State is read through .value during composition, so a change to any of them recomposes the
 * parts that read it.
 */
@Composable
fun SettingsScreen(
    topbarState: State<Topbar>,
    headerState: State<Header>,
    versionState: State<SettingsInfo>,
    contentState: State<ContentUiState>,
    snackState: State<Snack?>,
    darkModeState: State<DarkMode>,
    scrollToPositionState: State<Int?>,
    darkModeEvent: (DarkMode) -> Unit,
    roadEvent: (DialogAction) -> Unit,
    paramsEvent: (ConfigPlain) -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // resolve the selected dark mode setting
    val darkMode = darkModeState.value
    // Yes and No force the scheme, while System follows isAppInDarkTheme(). Because the when has
    // no else branch, any new DarkMode value needs a branch here.
    val dark = when (darkMode) {
        DarkMode.Yes -> true
        DarkMode.No -> false
        DarkMode.System -> isAppInDarkTheme()
    }
    val localColors = if (!dark) lightColors() else darkColors()
    // animateColorAsState returns the current frame of a fade toward the target color, so
    // switching modes blends the colors instead of jumping. backgroundColor (surface) fills the
    // cards and the status bar, and backgroundColor2 fills the scaffold and list.
    val backgroundColor = animateColorAsState(localColors.surfaceColor, label = "surfaceColor").value
    val backgroundColor2 = animateColorAsState(localColors.backgroundColor, label = "backgroundColor").value
    val colorOnMinor = animateColorAsState(localColors.onSurfaceMinorColor, label = "onSurfaceMinorColor").value
    val colorOnMain = animateColorAsState(localColors.onSurfaceMainColor, label = "onSurfaceMainColor").value
    // Keyed on the animated color, this effect reruns on each animation frame, so the status bar
    // follows the fade. darkIcons is the opposite of dark, which keeps the icons readable.
    LaunchedEffect(backgroundColor) {
        systemUiController.setStatusBarColor(color = backgroundColor, darkIcons = !dark)
    }

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    val snackData = snackState.value
    // Keyed on the label, so a later Snack with the same label is not shown again, and null shows
    // nothing. The show call runs in the remembered scope rather than the effect's own, so a key
    // change does not cancel a snackbar that is already suspended in showSnackbar.
    LaunchedEffect(snackData?.label) {
        if (snackData != null) {
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(snackData.label)
            }
        }
    }
    val typography = BBSTheme.typography
    // Leaves 56dp of space under the whole scaffold.
    Box(modifier = Modifier.padding(bottom = 56.dp)) {
        Scaffold(
            backgroundColor = backgroundColor2,
            scaffoldState = scaffoldState,
            topBar = {
                SettingsTopbarComposable(topbarState, localColors) { }
            },
        ) { padding ->
            val scrollToPositionValue = scrollToPositionState.value
            // The list state is remembered inside the scaffold content, and the scroll effect
            // below drives it.
            val columnScrollState = rememberLazyListState()
            // A null request means no scroll. Sending the same index twice in a row does not
            // scroll again, because the key does not change.
            LaunchedEffect(scrollToPositionValue) {
                if(scrollToPositionValue != null) {
                    columnScrollState.animateScrollToItem(scrollToPositionValue)
                }
            }
            // Applying the scaffold's padding keeps the first row below the top bar, and spacedBy
            // puts 16dp between every lazy item, avatar and version included.
            LazyColumn(
                state = columnScrollState,
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(backgroundColor2),
                contentPadding = PaddingValues(
                    top = 16.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val headerImageUrl = headerState.value.headerImageUrl
                // The avatar row exists only when a header image URL is present. Its URL is
                // resized by ImageResizer to the AvatarLarge size, which is resolved from the
                // current context.
                if(headerImageUrl != null) {
                    item {
                        val avatarSize = ImageSize2.AvatarLarge(LocalContext.current)
                        BBSAvatar(ImageResizer(headerImageUrl, avatarSize).getUrl(), headerImageUrl.getInitials(), avatarSize)
                    }
                }
                // Hidden items are filtered out before they become lazy items, so they take no
                // spacing at all.
                val items = contentState.value.items
                items
                    .filter{ isVisible(it.itemDisplay) }
                    .forEach {
                    // Kept under its own name because the nested filter lambdas below rebind it.
                    val itemView = it
                    item {
                        BBSCard(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 12.dp),
                            backgroundColor
                        ) {
                            Column(modifier = Modifier) {
                                val subItems = itemView.subItems
                                // Only SettingsItem sub-items whose subItemDisplay is visible are
                                // drawn, and index counts after filtering. For example, with
                                // visible rows A, B and C, dividers go above B and C only.
                                subItems.filterIsInstance<SettingsItem>().filter{ isVisible(it.subItemDisplay) }.forEachIndexed { index, subItemView ->
                                    val onClick: () -> Unit = {
                                        if(subItemView is SettingsItem.Theme) {
                                            // A tap moves on to the next mode of the cycle.
                                            darkModeEvent(DarkMode.next(subItemView.darkMode))
                                        }
                                        subItemView.subItemRoad?.let(roadEvent)
                                        val params = subItemView.subItemParams
                                        if(params != null) {
                                            // Called only when params exist. One tap on a Theme
                                            // row can fire all three callbacks: the next mode
                                            // first, then the road, then the params.
                                            paramsEvent(params)
                                        }
                                    }

                                    // A Trust row first draws a 200dp clickable indicator that
                                    // shares the row's onClick, then a divider, then the regular
                                    // row. The score is wrapped in a new int state each time it
                                    // composes.
                                    if (subItemView is SettingsItem.Trust) {
                                        TrustIndicator(
                                            Modifier
                                                .fillMaxWidth()
                                                .height(200.dp)
                                                .clickable(onClick = onClick),
                                            mutableIntStateOf(subItemView.trustScoreValue),
                                            BBSTrustIndicatorDefaults.defaultsColors(),
                                            false,
                                            trustIndicatorStyle(colorOnMain)
                                        )
                                        BBSDivider()
                                    }
                                    // The icon comes from the sub-item's type, and any type not
                                    // listed falls back to the generic settings icon.
                                    val icon = when (subItemView) {
                                        is SettingsItem.Subscription -> R.drawable.ic_featured
                                        is SettingsItem.Enterprise -> R.drawable.ic_logo
                                        is SettingsItem.FAQ, is SettingsItem.CGU -> R.drawable.ic_info
                                        is SettingsItem.Theme -> when (subItemView.darkMode) {
                                            // The theme icon follows the item's own darkMode, not
                                            // darkModeState, so it changes only when the content
                                            // state carries the new mode.
                                            DarkMode.No -> R.drawable.ic_light_mode
                                            DarkMode.System -> R.drawable.ic_device
                                            DarkMode.Yes -> R.drawable.ic_dark_mode
                                        }
                                        else -> R.drawable.ic_settings_item
                                    }
                                    // logo icons are drawn without a tint
                                    val tint: Color? = if (subItemView is SettingsItem.Enterprise) null else localColors.activeColor
                                    // The first row gets no divider above it, so dividers appear
                                    // only between rows.
                                    if (index != 0) {
                                        BBSDivider()
                                    }
                                    // The tint becomes a ColorFilter, or null for Enterprise rows,
                                    // which keeps the logo's own colors.
                                    SettingsSubItemComposable(
                                        subItemView,
                                        icon,
                                        tint?.let { ColorFilter.tint(it) },
                                        colorOnMain,
                                        onClick
                                    )
                                }
                            }
                        }
                    }
                }
                // The version text is always the last item, even when there are no visible content
                // items.
                item {
                    Text(
                        text = versionState.value.version,
                        color = colorOnMinor,
                        style = typography.bodyRegular
                    )
                }
            }
        }
    }
}
