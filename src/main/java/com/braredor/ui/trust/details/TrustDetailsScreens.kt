package com.braredor.ui.trust.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.braredor.ui.theme.BBSTheme
import app.dialog7.DialogAction
import com.braredor.kmm.feature.trust.details.Content
import com.braredor.kmm.feature.trust.details.Snack
import kotlinx.coroutines.launch

/**
 * The states are passed as State objects, so the values are read inside the top bar and content,
 * not here; only the snack is read here.
 */
@Composable
fun showTrustDetailsScreen(
    title: State<*>,
    contentState: State<Content>,
    back: () -> Unit,
    onClickRoad: (DialogAction) -> Unit,
    snackState: State<Snack?>,
) {
    val colors = BBSTheme.colors
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // A snack that the view model sends shows in the scaffold's snackbar. Launched in the screen
    // scope, as on the KYC screen, so a new snack does not cancel one still showing.
    LaunchedEffect(snackState.value) {
        snackState.value?.let { snack -> scope.launch { scaffoldState.snackbarHostState.showSnackbar(snack.label) } }
    }
    // System-bar insets keep the top bar and content clear of the status and navigation bars.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        scaffoldState = scaffoldState,
        topBar = {
            TrustDetailsTopbarComposable(
                topbarState = title,
                onClickFinish = back,
                onClickRoad = onClickRoad
            )
        },
        backgroundColor = colors.surfaceColor
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding)
        ) {
            // innerPadding keeps the content below the top bar. roadEvent is shared, so the top
            // bar and the content send actions through the same handler.
            TrustDetailsContentComposable(
                contentState = contentState,
                onClickRoad = onClickRoad
            )
        }
    }
}
