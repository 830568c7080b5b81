/*
 * Draws a semicircular trust gauge whose progress arc, a bullet riding the arc's end and an
 * optional text overlay all follow one animated sweep angle. BBSTrustIndicator clamps the incoming
 * score, animates an angle toward it, and converts that angle back into a percentage, so arc,
 * bullet, confetti and text stay in step while the animation runs. The arc geometry depends on the
 * box size captured by onGloballyPositioned; those sizes are zero until the first layout reports
 * them, and writing them triggers a recomposition with real geometry. TrustBullet picks an
 * animated-vector or static painter, TrustConfetti reveals ten pieces above 90, and
 * trustIndicatorTexts builds the default overlay.
 */
package com.braredor.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.BBSTypography
import app.account.ReputationLevel
import resources.R
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@Composable
fun BBSTrustIndicator(
    modifier: Modifier = Modifier,
    indicatorValue: State<Int>,
    colors: BBSTrustIndicatorColors = BBSTrustIndicatorDefaults.defaultsColors(),
    isAnimated: Boolean = true,
    content: @Composable BoxScope.(Int, Int) -> Unit = trustIndicatorTexts(onSurfaceMainColor = BBSTheme.colors.onSurfaceMainColor),
) {
    // Scores outside 0..100 are clamped, so 130 draws as a full gauge and -5 as an empty one; this
    // clamped value is also what the content lambda receives as its second argument.
    val trustIndicatorValue = indicatorValue.value.coerceIn(0, 100)

    // Starts at 0 so the first composition animates the gauge up from empty; being saveable, a
    // restored screen keeps the value it reached instead of replaying from zero.
    var animatedIndicatorValue by rememberSaveable { mutableFloatStateOf(0f) }
    // Keyed on the clamped value, so only a real change of target restarts the effect and
    // retargets the sweep animation.
    LaunchedEffect(trustIndicatorValue) {
        animatedIndicatorValue = trustIndicatorValue.toFloat()
    }

    // 100 % is drawn as a half circle of 180 degrees
    val sweepAngle by animateFloatAsState(
        targetValue = animatedIndicatorValue / 100f * 100f * 1.8f,
        animationSpec = tween(
            durationMillis = if (isAnimated) 2000 else 16
        ),
        label = ""
    )
    // Converts the in-flight angle back to a percentage, so everything that depends on it shows
    // the animated value rather than the target: while animating to 75 (135 degrees), a sweep of
    // 90 gives 50.
    val currentIndicatorValue = (sweepAngle / 1.8f).roundToInt()

    val density = LocalDensity.current
    // Both stay 0 until onGloballyPositioned reports the box size; plain remember is enough
    // because the box is measured again after recreation.
    var globalHeightPx by remember { mutableFloatStateOf(0f) }
    var globalWidthPx by remember { mutableFloatStateOf(0f) }
    val strokeWidthPx = with(density) { 20.dp.toPx() }
    val bulletSize = 60.dp
    val trustArcDiameter = with(density) { bulletSize.toPx() }
    // The radius is the smaller of the box height and half of width plus bullet diameter. Example
    // at density 1 in a 300x200 px box: (300 + 60) / 2 = 180 is not above 200, so the radius is
    // 180.
    val arcRadius = if ((globalWidthPx + trustArcDiameter) / 2f > globalHeightPx) {
        globalHeightPx
    } else {
        (globalWidthPx + trustArcDiameter) / 2f
    }
    // The arc's bounding square is inset by one bullet diameter from the radius; continuing the
    // example, (180 - 60) * 2 = 240, and the offset below places the square at (30, 40), centred
    // on (150, 160).
    val arcSize = (arcRadius - trustArcDiameter) * 2f
    val componentSize = Size(arcSize, arcSize)
    val componentOffset = Offset(
        (globalWidthPx / 2f) + trustArcDiameter - arcRadius,
        (globalHeightPx + trustArcDiameter - arcRadius) / 2f
    )

    // Places the 60 dp bullet box so its centre sits on the arc centre: in the example, (120, 130)
    // plus half of 60 gives (150, 160), and graphicsLayer then pushes the bullet out along the
    // arc.
    val bulletTranslationX = (globalWidthPx / 2f) - (trustArcDiameter / 2f)
    val bulletTranslationY = (globalHeightPx + arcRadius) / 2f - trustArcDiameter

    // The three colours are animated, so a colour change from BBSTrustIndicatorColors fades in
    // rather than jumping.
    val bulletColor = animateColorAsState(
        targetValue = colors.bulletColor(),
        label = "bulletColor"
    ).value
    val backgroundIndicatorColor = animateColorAsState(
        targetValue = colors.backgroundIndicatorColor(),
        label = "backgroundIndicatorColor"
    ).value
    val progressIndicatorColor = animateColorAsState(
        targetValue = colors.progressIndicatorColor(),
        label = "progressIndicatorColor"
    ).value

    Box(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                globalWidthPx = coordinates.size.width.toFloat()
                globalHeightPx = coordinates.size.height.toFloat()
            }
            .drawBehind {
                // The full 180-degree track is drawn first and the progress arc on top of it; the
                // filter drops a zero sweep so an empty value draws no round-capped dot. A start
                // angle of -180 degrees is the left end, and positive sweeps run clockwise over
                // the top.
                listOf(
                    180f to backgroundIndicatorColor,
                    sweepAngle to progressIndicatorColor
                ).filter { (sweep, _) -> sweep > 0f }
                    .forEach { (sweep, color) ->
                        drawArc(
                            color = color,
                            startAngle = -180f,
                            sweepAngle = sweep,
                            useCenter = false,
                            topLeft = componentOffset,
                            size = componentSize,
                            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
                        )
                    }
            },
    ) {
        Box(
            modifier = Modifier
                .size(bulletSize)
                .graphicsLayer {
                    // The bullet follows the end of the progress arc
                    val sweepAngleRadians = Math.toRadians(sweepAngle.toDouble()).toFloat()
                    // With the example numbers, angle 0 puts the bullet centre at (30, 160), the
                    // arc's left end; 90 puts it at (150, 40), the top; and 180 at (270, 160), the
                    // right end.
                    translationX = bulletTranslationX - componentSize.width / 2f * cos(sweepAngleRadians)
                    translationY = bulletTranslationY - componentSize.height / 2f * sin(sweepAngleRadians)
                    // Tilts the bullet from -50 degrees at 0 % to +50 degrees at 100 %.
                    rotationZ = currentIndicatorValue - 50f
                },
            contentAlignment = Alignment.Center
        ) {
            // Animated mode uses animated vector resources; Weak reuses the middle drawable with
            // isAtEnd false so it stays at its start state, while the higher levels play to their
            // end. Each branch is its own call site, so moving to a new level gives that bullet
            // fresh state and plays its animation.
            if (isAnimated) {
                when (ReputationLevel.levelForScore(currentIndicatorValue)) {
                    ReputationLevel.Weak -> TrustBullet(
                        resId = R.drawable.avd_trust_bullet_middle,
                        isAtEnd = false,
                        isAnimatableResource = true,
                        surfaceColor = bulletColor
                    )
                    ReputationLevel.Middle -> TrustBullet(
                        resId = R.drawable.avd_trust_bullet_middle,
                        isAtEnd = true,
                        isAnimatableResource = true,
                        surfaceColor = bulletColor
                    )
                    ReputationLevel.High -> TrustBullet(
                        resId = R.drawable.avd_trust_bullet_high,
                        isAtEnd = true,
                        isAnimatableResource = true,
                        surfaceColor = bulletColor
                    )
                    ReputationLevel.Perfect, ReputationLevel.Angelic -> TrustBullet(
                        resId = R.drawable.avd_trust_bullet_perfect,
                        isAtEnd = true,
                        isAnimatableResource = true,
                        surfaceColor = bulletColor
                    )
                }
            } else {
                // Static mode uses plain drawables; isAtEnd is false throughout because
                // TrustBullet ignores it for non-animated resources.
                when (ReputationLevel.levelForScore(currentIndicatorValue)) {
                    ReputationLevel.Weak -> TrustBullet(
                        resId = R.drawable.ic_trust_bullet_weak,
                        isAtEnd = false,
                        isAnimatableResource = false,
                        surfaceColor = bulletColor
                    )
                    ReputationLevel.Middle -> TrustBullet(
                        resId = R.drawable.ic_trust_bullet_middle,
                        isAtEnd = false,
                        isAnimatableResource = false,
                        surfaceColor = bulletColor
                    )
                    ReputationLevel.High -> TrustBullet(
                        resId = R.drawable.ic_trust_bullet_high,
                        isAtEnd = false,
                        isAnimatableResource = false,
                        surfaceColor = bulletColor
                    )
                    ReputationLevel.Perfect, ReputationLevel.Angelic -> TrustBullet(
                        resId = R.drawable.ic_trust_bullet_perfect,
                        isAtEnd = false,
                        isAnimatableResource = false,
                        surfaceColor = bulletColor
                    )
                }
            }
            // The confetti is drawn inside the bullet box, so it moves and rotates with the
            // bullet.
            TrustConfetti(currentIndicatorValue)
        }
        // The overlay receives the animated percentage and the clamped target, so the default text
        // counts up while the level label already shows the final level.
        content(currentIndicatorValue, trustIndicatorValue)
    }
}

