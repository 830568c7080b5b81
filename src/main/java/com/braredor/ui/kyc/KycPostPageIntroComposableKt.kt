/*
 * Lays out the intro page of the verification flow as one column: an image, a title and subtitle
 * block, then a full-width start button. Weighted spacers share out the leftover height, and the
 * button's click goes straight to onClickIntro.
 */
package com.braredor.ui.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.kyc.post.PostPageState as PostPageUIData
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.theme.BBSTheme
import kycresources.R

@Composable
fun KycPostPageIntroComposable(
    pageDataUI: PostPageUIData.IntroPage,
    onClickIntro: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The spacer weights 0.5, 1 and 1 split the free height 1:2:2. For example, 250dp spare
        // gives 50dp above the image and 100dp each below the image and below the text.
        Spacer(
            Modifier
                .weight(0.5f)
        )
        // Padding comes before size in the chain, so the image itself stays 120dp square and the
        // 28dp top padding adds to it, giving 148dp of height.
        Image(
            painter = painterResource(R.drawable.id_verif_intro),
            modifier = Modifier
                .padding(
                    top = 28.dp
                )
                .size(120.dp),
            contentDescription = ""
        )
        Spacer(
            Modifier
                .weight(1f)
        )
        // The 16dp spacing applies only between the title and subtitle, not around the block.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = pageDataUI.titleText,
                style = BBSTheme.typography.subHeaderSemiBold,
                color = BBSTheme.colors.onSurfaceMainColor,
                textAlign = TextAlign.Start
            )
            Text(
                text = pageDataUI.subtitleText,
                style = BBSTheme.typography.bodyRegular,
                color = BBSTheme.colors.onSurfaceMinorColor,
                textAlign = TextAlign.Start
            )
        }
        Spacer(
            Modifier
                .weight(1f)
        )
        // Bottom padding leaves 32dp under the button, matching the column's 32dp side padding.
        BBSButton(
            state = pageDataUI.startButton,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            colors = BBSButtonDefaults.activeFilledButtonColors(),
            onClick = onClickIntro
        )
    }
}
