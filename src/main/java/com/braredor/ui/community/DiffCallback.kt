/*
 * Tells DiffUtil how two snapshots of a mixed list of rows relate, choosing the rule by the
 * runtime type of each pair. areItemsTheSame decides identity by user id, id or equality, and
 * areContentsTheSame then checks the shown fields; a pair that fits no branch matches in neither.
 * Int rows away from the list ends are judged by their neighbours through neighbourMatches.
 * getChangePayload always returns the default payload.
 */
package com.braredor.ui.community

import androidx.recyclerview.widget.DiffUtil
import app.ui.cell.Cell
import app.ui.cell.ReferralCell
import app.client.factory.ClientWrapper
import app.util.extensions.ChildImageResolver
import app.model.User
import placeholder.Placeholder

class DiffCallback(
    private val oldList: List<Any?>,
    private val newList: List<Any?>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        val isSame: Boolean

        // ClientWrapper and Placeholder rows are the same item when their user ids match.
        if (old is ClientWrapper && new is ClientWrapper) {
            isSame = old.entry.user.id == new.entry.user.id
        } else if (old is Placeholder && new is Placeholder) {
            isSame = old.entry.user.id == new.entry.user.id
        } else if (old is ReferralCell && new is ReferralCell) {
            // ReferralCell compares its own flags first, then the user through contentsMatch.
            isSame = (
                    old.yesState == new.yesState
                            && old.isFavorite == new.isFavorite
                            && old.origin == new.origin
                            && contentsMatch(
                        old.user,
                        new.user
                    ))
        } else if (old is User && new is User) {
            // User rows keep identity across edits to name, photo or status; those are compared in
            // areContentsTheSame.
            isSame = old.id == new.id
        } else if (old is Cell && new is Cell) {
            // Cell identity uses the Cell's own equals, and areContentsTheSame then accepts every
            // such pair.
            isSame = old == new
        } else if (old is String && new is String) {
            // Any two String rows count as one item; their text is compared in areContentsTheSame.
            isSame = true
        } else {
            // Any two Int rows likewise count as the same item; every other pairing, mixed types
            // included, is false.
            isSame = old is Int && new is Int
        }

        return isSame
    }

    /**
     * Two users match only when all four ChildImageResolver checks agree; the && chain stops at
     * the first that fails.
     */
    private fun contentsMatch(
        old: User,
        new: User
    ) = (ChildImageResolver.hasSameProfile(
        old,
        new
    ) && ChildImageResolver.hasSameName(
        old,
        new
    ) && ChildImageResolver.hasSamePhoto(
        old,
        new
    ) && ChildImageResolver.hasSameStatus(
        old,
        new
    ))

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is ClientWrapper && new is ClientWrapper) {
            // Wrapped and placeholder rows compare the same field set: avatar, name, role and the
            // user's state.
            old.entry.avatar == new.entry.avatar &&
                    old.entry.name == new.entry.name &&
                    old.entry.role == new.entry.role &&
                    old.entry.user.state == new.entry.user.state
        } else if (old is Placeholder && new is Placeholder) {
            old.entry.avatar == new.entry.avatar &&
                    old.entry.name == new.entry.name &&
                    old.entry.role == new.entry.role &&
                    old.entry.user.state == new.entry.user.state
        } else if (old is User && new is User) {
            contentsMatch(old, new)
        } else if (old is Int && new is Int) {
            // away from the list ends, an Int item matches when both neighbours match
            return if (oldItemPosition > 0 && newItemPosition > 0 && oldItemPosition < oldListSize - 2 && newItemPosition < newListSize - 2) {
                neighbourMatches(
                    oldItemPosition - 1,
                    newItemPosition - 1
                ) && neighbourMatches(
                    oldItemPosition + 1,
                    newItemPosition + 1
                )
            } else old == new
        } else if (old is String && new is String) {
            return old == new
        } else if (old is Cell && new is Cell) {
            // Cell contents always count as equal, so a Cell pair that DiffUtil matches is not
            // reported as changed.
            return true
        } else {
            false
        }
    }

    private fun neighbourMatches(oldPos: Int, newPos: Int): Boolean {
        val old = oldList[oldPos]
        val new = newList[newPos]
        // Int neighbours are compared by value; any other neighbour goes through
        // areContentsTheSame, which does not call back here for non-Int rows, so the check goes
        // only one step out.
        return if (old is Int && new is Int) old == new else areContentsTheSame(oldPos, newPos)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        // the collected changes are not returned; the default payload is used
        if (old is ClientWrapper && new is ClientWrapper) {
            val changes = mutableListOf<String>()

            if (old.entry.avatar != new.entry.avatar) {
                changes.add("user_list_avatar")
            }

            if (old.entry.name != new.entry.name) {
                changes.add("user_list_name")
            }

            if (old.entry.role != new.entry.role) {
                changes.add("user_list_role")
            }
        } else if (old is Placeholder && new is Placeholder) {
            val changes = mutableListOf<String>()

            if (old.entry.avatar != new.entry.avatar) {
                changes.add("user_list_avatar")
            }

            if (old.entry.name != new.entry.name) {
                changes.add("user_list_name")
            }

            if (old.entry.role != new.entry.role) {
                changes.add("user_list_role")
            }
        }

        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
