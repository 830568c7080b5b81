/*
 * Draws a full-screen field of shooting-star images that appear and disappear one at a time. One
 * shared list of star objects is held in Compose state, and each star's mutable visibility decides
 * whether its AnimatedVisibility shows it. A LaunchedEffect keyed on an iteration counter waits,
 * flips one random star's visibility, then bumps the counter, which restarts the effect for the
 * next step. Tapping a star hides it and bumps the same counter.
 */
package com.braredor.ui.review.post

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import icons.RatingIcons
import com.braredor.kmm.ui.Display
import kotlinx.coroutines.delay

/**
 * Twenty-seven stars with two fractional coordinates each; the list is module-level and stars are
 * changed in place, so visibility changes persist across every use of it.
 */
private val stars = listOf(
    ShootingStar(0.045f, 0.100f),
    ShootingStar(0.160f, 0.030f),
    ShootingStar(0.200f, 0.200f),
    ShootingStar(0.35f, 0.08f),
    ShootingStar(0.44f, 0.14f),
    ShootingStar(0.50f, 0.04f),
    ShootingStar(0.66f, 0.07f),
    ShootingStar(0.78f, 0.19f),
    ShootingStar(0.830f, 0.120f),
    ShootingStar(0.920f, 0.020f),
    ShootingStar(0.930f, 0.420f),
    ShootingStar(0.130f, 0.510f),
    ShootingStar(0.046f, 0.620f),
    ShootingStar(0.055f, 0.350f),
    ShootingStar(0.17f, 0.75f),
    ShootingStar(0.12f, 0.95f),
    ShootingStar(0.08f, 0.85f),
    ShootingStar(0.38f, 0.68f),
    ShootingStar(0.27f, 0.82f),
    ShootingStar(0.47f, 0.80f),
    ShootingStar(0.42f, 0.90f),
    ShootingStar(0.64f, 0.96f),
    ShootingStar(0.67f, 0.76f),
    ShootingStar(0.74f, 0.86f),
    ShootingStar(0.89f, 0.94f),
    ShootingStar(0.91f, 0.64f),
    ShootingStar(0.955f, 0.78f),
)

/**
 * Returns the shared list itself, so callers see the same mutable star objects.
 */
fun getDefaultStars(): List<ShootingStar> = stars

@Composable
fun ShootingStars() {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current.density
    val starsProvider = remember { mutableStateOf(getDefaultStars()) }
    val iterationProvider = remember { mutableIntStateOf(0) }
    val hiddenStars = starsProvider.value.filter { it.visibility == Display.HIDDEN }
    val visibleStars = starsProvider.value.filter { it.visibility == Display.VISIBLE }
    // Shuffling and taking the last element picks a random star; the result is null when the
    // filtered list is empty, and then the effect does nothing until a tap bumps the counter.
    val lastSelected = hiddenStars.shuffled().lastOrNull()
    val lastDisplayed = visibleStars.shuffled().lastOrNull()
    // Reveal hidden stars until 11 are visible, then hide visible ones again
    LaunchedEffect(iterationProvider.intValue) {
        // Reveal while fewer than 11 are visible: with 5 visible and a duration of 1000 the wait
        // is 1300 ms, and with 9 visible it is 4000 ms.
        if (visibleStars.size < 11) {
            lastSelected?.also { star ->
                val invisibility = if (visibleStars.size < 8) 300L else 3000L
                val delay = star.duration + invisibility
                delay(delay)
                val stars = starsProvider.value
                stars.forEach { if (it == star) it.visibility = Display.VISIBLE }
                // The same list instance is reassigned, so the redraw comes from the counter
                // change below.
                starsProvider.value = stars
                // Changing the key recomposes and relaunches this effect with freshly filtered
                // lists, which keeps the loop going.
                iterationProvider.intValue++
            }
        } else if (visibleStars.size > 8) {
            // This branch runs only when at least 11 stars are visible, so a random visible star
            // is hidden after its offset plus 3500 ms.
            lastDisplayed?.also { star ->
                val delay = star.offset + 3500L
                delay(delay)
                val stars = starsProvider.value
                stars.forEach { if (it == star) it.visibility = Display.HIDDEN }
                starsProvider.value = stars
                iterationProvider.intValue++
            }
        } else {
            starsProvider.value = starsProvider.value.toList()
            iterationProvider.intValue++
        }
    }
    Box(Modifier.fillMaxSize()) {
        starsProvider.value.forEach { star ->
            AnimatedVisibility(visible = star.visibility == Display.VISIBLE,
                enter = slideIn(animationSpec = tween(240, easing = FastOutSlowInEasing)) { IntOffset(0, 0) },
                exit = fadeOut(animationSpec = tween(2400), targetAlpha = 0f),
                label = "") {
                // One interaction source per shown star, paired with a null indication so taps
                // show no ripple.
                val interactionSouce = remember { MutableInteractionSource() }
                Image(
                    painterResource(RatingIcons.Shooting),
                    "",
                    Modifier.graphicsLayer {
                        // Pixel position from the fractional coordinate, clamped to stay on
                        // screen; e.g. biasX 0.955, width 400dp, density 2 and size 20 give 764,
                        // clamped to 800 - 80 = 720.
                        translationX = (star.biasX * screenWidth * density).coerceIn(star.size, screenWidth * density - star.size * density * density)
                        // The bottom margin uses twice the size term that the right margin uses.
                        translationY = (star.biasY * screenHeight * density).coerceIn(star.size, screenHeight * density - 2 * star.size * density * density)
                    }.clickable(interactionSource = interactionSouce, indication = null) {
                        // Hides the star and bumps the counter, which cancels any pending delay in
                        // the effect and schedules the next step.
                        star.visibility = Display.HIDDEN
                        iterationProvider.intValue++
                    }.size(star.size.dp).alpha(star.delay),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
