/*
 * Wraps a fixed immutable list of header contents and returns it unchanged from items(). Equality
 * and hash depend only on that list, so two instances holding equal lists count as the same style.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.ImmutableList

@Stable
class DefaultDialogHeaderContents(private val items: ImmutableList<HeaderContent>) : BBSChipStyle {
    @Composable
    override fun items(): ImmutableList<HeaderContent> {
        return items
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance is never equal to this class.
        if (javaClass != other?.javaClass) return false

        other as DefaultDialogHeaderContents

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

}
