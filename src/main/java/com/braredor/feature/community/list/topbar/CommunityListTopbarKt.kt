/*
 * Draws the community list's top app bar, which shows either a title with scan and search icons or
 * an inline search field in the title slot. The caller owns all state: the nullable topbar data
 * supplies labels, icons and routes, `isSearchOpen` picks the mode, and `onSearchChange` asks the
 * caller to change it. Typed text goes out through `searchTextEvent` and comes back as
 * `data.searchText`. Scan taps and search submits are passed on as `DialogAction` values through
 * `roadEvent`, and a submit hides the keyboard first.
 */
package com.braredor.feature.community.list.topbar

import com.braredor.ui.theme.BBSTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.community.list.topbar.CommunityListTopbarDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.common.BBSTopbarColors
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.TextFieldPaddingLessUI
import com.braredor.ui.theme.TextStyles.bodyRegular
import com.braredor.ui.theme.getPainter
import com.braredor.ui.theme.hintTextStyle
import com.braredor.ui.theme.TextStyles.subtitleMedium
import resources.Drawables
import app.dialog7.DialogAction

/**
 * Keeps no search state of its own, so the bar only changes mode after the caller recomposes it
 * with a new `isSearchOpen`.
 */
@Composable
fun CommunityListTopbarComposable(
    communityListTopbarState: State<CommunityListTopbarDataUI?>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction) -> Unit,
    searchTextEvent: (String) -> Unit,
    onSearchChange: (Boolean) -> Unit,
    isSearchOpen: Boolean,
) {
    // Nothing is drawn, not even an empty bar, until the state holds data. The return comes before
    // any `remember`, so focus objects are only created once data exists.
    val data = communityListTopbarState.value ?: return
    var isFocused by remember { mutableStateOf(false) }
    // The same remembered instance is attached to the field through `focusRequester` and later
    // asked to focus. A fresh instance on each recomposition would not be attached when
    // `requestFocus` runs.
    val focusRequester = remember { FocusRequester() }
    // This can be null when no software keyboard controller is provided, which is why the submit
    // handler calls `hide` with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val colors: BBSTopbarColors = BBSTopbarDefaults.onBackgroundTopbarColors()
    val navigationAction = getPainter(data.state)

    BBSTopAppBar(
        navigationIconPainter = navigationAction,
        navigationIconEvent = {
            // Back closes the search field first, otherwise leaves the screen.
            if (isSearchOpen) {
                onSearchChange(false)
            } else {
                finishEvent()
            }
        },
        actions = actions@{
            // `return@actions` inside this block leaves the whole actions lambda. So when the scan
            // icon is visible but has no painter, the search icon below is never reached either.
            if (data.scanDisplay.isVisible()) {
                // Without a scan icon no action is shown at all.
                val scanResource = getPainter(data.scanIcon) ?: return@actions
                // If `scanRoad` is null the button is still shown, but tapping it sends nothing.
                IconButton(onClick = { data.scanRoad?.let(roadEvent) }) {
                    Icon(
                        scanResource,
                        "",
                        tint = colors.contentColor(),
                    )
                }
            }
            // Once search is open the field replaces this button, so it is hidden to avoid a
            // second way of opening search.
            if (data.searchDisplay.isVisible() && !isSearchOpen) {
                val resource =
                    getPainter(data.searchOpenIcon) ?: return@actions
                IconButton(
                    onClick = { onSearchChange(true) },
                ) {
                    Icon(
                        resource,
                        "",
                        tint = colors.contentColor(),
                    )
                }
            }
        },
        title = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title and the search field share one `Row`, and each is shown only in its
                // own mode.
                if (!isSearchOpen) {
                    Text(
                        data.title,
                        style = subtitleMedium.copy(color = colors.contentColor()),
                    )
                }
                AnimatedVisibilityFadeUI(isSearchOpen) {
                    // This inner check composes the field only while `isSearchOpen` is true,
                    // whatever the fade wrapper keeps composed during its animation.
                    if (isSearchOpen) {
                        // A controlled field: keystrokes appear only after the caller writes them
                        // back into `data.searchText`. The clear button sends "" through the same
                        // event and leaves search open.
                        TextFieldPaddingLessUI(
                            value = data.searchText,
                            onValueChange = searchTextEvent,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .onFocusChanged { isFocused = it.isFocused }
                                    .focusRequester(focusRequester)
                                    .padding(0.dp),
                            textStyle = bodyRegular.copy(color = colors.contentColor()),
                            placeholder = {
                                Text(data.searchHint, style = hintTextStyle())
                            },
                            trailingIcon = {
                                IconButton(
                                    onClick = {
                                        searchTextEvent("")
                                    },
                                ) {
                                    Icon(
                                        painter = painterResource(Drawables.clearSearch),
                                        contentDescription = "",
                                        tint = colors.contentColor(),
                                    )
                                }
                            },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions =
                                KeyboardActions(
                                    onSearch = {
                                        keyboardController?.hide()
                                        data.searchRoad?.let(roadEvent)
                                    },
                                ),
                            singleLine = true,
                            maxLines = 1,
                            colors =
                                TextFieldDefaults.outlinedTextFieldColors(
                                    backgroundColor = Color.Transparent,
                                    cursorColor = BBSTheme.colors.primary,
                                    focusedBorderColor = Color.Transparent,
                                    unfocusedBorderColor = Color.Transparent,
                                ),
                        )
                        // Focus the search field as soon as it appears.
                        LaunchedEffect(Unit) {
                            // Keyed on `Unit`, so this runs each time the field enters
                            // composition, meaning every reopening focuses it again. Effects run
                            // after composition is applied, so the requester is already attached
                            // by then.
                            focusRequester.requestFocus()
                        }
                    }
                }
            }
        },
        colors = colors,
    )
}
