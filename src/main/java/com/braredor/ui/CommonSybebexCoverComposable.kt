/*
 * Draws a sybebex cover as a header row and a chip row, without a surrounding card. The header
 * shows either an avatar or a tinted illustration next to the title and subtitle. The chip row
 * turns each tag of the cover data into a Quadruple of display state, text, click road and chip
 * colours. It keeps the visible entries and renders them as chips whose clicks pass the road to
 * onClickRoad. Nothing is drawn when the cover type has no category.
 */
package com.braredor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.SybebexCoverType
import app.account.SybebexType
import com.braredor.kmm.ui.Display
import com.braredor.kmm.util.Quadruple
import com.braredor.ui.common.BBSAvatar
import com.braredor.ui.common.BBSChip
import com.braredor.ui.common.BBSChipDefault
import com.braredor.ui.common.AppThemeColors
import com.braredor.ui.common.DefaultAvatarColors
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.AppColorSchemes
import com.braredor.util.image.ImageSize2
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.util.extensions.SybebexCover.Factory
import app.dialog7.DialogAction

// START sub-composables
@Composable
fun CommonSybebexCoverComposableWithoutCard(
    coverDataUI: SybebexCoverDataUI,
    onClickRoad: (DialogAction?) -> Unit,
) {
    // This scheme supplies the per-cover-type tint colours, while BBSTheme.colors is used for
    // text, outline and avatar colours.
    val colorScheme = AppColorSchemes.localColors().current
    // A null category returns before any layout is emitted, so the whole cover is skipped rather
    // than drawn without its category chip.
    val category = coverDataUI.sybebexCoverType.category ?: return
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography

    // The 16dp start and end padding applies to both the header row and the chip row.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // ParentImage yields an avatar and IlluImage yields an illustration. Any other image
            // data leaves the slot empty, and the 8dp spacer then starts the row.
            when (val imageDataUI = coverDataUI.imageDataUI) {
                is SybebexCoverDataUI.ImageDataUI.ParentImage -> {
                    // The URL and the drawn size both use AvatarMiddle, so the requested image
                    // matches the size it is drawn at. The letters are the initials taken from the
                    // same imageUrl.
                    BBSAvatar(
                        url = imageDataUI.imageUrl.buildUrl(ImageSize2.AvatarMiddle(LocalContext.current)),
                        letters = imageDataUI.imageUrl.getInitials(),
                        size = ImageSize2.AvatarMiddle(LocalContext.current),
                        imageInfo = imageDataUI.imageUrl.imageInfo,
                        colors = DefaultAvatarColors(
                            backgroundColor = colors.surfaceVariantColor,
                            contentColor = colors.onSurfaceVariantColor
                        )
                    )
                }
                is SybebexCoverDataUI.ImageDataUI.IlluImage -> {
                    // The drawable id is the durationHours of the Factory entry for this cover
                    // type, and the same cover type selects the tint below.
                    val modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .border(1.dp, colors.outline, CircleShape)

                    // The illustration is a 48dp circle with a 1dp outline. It is tinted by cover
                    // type, and because this `when` has no else branch, every new
                    // SybebexCoverType needs a colour here before it will compile.
                    Image(
                        painter = painterResource(
                            Factory.fromCoverType(imageDataUI.sybebexCoverType).durationHours
                        ),
                        contentDescription = "",
                        modifier = modifier,
                        colorFilter = ColorFilter.tint(
                            when (imageDataUI.sybebexCoverType) {
                                is SybebexCoverType.PunctualSunRed -> colorScheme.sybebexSunColor
                                is SybebexCoverType.PunctualMoonBlue -> colorScheme.sybebexMoonColor
                                is SybebexCoverType.PunctualPumpkinOrange -> colorScheme.sybebexPumpkinColor
                                is SybebexCoverType.PunctualNewYearBlue -> colorScheme.sybebexNewYearColor
                                is SybebexCoverType.RecurrentSchoolbagBlue -> colorScheme.sybebexSchoolbagColor
                                is SybebexCoverType.HolidayPalmitoGreen -> colorScheme.sybebexPalmitoColor
                                is SybebexCoverType.HolidayChristmasGreen -> colorScheme.sybebexChristmasColor
                                is SybebexCoverType.TutoringBookSalmon -> colorScheme.sybebexTutoringColor
                                is SybebexCoverType.UnknownCoverType -> colorScheme.sybebexUnknownColor
                            }
                        )
                    )
                }
                else -> {}
            }
            // This 8dp gap separates the image from the texts and is kept even when the image slot
            // is empty.
            Spacer(modifier = Modifier.size(8.dp))
            // spacedBy puts exactly 4dp between the title and the subtitle.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = coverDataUI.titleText,
                    color = colors.onSurfaceMainColor,
                    style = typography.bodySemiBold
                )
                Text(
                    text = coverDataUI.subtitleText,
                    color = colors.onSurfaceMinorColor,
                    style = typography.bodyRegular
                )
            }
        }
        // Padding is 12dp on top and 16dp at the bottom; chips are laid out from the start in list
        // order.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 12.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chip colours for the category tag follow the sybebex category. This `when` has
            // no else branch, so a new SybebexType must be mapped here.
            val chips = when (category) {
                is SybebexType.Punctual -> {
                    // The chosen colours are used only by the category chip in the list below.
                    BBSChipDefault.onPunctualChipColors()
                }
                is SybebexType.Recurrent -> {
                    BBSChipDefault.onRecurrentChipColors()
                }
                is SybebexType.Holiday -> {
                    BBSChipDefault.onHolidayChipColors()
                }
                is SybebexType.Tutoring -> {
                    BBSChipDefault.onTutoringChipColors()
                }
            }
            // List order is display order. Price and category are always visible; subject,
            // favorite, full, archived, past-due and hidden appear only when their display is
            // VISIBLE. For example, if only subjectTagDisplay is VISIBLE, the row shows price,
            // category and subject. Price and hidden carry a null road.
            listOf(
                Quadruple(
                    first = Display.VISIBLE,
                    second = coverDataUI.priceTagText,
                    third = null,
                    fourth = BBSChipDefault.onPriceChipColors()
                ),
                Quadruple(
                    first = Display.VISIBLE,
                    second = coverDataUI.categoryTagText,
                    third = coverDataUI.categoryTagRoad,
                    fourth = chips
                ),
                Quadruple(
                    first = coverDataUI.subjectTagDisplay,
                    second = coverDataUI.subjectTagText,
                    third = coverDataUI.subjectTagRoad,
                    fourth = BBSChipDefault.onSubjectChipColors()
                ),
                Quadruple(
                    first = coverDataUI.favoriteTagDisplay,
                    second = coverDataUI.favoriteTagText,
                    third = coverDataUI.favoriteTagRoad,
                    fourth = BBSChipDefault.onFavoriteChipColors()
                ),
                Quadruple(
                    first = coverDataUI.fullTagDisplay,
                    second = coverDataUI.fullTagText,
                    third = coverDataUI.fullTagRoad,
                    fourth = BBSChipDefault.onFullChipColors()
                ),
                Quadruple(
                    first = coverDataUI.archivedTagDisplay,
                    second = coverDataUI.archivedTagText,
                    third = coverDataUI.archivedTagRoad,
                    fourth = BBSChipDefault.onArchivedChipColors()
                ),
                Quadruple(
                    first = coverDataUI.pastDueTagDisplay,
                    second = coverDataUI.pastDueTagText,
                    third = coverDataUI.pastDueTagRoad,
                    fourth = BBSChipDefault.onPastDueChipColors()
                ),
                Quadruple(
                    first = coverDataUI.hiddenTagDisplay,
                    second = coverDataUI.hiddenTagText,
                    third = null,
                    fourth = BBSChipDefault.onHiddenChipColors()
                )
            ).filter { it.first == Display.VISIBLE }.forEach {
                // The casts restore the types held in the Quadruple. isEnabled is true only when a
                // road is present, so the price and hidden chips are always disabled. The click
                // hands the road, possibly null, to onClickRoad.
                BBSChip(
                    text = it.second as String,
                    isEnabled = it.third != null,
                    colors = it.fourth as AppThemeColors,
                    onClick = { onClickRoad.invoke(it.third as DialogAction?) }
                )
                // An 8dp spacer follows every chip, including the last, which also separates the
                // final chip from the id text.
                Spacer(Modifier.size(8.dp))
            }
            // The id text is added only when idDisplay is VISIBLE; otherwise the row ends after
            // the last chip's spacer.
            if (coverDataUI.idDisplay == Display.VISIBLE) {
                // Pushes the id text to the end of the row
                Spacer(Modifier.weight(1f))
                // The minor colour and larger body style set the id apart from the chips.
                // TextAlign.End right-aligns the text within its own bounds.
                Text(
                    text = coverDataUI.idText,
                    color = colors.onSurfaceMinorColor,
                    textAlign = TextAlign.End,
                    style = typography.largeBodyRegular
                )
            }
        }
    }
}
// END sub-composables
