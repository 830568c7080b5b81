/*
 * Renders the verification page of a KYC post flow from a PostPageState.VerifyPage. It draws an
 * illustration with an optional status badge, centered header texts and an optional error row,
 * then a tappable block of name, birthday and address rows, then an optional bottom button. Both
 * the info block and the button pass the same verifyButtonRoad to onClickRoad, so the caller
 * decides what a tap does. Nothing here holds state, so each recomposition draws only what
 * pageDataUI carries, and ColumnInfo lays out each title and subtitle pair.
 */
package com.braredor.ui.kyc

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.braredor.kmm.feature.kyc.post.PostPageState
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.theme.BBSTheme
import app.dialog7.DialogAction

/**
 * Stateless page body: onClickRoad is invoked only when pageDataUI.verifyButtonRoad is non-null,
 * and when it is null, taps on the info block and the button do nothing.
 */
@Composable
fun KycPostPageVerifyComposable(
    pageDataUI: PostPageState.VerifyPage,
    onClickRoad: (DialogAction) -> Unit,
){
    // Theme colors and typography are read once here and reused by every child below.
    val color = BBSTheme.colors
    val typo = BBSTheme.typography
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // This 0.5 weight and the 1 weight spacer further down split the leftover height 1:2. For
        // example, 300dp of free space puts 100dp above the header and 200dp between the info
        // block and the button, so the content sits above center.
        Spacer(modifier = Modifier
            .weight(0.5f)
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            // The Box lets the badge overlay the illustration. wrapContentSize keeps the Box at
            // the image's 120dp, so BottomEnd anchors the badge to the image's corner rather than
            // to the page.
            Box(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .wrapContentSize()
            ) {
                Image(
                    modifier = Modifier
                        .requiredSize(120.dp),
                    painter = painterResource(id = R.drawable.kyc_pending_illu),
                    contentDescription = ""
                )

                // Picks the badge from illuState. NoneState draws nothing, and PendingState draws
                // a bare icon with Icon's default tint and no circle or border.
                when(pageDataUI.illuState) {
                    PostPageState.VerifyPage.VerifyIlluState.ValidState -> {
                        // Modifier order matters here: the 24dp size, border and clip come first
                        // so the colored circle fills the whole badge, and the trailing
                        // padding(3.dp) insets only the glyph, leaving it 18dp. The bottom padding
                        // of 10dp lifts the badge off the image's lower edge.
                        Icon(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(bottom = 10.dp)
                                .requiredSize(24.dp)
                                .border(
                                    BorderStroke(
                                        width = 1.dp,
                                        color = color.surfaceColor
                                    ),
                                    shape = CircleShape
                                )
                                .clip(CircleShape)
                                .background(
                                    color = color.activeColor
                                )
                                .padding(3.dp),
                            painter = painterResource(id = R.drawable.ic_active),
                            tint = color.onActiveColor,
                            contentDescription = ""
                        )
                    }
                    // Same circular badge as the valid case, but with the error background, error
                    // glyph and onErrorColor tint.
                    PostPageState.VerifyPage.VerifyIlluState.ErrorState -> {
                        Icon(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(bottom = 10.dp)
                                .requiredSize(24.dp)
                                .border(
                                    BorderStroke(
                                        width = 1.dp,
                                        color = color.surfaceColor
                                    ),
                                    shape = CircleShape
                                )
                                .clip(CircleShape)
                                .background(
                                    color = color.errorColor
                                )
                                .padding(3.dp),
                            painter = painterResource(id = R.drawable.ic_error_fill),
                            tint = color.onErrorColor,
                            contentDescription = ""
                        )
                    }
                    PostPageState.VerifyPage.VerifyIlluState.PendingState -> {
                        Icon(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(bottom = 10.dp)
                                .requiredSize(24.dp),
                            painter = painterResource(id = R.drawable.ic_pending),
                            contentDescription = ""
                        )
                    }
                    PostPageState.VerifyPage.VerifyIlluState.NoneState -> {

                    }
                }
            }

            // Title and subtitle are always shown, even when their strings are empty, so the 16dp
            // spacing around them stays in place.
            Text(
                modifier = Modifier,
                text = pageDataUI.headerTitleText,
                color = color.onSurfaceMainColor,
                style = typo.subHeaderSemiBold,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier,
                text = pageDataUI.headerSubtitleText,
                color = color.onSurfaceMinorColor,
                style = typo.bodyRegular,
                textAlign = TextAlign.Center
            )
            // The error row appears only when headerErrorDisplay is non-null and isVisible()
            // returns true. Its text comes from the separate headerErrorText field, so a visible
            // row with null text shows the icon beside an empty string.
            pageDataUI.headerErrorDisplay?.takeIf { it.isVisible() }?.let {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)

                ) {
                    // Same 24dp circular error badge as in the illustration, shown here inline
                    // next to the error text.
                    Icon(
                        modifier = Modifier
                            .requiredSize(24.dp)
                            .border(
                                BorderStroke(
                                    width = 1.dp,
                                    color = color.surfaceColor
                                ),
                                shape = CircleShape
                            )
                            .clip(CircleShape)
                            .background(
                                color = color.errorColor
                            )
                            .padding(3.dp),
                        painter = painterResource(id = R.drawable.ic_error_fill),
                        tint = color.onErrorColor,
                        contentDescription = ""
                    )
                    Text(
                        modifier = Modifier,
                        text = pageDataUI.headerErrorText.orEmpty(),
                        color = color.onSurfaceMinorColor,
                        style = typo.bodyRegular,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // A fixed 32dp gap between the header group and the info block, independent of the
        // weighted spacers.
        Spacer(
            modifier = Modifier
                .requiredSize(32.dp)
        )

        // clickable is applied before padding, so the touch area spans the full width including
        // the 48dp and 8dp insets, not just the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Uses the same road as the bottom button, so tapping the info block triggers
                    // the same action.
                    pageDataUI.verifyButtonRoad?.let(onClickRoad)
                }
                .padding(horizontal = 48.dp, vertical = 8.dp)
        ) {
            // Rows are drawn in a fixed order of name, birthday and address, each pairing a title
            // with its value.
            ColumnInfo(pageDataUI.nameTitleText,pageDataUI.nameSubtitleText)
            ColumnInfo(pageDataUI.birthdayTitleText,pageDataUI.birthdaySubtitleText)
            ColumnInfo(pageDataUI.addressTitleText,pageDataUI.addressSubtitleText)
        }

        // Pushes the button to the bottom and takes two thirds of the leftover height (see the 0.5
        // weight spacer above).
        Spacer(modifier = Modifier
            .weight(1f)
        )

        // The button is composed only when verifyButtonState is non-null. Whether it is enabled
        // comes separately from verifyButtonEnable, and the two chained paddings give 32dp at the
        // sides and 32dp below.
        pageDataUI.verifyButtonState?.let { buttonState ->
            BBSButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 32.dp),
                colors = BBSButtonDefaults.activeFilledButtonColors(),
                isEnabled = pageDataUI.verifyButtonEnable,
                state = buttonState,
                onClick = {
                    pageDataUI.verifyButtonRoad?.let(onClickRoad)
                }
            )
        }
    }
}

/**
 * One labeled value: the title in semibold main color over the value in regular minor color. With
 * 4dp vertical padding per row, two consecutive rows end up 8dp apart, and each title sits 4dp
 * above its value.
 */
@Composable
private fun ColumnInfo(
    infoTitleText: String,
    infoSubtitleText: String
) {
    val color = BBSTheme.colors
    val typo = BBSTheme.typography
    Column(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = infoTitleText,
            color = color.onSurfaceMainColor,
            style = typo.bodySemiBold
        )
        Text(
            text = infoSubtitleText,
            color = color.onSurfaceMinorColor,
            style = typo.bodyRegular
        )
    }
}
