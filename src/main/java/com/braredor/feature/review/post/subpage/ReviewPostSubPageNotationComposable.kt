/*
 * Renders the professional notation block of the review post page: a star icon beside the comment
 * rate heading, then a notation text field. Values come in through professionalDataUI, and each
 * notation change goes back to the caller as an Int via notationChangeProfessionalReviewEvent;
 * nothing is remembered here.
 */
package com.braredor.feature.review.post.subpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.review.post.ReviewPostData
import com.braredor.kmm.ui.Icon
import com.braredor.ui.review.post.page.rating.professional.TextFieldProfessionalNotation
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun ReviewPostSubPageNotationComposable(
    professionalDataUI: ReviewPostData.ProfessionalData,
    notationChangeProfessionalReviewEvent: (Int) -> Unit,
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without the star painter the rest of the page is not drawn
            val painterStar = Icon.IC_STAR.getPainter() ?: return
            // Row takes an inline lambda, so the return above leaves the whole function and also
            // skips the Spacer and text field. The star is 24dp square, tinted with
            // onBackgroundColor at 0.54 alpha.
            androidx.compose.material.Icon(
                painter = painterStar,
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = colors.onBackgroundColor.copy(alpha = 0.54f)
            )
            Text(
                text = professionalDataUI.commentRateText,
                color = colors.onBackgroundColor,
                style = typography.subHeaderBold
            )
        }

        Spacer(modifier = Modifier.size(12.dp))

        // The field gets the same ProfessionalData object as its state and the Int callback as its
        // text change event.
        TextFieldProfessionalNotation(
            postReviewPageRatingProfessionalState = professionalDataUI,
            textChangeProfessionalReviewEvent = notationChangeProfessionalReviewEvent,
        )
    }
}
