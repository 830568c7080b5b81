package com.braredor.ui.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.BBSTheme

/** Shows content with a fade in when visible turns true, and fades it out when it turns false. */
@Composable
fun AnimatedVisibilityFadeUI(
    visible: Boolean,
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut(), label = label, content = content)
}

/** The last non-null value given, so a panel that fades out still has the content it showed. */
@Composable
fun <T : Any> rememberLastNonNull(value: T?): T? {
    val last = remember { mutableStateOf(value) }
    SideEffect { if (value != null) last.value = value }
    return value ?: last.value
}

/** Cross-fades from the previous content to the new one each time targetState changes. */
@Composable
fun <S> BBSAnimatedContent(targetState: S, content: @Composable AnimatedContentScope.(S) -> Unit) {
    AnimatedContent(targetState = targetState, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "BBSAnimatedContent", content = content)
}

/** A divider across the whole width. */
@Composable
fun DividerFullUI(modifier: Modifier = Modifier) {
    Divider(modifier = modifier.fillMaxWidth(), color = BBSTheme.colors.divider)
}

/** A divider with a 16dp margin at its start. */
@Composable
fun DividerMarginUI(modifier: Modifier = Modifier) {
    Divider(modifier = modifier.fillMaxWidth().padding(start = 16.dp), color = BBSTheme.colors.divider)
}
