/*
 * Renders the post-verification content as a horizontal pager over contentDataUI.pages. Each page
 * is dispatched by type to the intro or verify composable, which gets its matching click callback.
 */
package com.braredor.ui.kyc

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialog7.DialogAction
import com.braredor.kmm.feature.kyc.post.KycContentUIData
import com.braredor.kmm.feature.kyc.post.PostPageState as PostPageUIData

@Composable
fun KycPostContentComposable(
    contentDataUI: KycContentUIData,
    pagerState: PagerState,
    onClickRoad: (DialogAction) -> Unit,
    onClickIntro: () -> Unit
) {
    val pages = contentDataUI.pages
    // With user scrolling disabled, pages change only when the caller drives pagerState.
    // pages[index] throws if the pager's page count exceeds pages.size.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxHeight(),
        userScrollEnabled = false,
    ) { index ->
        when(val it = pages[index] ) {
            is PostPageUIData.IntroPage -> {
                KycPostPageIntroComposable(it, onClickIntro)
            }
            is PostPageUIData.VerifyPage -> {
                KycPostPageVerifyComposable(it, onClickRoad)
            }
            else -> {
                // Other page types render nothing
            }
        }
    }
}
