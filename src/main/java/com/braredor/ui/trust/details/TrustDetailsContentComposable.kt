/*
 * Renders the trust details list as a lazy column and picks a composable for each item by its
 * type. The items are read from the content state inside the column, so a new content value
 * recomposes the list.
 */
package com.braredor.ui.trust.details

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.dialog7.DialogAction
import com.braredor.kmm.feature.trust.details.Content
import com.braredor.kmm.feature.trust.details.TrustDetailsItem

@Composable
internal fun TrustDetailsContentComposable(
    contentState: State<Content>,
    onClickRoad: (action: DialogAction) -> Unit,
) {
    LazyColumn(
        content = {
            val items = contentState.value.items

            items(
                count = items.size,
                key = { index -> items[index].subtitle },
                itemContent = { index ->
                    when (val content = items[index]) {
                        is TrustDetailsItem.Header -> TrustDetailsItemHeaderComposable(content)
                        is TrustDetailsItem.Badge -> TrustDetailsItemBadgeComposable(content, onClickRoad = onClickRoad)
                        is TrustDetailsItem.Divider -> TrustDetailsItemDividerComposable(content)
                        is TrustDetailsItem.Index -> showTrustDetailsItem(content)
                    }
                },
            )
        },
    )
}
