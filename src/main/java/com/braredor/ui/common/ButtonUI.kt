package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.braredor.kmm.ui.ButtonState
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults

/** The filled action button of the info and form screens; a loading one shows a spinner. */
@Composable
fun ButtonUI(
    modifier: Modifier = Modifier,
    text: String,
    loading: Boolean = false,
    onClick: () -> Unit
) = BBSButton(
    modifier = modifier,
    colors = BBSButtonDefaults.activeFilledButtonColors(),
    state = if (loading) ButtonState.LoadingButtonState else ButtonState.NormalButtonState(text),
    onClick = onClick
)
