package com.braredor.ui.review.post.page.rating.professional

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A row of five stars, the first [value] of them filled. Unless it is an indicator or disabled, a
 * tap on the n-th star hands n to [onValueChange].
 */
@Composable
fun RatingBar(
    value: Int,
    emptyStar: Painter,
    filledStar: Painter,
    isIndicator: Boolean,
    isEnabled: Boolean,
    onValueChange: (Int) -> Unit,
) {
    Row {
        for (star in 1..5) {
            val clickable = if (!isIndicator && isEnabled) Modifier.clickable { onValueChange(star) } else Modifier
            Image(
                painter = if (star <= value) filledStar else emptyStar,
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp).then(clickable),
            )
        }
    }
}
