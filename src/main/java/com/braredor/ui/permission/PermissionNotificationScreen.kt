/*
 * Lays out the permission screen as a Scaffold, with the top bar driven by topbarState and the
 * close callback, and the content area driven by contentState and the click callback.
 */
package com.braredor.ui.permission

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.braredor.ui.theme.BBSTheme
import content.ContentData

@Composable
fun PermissionNotificationScreen(
    topbarState: State<TopbarData>,
    contentState: State<ContentData>,
    finishEvent: () -> Unit,
    clickEvent: () -> Unit
) {
    // The theme background colour fills the scaffold behind both slots.
    Scaffold(
        topBar = { PermissionNotificationTopbarComposable(topbarState, finishEvent) },
        backgroundColor = BBSTheme.colors.backgroundColor
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding)
        ) {
            // innerPadding from the Scaffold keeps this content below the top bar instead of under
            // it.
            PermissionNotificationContentComposable(
                contentDataUI = contentState,
                clickEvent = clickEvent
            )
        }
    }
}
