/*
 * Tells DiffUtil how a list of ChildDataUI rows, Identifiable items and Int items changed between
 * two snapshots, so a RecyclerView can apply minimal updates. Child rows match by childId and are
 * unchanged only when every displayed field is equal.
 */
package child.ui

import androidx.recyclerview.widget.DiffUtil

class ChildDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        return when {
            old is ChildDataUI && new is ChildDataUI ->
                old.imageUrl == new.imageUrl &&
                        old.nameText == new.nameText &&
                        old.nameVisibility == new.nameVisibility &&
                        old.birthdayText == new.birthdayText &&
                        old.birthdayVisibility == new.birthdayVisibility &&
                        old.isChecked == new.isChecked

            // Matched Identifiable pairs always report unchanged content, so DiffUtil issues no
            // change for them.
            old is Identifiable && new is Identifiable -> true
            old is Int && new is Int -> true
            else -> false
        }
    }


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        return when {
            old is ChildDataUI && new is ChildDataUI ->
                old.childId == new.childId

            old is Identifiable && new is Identifiable ->
                true

            // Int items are matched through the items that precede them
            old is Int && new is Int ->
                if (oldItemPosition > 0 && newItemPosition > 0)
                    // For example, Ints at old position 3 and new position 5 match when old
                    // position 2 and new position 4 match. The recursion steps back until an
                    // earlier pair decides or one index reaches 0, where the Int values themselves
                    // are compared.
                    areItemsTheSame(oldItemPosition - 1, newItemPosition - 1)
                else
                    old == new

            else -> false
        }
    }

}
