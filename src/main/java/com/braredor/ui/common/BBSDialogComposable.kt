/*
 * Draws two dialog bodies on the app theme, each over a full-area Box that calls onDismissRequest
 * when tapped. BBSDialog calls the header lambda, renders each HeaderContent item of its items()
 * list in order inside a rounded panel, and then adds a divider and the action slot.
 * BBSDialogPicture first measures the space it has, then shows one square image sized from that
 * measurement. State is limited to remembered interaction sources and, in the picture dialog, the
 * measured width and height.
 */
package com.braredor.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.AppColorSchemes
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.theme.getPainter
import com.braredor.util.image.ImageLoader
import com.braredor.util.image.ImageSize2
import com.braredor.util.isAppInDarkTheme
import app.util.extensions.SybebexCover
import app.account.SybebexCoverType
import image.ImageSize
import image.ImageUrl
import kotlin.math.min

/**
 * Theme values are read inside AppTheme, so they follow the darkTheme argument rather than the
 * system setting alone.
 */
@Composable
fun BBSDialog(
  darkTheme: Boolean = isAppInDarkTheme(),
  header: @Composable () -> BBSChipStyle,
  action: @Composable () -> Unit,
  onDismissRequest: () -> Unit,
) = AppTheme(
  darkTheme = darkTheme,
  variant = ThemeVariant.NORMAL,
) {
  val color = BBSTheme.colors
  val typography = BBSTheme.typography
  val shape = BBSTheme.shapes
  // Remembered so the same source survives recomposition; with indication null, a tap outside the
  // panel dismisses with no ripple.
  val interactionSource = remember { MutableInteractionSource() }
  Box(
    modifier = Modifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onDismissRequest
      )
  ) {
    // header() runs on every composition of this Box, and the same list drives both the click rule
    // below and the rendering loop.
    val content = header().items()
    // While an input is enabled, clicks on the dialog are consumed and don't dismiss it
    val isClickableToDismissDialog =
      content.filterIsInstance<HeaderContent.Input>().any { it.isInputEnabled }
    val dialogInteractionSource = remember { MutableInteractionSource() }
    // Padding comes before clickable, so the 48dp margins on each side are not part of the panel's
    // clickable area. Clip and background use the same corner shape, so the content and the colour
    // share the rounded outline.
    Column(
      modifier = Modifier
        .padding(horizontal = 48.dp)
        .clickable(
          interactionSource = dialogInteractionSource,
          indication = null,
          enabled = isClickableToDismissDialog,
          // avoid propagating event
          onClick = { /* no-op */ }
        )
        .clip(shape.mediumCornerShape)
        .background(
          color = color.backgroundColor,
          shape = shape.mediumCornerShape
        )
        .fillMaxWidth()
        .wrapContentHeight(),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Column(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Items are drawn in list order with a 16dp spacer after all but the last. With three
        // items, spacers follow index 0 and 1 only.
        content.forEachIndexed { index, headerContent ->
          when (headerContent) {
            is HeaderContent.Sybebex -> {
              val sybebexColors = AppColorSchemes.localColors().current
              // The when is used as a value with no else branch, so every cover type needs its own
              // branch here, each mapped to a colour from the local scheme.
              val tintColor = headerContent.sybebexCoverType.let {
                when (it) {
                  is SybebexCoverType.PunctualSunRed -> sybebexColors.sybebexSunColor
                  is SybebexCoverType.PunctualMoonBlue -> sybebexColors.sybebexMoonColor
                  is SybebexCoverType.PunctualPumpkinOrange -> sybebexColors.sybebexPumpkinColor
                  is SybebexCoverType.PunctualNewYearBlue -> sybebexColors.sybebexNewYearColor
                  is SybebexCoverType.RecurrentSchoolbagBlue -> sybebexColors.sybebexSchoolbagColor
                  is SybebexCoverType.HolidayPalmitoGreen -> sybebexColors.sybebexPalmitoColor
                  is SybebexCoverType.TutoringBookSalmon -> sybebexColors.sybebexTutoringColor
                  is SybebexCoverType.HolidayChristmasGreen -> sybebexColors.sybebexChristmasColor
                  is SybebexCoverType.UnknownCoverType -> sybebexColors.sybebexUnknownColor
                }
              }

              // The drawable id comes from the cover looked up for this cover type; only the tint
              // above varies by type.
              val painter = painterResource(
                id = SybebexCover.fromCoverType(headerContent.sybebexCoverType).durationHours
              )
              // A 48dp circular crop with a 1dp outline border; the tint recolours the whole
              // drawable.
              Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                  .size(48.dp)
                  .clip(CircleShape)
                  .border(1.dp, color.outline, CircleShape),
                colorFilter = ColorFilter.tint(tintColor)
              )
            }

            is HeaderContent.Chip -> BBSChip(
              text = headerContent.text,
              colors = headerContent.chipColor,
              onClick = { /* no-op */ },
            )

            is HeaderContent.ImageUser -> {
              val context = LocalContext.current
              // The large avatar size is built from the current context.
              ImageLoader.AvatarSmallUI(
                imageUrl = headerContent.imageUrl,
                size = ImageSize2.AvatarLarge(context),
              )
            }

            is HeaderContent.Image -> {
              // Without a painter nothing is shown, not even the spacer
              val painter = headerContent.image.getPainter() ?: return@forEachIndexed
              // Fixed at 68dp high and full width; a null tintColor passes no colour filter, so
              // the image keeps its own colours.
              Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                  .height(68.dp)
                  .fillMaxWidth(),
                colorFilter = headerContent.tintColor?.let {
                  ColorFilter.tint(it)
                }
              )
            }

            is HeaderContent.Title -> {
              Text(
                text = headerContent.titleText,
                color = color.onSurfaceMainColor,
                textAlign = TextAlign.Center,
                style = typography.subHeaderSemiBold
              )
            }

            is HeaderContent.Subtitle -> {
              Text(
                text = headerContent.subtitleText,
                color = color.onSurfaceMinorColor,
                textAlign = TextAlign.Center,
                style = typography.bodyRegular
              )
            }

            is HeaderContent.AnnotatedSubtitle -> {
              Text(
                text = headerContent.subtitleAnnotatedText,
                color = color.onSurfaceMinorColor,
                textAlign = TextAlign.Center,
                style = typography.bodyRegular
              )
            }

            is HeaderContent.Input -> {
              // A null error text becomes empty, and a blank value means no error state and no
              // error line, since both depend on this one string.
              val subtitle = headerContent.inputErrorText ?: ""
              // The field is controlled: it shows inputText and sends each edit to
              // ontInputTextChange, so the visible text changes only when the header lambda
              // supplies a new inputText on a later composition.
              OutlinedTextField(
                value = headerContent.inputText,
                onValueChange = { headerContent.ontInputTextChange(it) },
                modifier = Modifier
                  .wrapContentHeight()
                  .fillMaxWidth()
                  .padding(4.dp),
                textStyle = typography.bodyRegular,
                label = {
                  Text(
                    text = headerContent.inputHintText,
                    textAlign = TextAlign.Center,
                    style = typography.mentionRegular,
                  )
                },
                isError = subtitle.isNotBlank(),
                keyboardOptions = headerContent.keyboardOptions,
                keyboardActions = headerContent.keyboardActions,
                maxLines = 5,
                minLines = 1,
                shape = shape.smallCornerShape,
                colors = TextFieldDefaults.bbsOutlinedTextFieldColors()
              )
              // The error line appears under the field only while the error text has non-blank
              // content.
              if (subtitle.isNotBlank()) {
                Text(
                  text = subtitle,
                  color = color.errorColor,
                  textAlign = TextAlign.Center,
                  style = typography.mentionRegular
                )
              }
            }
          }

          // Compares against the full list size, so an Image item that returned early still counts
          // when deciding whether the last item gets a spacer.
          if (index != content.size - 1) {
            Spacer(
              modifier = Modifier.size(16.dp)
            )
          }
        }
      }

      // A hairline rule separates the header items from whatever the action slot draws.
      Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = Dp.Hairline
      )

      // Action
      action()
    }
  }

}

