/*
 * Renders the intro page of the charter post flow: a tilted icon, a title and subtitle taken from
 * the page state, and a full-width start button that calls onClickIntro. Three weighted spacers
 * share out the vertical space left over, so the layout stretches to any screen height.
 */
package com.braredor.ui.charter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.theme.BBSTheme
import resources.DrawableRes

@Composable
fun CharterPostPageIntroComposable(
    pageDataUI: CharterPostState.Page.Intro,
    onClickIntro: () -> Unit
) {
    // run makes BBSTheme the receiver, which is how colors and typography below resolve without a
    // prefix.
    BBSTheme.run {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Spacer weights are 0.5, 1 and 1, for 2.5 in total. So 500dp of free height splits
            // into 100dp, 200dp and 200dp, which places the icon above centre.
            Spacer(modifier = Modifier.weight(.5f))

            // Padding is applied before size, so the 28dp adds to the 120dp box. The 6-degree
            // rotation tilts only the drawing and does not change the layout bounds.
            Image(
                painter = painterResource(DrawableRes.ic_handshake),
                contentDescription = "",
                modifier = Modifier.padding(top = 28.dp)
                    .size(120.dp)
                    .rotate(6f)
            )
            Spacer(modifier = Modifier.weight(1f))
            Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = pageDataUI.titleText,
                    color = colors.onSurfaceMainColor,
                    style = typography.bodyBold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = pageDataUI.subtitleText,
                    color = colors.onSurfaceMinorColor,
                    style = typography.bodyRegular,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The button is always enabled, and its content comes from pageDataUI.startButton.
            BBSButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                isEnabled = true,
                isSmall = false,
                colors = BBSButtonDefaults.activeFilledButtonColors(),
                state = pageDataUI.startButton,
                onClick = onClickIntro
            )
        }
    }
}