/**
 * Renders one round bullet, using an animated vector painter when isAnimatableResource is true and
 * a static painter otherwise, on a 50 dp shadowed circle of surfaceColor with a 5 dp inset.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun TrustBullet(
    @DrawableRes resId: Int,
    isAtEnd: Boolean,
    isAnimatableResource: Boolean,
    surfaceColor: Color
) {
    val painter = if (isAnimatableResource) {
        val image = AnimatedImageVector.animatedVectorResource(resId)
        // atEnd only ever flips from false to true, so the animation plays forward once and a
        // later false isAtEnd does not rewind it; being saveable, a restored bullet keeps its end
        // state.
        var atEnd by rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(isAtEnd) {
            if (isAtEnd) {
                atEnd = true
            }
        }
        // The painter animates toward the vector's end state once atEnd becomes true.
        rememberAnimatedVectorPainter(image, atEnd)
    } else {
        painterResource(resId)
    }
    Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier
            .size(50.dp)
            .shadow(elevation = 4.dp, shape = CircleShape, clip = false)
            .background(color = surfaceColor, shape = CircleShape)
            .padding(5.dp)
    )
}

/**
 * Overlays ten confetti images in the bullet box, each shown or hidden through
 * AnimatedVisibilityFadeUI according to the current value.
 */