/**
 * The image is sized from the space left after the 32dp padding, so it is only drawn once a layout
 * pass has reported that size.
 */
@Composable
fun BBSDialogPicture(
  darkTheme: Boolean = isAppInDarkTheme(),
  imageUrl: ImageUrl,
  onDismissRequest: () -> Unit,
) = AppTheme(
  darkTheme = darkTheme,
  variant = ThemeVariant.NORMAL,
) {
  // Use responsive sizes
  val globalHeightPx = remember { mutableFloatStateOf(0F) }
  // Both sizes start at zero and are filled in by onGloballyPositioned after the first layout.
  val globalWidthPx = remember { mutableFloatStateOf(0F) }

  val interactionSource = remember { MutableInteractionSource() }
  Box(
    modifier = Modifier
      .clickable(
        interactionSource = interactionSource,
        indication = null, // avoid ripple effect
        onClick = { onDismissRequest() }
      )
      .fillMaxSize()
      .padding(32.dp)
      .onGloballyPositioned { layoutCoordinates ->
        // keep track of the available size
        globalWidthPx.floatValue = layoutCoordinates.size.width.toFloat()
        // Measured after the padding modifier, so these are the inner pixel sizes; writing them to
        // state triggers recomposition with real values.
        globalHeightPx.floatValue = layoutCoordinates.size.height.toFloat()
      },
    contentAlignment = Alignment.Center
  ) {
    // On the first composition both values are still zero, so nothing is drawn until the Box has
    // been measured.
    if (globalWidthPx.floatValue == 0F || globalHeightPx.floatValue == 0F) {
      return@AppTheme
    }

    // The smaller side sets the square: a 1000 by 1600 px area gives 1000.
    val squareSize = min(globalWidthPx.floatValue, globalHeightPx.floatValue).toInt()
    // Converted to dp and truncated to an Int; at density 2.5, 1000 px becomes 400.
    val squareDP = with(LocalDensity.current) { squareSize.toDp().value.toInt() }

    // The same dp value is passed as both widthPx and heightPx, with center-crop scaling.
    ImageLoader.AvatarSmallUI(
      imageUrl = imageUrl,
      size = ImageSize2.Custom(widthPx = squareDP, heightPx = squareDP, scaleType = ImageSize.ScaleType.CENTER_CROP),
    )
  }
}
