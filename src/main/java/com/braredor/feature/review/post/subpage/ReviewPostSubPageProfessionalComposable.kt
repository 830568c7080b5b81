/*
 * Lays out the professional part of a review post in the same shape as the personal one: icon and
 * title row, comment text, then an input field fed by ProfessionalData. The icon comes from the
 * app's shared Icon set via getPainter, which may give null; the elvis return then leaves the
 * composable before the icon is drawn. Typed text only leaves through onTextChangeProfessional, as
 * no state is held here.
 */
package com.braredor.feature.review.post.subpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.review.post.ReviewPostData.ProfessionalData
import com.braredor.kmm.ui.Icon as AppIcon
import com.braredor.ui.review.post.page.rating.professional.TextFieldProfessionalReview
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun ReviewPostSubPageProfessionalComposable(
    professionalDataUI: ProfessionalData,
    onTextChangeProfessional: (String) -> Unit
) {
    // Theme colors and typography are read once and shared by the icon and both texts.
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tinted at 0.54 alpha of onBackgroundColor, dimmer than the full-colour title.
            Icon(
                // Nothing more of the page is composed when the icon has no painter
                painter = AppIcon.IC_COMMUNITY.getPainter() ?: return,
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = colors.onBackgroundColor.copy(alpha = 0.54f)
            )
            Text(
                text = professionalDataUI.titleText,
                color = colors.onBackgroundColor,
                style = typography.subHeaderBold
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = professionalDataUI.commentText,
            color = colors.onBackgroundColor,
            style = typography.bodySemiBold
        )
        Spacer(modifier = Modifier.size(12.dp))

        // Gets the whole ProfessionalData with the callback, so it draws on the same data as the
        // texts above.
        TextFieldProfessionalReview(
            professionalDataUI = professionalDataUI,
            onTextChangeProfessional = onTextChangeProfessional
        )
    }
}
