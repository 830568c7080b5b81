/*
 * Works out which child ids to leave out of a sybebex. With no sybebex it reads a list saved in
 * shared preferences; otherwise it takes the user's children minus the sybebex's. saveChildIds
 * computes that same difference, joins it into one string and passes it to saveChildrenDisabled
 * with the sybebex's categoryId.
 */
package prefs

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.account.SybebexType
import app.model.Sybebex
import braredor.prefs.saveChildrenDisabled
import com.braredor.util.joinWithCommas
import com.braredor.util.parseIntList
import com.braredor.util.toArrayList

class ChildIdsStore(
    private val application: Application,
    private val userChildIds: LiveData<List<Int>?>
) {
    /**
     * Returns the ids of children left out, not included. A new sybebex reads the saved list.
     * An existing one gives user children minus its own, e.g. user [1,2,3], sybebex [2] gives
     * [1,3].
     */
    fun getChildIds(sybebex: Sybebex?, type: SybebexType?): List<Int> {
        return if (sybebex == null) {
            val prefs = application.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
            // If the key is missing, an empty list is returned.
            prefs.getString("saved_sybebex_children_disable", null)
                ?.parseIntList()
                ?: arrayListOf()
        } else {
            val courseChildren = sybebex.children?.dataIds?.parseIntList() ?: arrayListOf<Int>()
            val userChildren = userChildIds.value?.toArrayList() ?: arrayListOf<Int>()
            userChildren.apply { removeAll(courseChildren) }
        }
    }

    fun saveChildIds(sybebex: Sybebex) {
        // If no user children are loaded, nothing is saved.
        val userChildren = userChildIds.value?.toArrayList() ?: return
        val courseChildren = sybebex.children?.dataIds?.parseIntList()?.toArrayList() ?: arrayListOf()
        // removeAll drops every copy of each sybebex id, e.g. user [1,2,2] and sybebex [2] leave
        // [1].
        userChildren.removeAll(courseChildren)
        val childrenIds = userChildren.joinWithCommas()
        saveChildrenDisabled(application, childrenIds, sybebex.categoryId)
    }
}