@Composable
private fun TrustConfetti(currentIndicatorValue: Int) {
    // Piece i is visible once i + 90 < value: piece 0 appears at 91 and piece 9 at 100, so at 95
    // pieces 0 to 4 are visible. The index also gives each visibility label a distinct name.
    listOf(
        R.drawable.shape_red_bubble,
        R.drawable.shape_orange_triangle,
        R.drawable.shape_blue_diamond,
        R.drawable.shape_yellow_triangle,
        R.drawable.shape_purple_triangle,
        R.drawable.shape_blue_confetti,
        R.drawable.shape_orange_bite,
        R.drawable.shape_blue_streamer,
        R.drawable.shape_yellow_square,
        R.drawable.shape_red_valentine,
    ).mapIndexed { index, resId ->
        // Each piece shows up one after the other once the value passes 90
        (index + 90 < currentIndicatorValue) to resId
    }.forEachIndexed { index, (show, resId) ->
        AnimatedVisibilityFadeUI(show, "${index}Visibility") {
            Image(
                painter = painterResource(resId),
                contentDescription = "",
                modifier = Modifier.size(60.dp)
            )
        }
    }
}

/**
 * Returns the default overlay lambda. Its first argument is printed as a percentage and its second
 * chooses the level label, and its colour is read from the caller's theme when the default is
 * built.
 */
@Composable
fun trustIndicatorTexts(onSurfaceMainColor: Color):
        @Composable BoxScope.(Int, Int) -> Unit = { indicatorValue, indicatorLevel ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weighted spacer above and the weighted box below keep the percentage in the middle,
        // with the level label centred in the lower part.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "$indicatorValue%",
            color = onSurfaceMainColor,
            style = BBSTypography.typography.largeBodyRegular
        )

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when (ReputationLevel.levelForScore(indicatorLevel)) {
                    ReputationLevel.Weak -> stringResource(R.string.trust_level_weak)
                    ReputationLevel.Middle -> stringResource(R.string.trust_level_middle)
                    ReputationLevel.High -> stringResource(R.string.trust_level_high)
                    ReputationLevel.Angelic -> stringResource(R.string.trust_level_angelic)
                    ReputationLevel.Perfect -> stringResource(R.string.trust_level_perfect)
                },
                color = onSurfaceMainColor,
                style = BBSTypography.typography.miniMentionRegular,
            )
        }
    }
}
