/*
 * For each day-time view found under the day time derived from the user id, this binds the view id
 * as text, clears the selection held under its babysittings id and toggles the view id in the
 * draft key. A user id of zero also clears the draft selection.
 */
package com.braredor.kmm.db.repository

import app.state.binding.SelectionBinding
import app.state.binding.TextBinding
import com.braredor.kmm.db.query.listByDayTime
import com.braredor.kmm.util.ComparableUtils
import app.dao.DaoProvider
import app.model.SybebexFeed

fun DaoProvider.deleteApplicationsForUser(userId: Long) {
    val draftKey = SybebexFeed.homeBsBabysittingsKey()
    val churnedDayTime = ComparableUtils.toDayTime(userId)

    listByDayTime(churnedDayTime).forEach { dayTimeView ->
        TextBinding.bindString(this, dayTimeView.id)
        SelectionBinding.clearSelection(this, dayTimeView.babysittingsId)
        SelectionBinding.toggleSelection(this, draftKey, dayTimeView.id)
    }
    // This runs after the loop, so for user 0 the draft toggles made above are cleared along with
    // the rest.
    if (userId == 0L) {
        SelectionBinding.clearSelection(this, draftKey)
    }
}
