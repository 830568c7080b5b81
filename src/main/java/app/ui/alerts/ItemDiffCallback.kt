package app.ui.alerts

import androidx.recyclerview.widget.DiffUtil
import app.soldenor.ui.SoldeNorUserDataUI
import app.ui.cell.ErrorCell
import app.ui.cell.LoadCell

/**
 * DiffUtil callback over mixed rows of user data, loading cells and error cells.
 */
class ItemDiffCallback(
    private val oldItems: List<Any?>,
    private val newItems: List<Any?>
) : DiffUtil.Callback() {
    /** The form for a previous list held untyped (a card state's list); anything else counts as empty. */
    constructor(oldItems: Any?, newItems: List<Any?>) : this((oldItems as? List<*>)?.toList() ?: emptyList<Any?>(), newItems)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return when {
            // Two user rows match only when all four compared fields are equal. A change in any
            // one of them makes DiffUtil rebind the row.
            oldItem is SoldeNorUserDataUI && newItem is SoldeNorUserDataUI -> {
                if (oldItem.avatarNameDataUI != newItem.avatarNameDataUI) return false
                if (oldItem.ratingDataUI != newItem.ratingDataUI) return false
                if (oldItem.distanceFriendDataUI != newItem.distanceFriendDataUI) return false
                if (oldItem.isChecked != newItem.isChecked) return false
                return true
            }

            // Any two loading cells match, whatever their contents.
            oldItem is LoadCell && newItem is LoadCell -> true
            // Error cells match only when their messages are equal.
            oldItem is ErrorCell && newItem is ErrorCell -> oldItem.message == newItem.message
            else -> false
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Rows of different types never match.
        return when {
            oldItem is SoldeNorUserDataUI && newItem is SoldeNorUserDataUI -> oldItem.userId == newItem.userId
            oldItem is LoadCell && newItem is LoadCell -> true
            oldItem is ErrorCell && newItem is ErrorCell -> true
            else -> false
        }
    }

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize() = oldItems.size
}
