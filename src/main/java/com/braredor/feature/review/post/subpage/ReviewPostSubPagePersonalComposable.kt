/*
 * Lays out the personal part of a review post as a full-width, top-aligned column: a header row of
 * icon and title, then the comment text, then an input field. All shown text comes from the
 * PersonalData passed in, and nothing here keeps state; typed text is only passed on through
 * onTextChangePersonal, so the caller decides what the next PersonalData holds.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.review.post.ReviewPostData.PersonalData
import com.braredor.ui.review.post.page.rating.personal.TextFieldPersonal
import com.braredor.ui.theme.BBSTheme
import resources.ReviewDrawables

@Composable
fun ReviewPostSubPagePersonalComposable(
    personalDataUI: PersonalData,
    onTextChangePersonal: (String) -> Unit
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Icon and title sit 8dp apart and are centred on each other vertically.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tinted at 0.54 alpha of onBackgroundColor, so it reads dimmer than the full-colour
            // title beside it.
            Icon(
                painter = painterResource(ReviewDrawables.PERSONAL),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = colors.onBackgroundColor.copy(alpha = 0.54f)
            )
            Text(
                text = personalDataUI.titleText,
                color = colors.onBackgroundColor,
                style = typography.subHeaderBold
            )
        }
        // 8dp gap under the header, and 12dp under the comment before the field.
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = personalDataUI.commentText,
            color = colors.onBackgroundColor,
            style = typography.bodySemiBold
        )
        Spacer(modifier = Modifier.size(12.dp))

        TextFieldPersonal(
            personalDataUI = personalDataUI,
            onTextChangePersonal = onTextChangePersonal
        )
    }
}
