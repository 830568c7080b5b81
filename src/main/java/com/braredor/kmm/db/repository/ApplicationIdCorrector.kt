/*
 * Re-files one application's id among a user's four application lists. For each list key the id is
 * first passed to toggleSelection, and then, only for the "active" or "withdrawn" section, the id
 * is inserted into that section's list at a spot chosen by comparing sybebex records with the
 * start-time predicate. The object offers the same operation as a plain call that takes the
 * provider as its first argument.
 */
package com.braredor.kmm.db.repository

import app.state.binding.SelectionBinding
import com.braredor.kmm.db.update.StringListEditor
import app.dao.DaoProvider
import app.model.Application
import app.model.applicationId
import model.Babysitting
import app.model.SybebexFeed

fun DaoProvider.correctUserApplicationIds(
    userId: Int, section: String, application: Application
) {
    val activeApplicationsKey = SybebexFeed.activeApplicationsKey(userId)
    val inactiveApplicationsKey = SybebexFeed.inactiveApplicationsKey(userId)
    val withdrawApplicationsKey = SybebexFeed.withdrawApplicationsKey(userId)

    // The toggles run in this order. The need-to-confirm key has no local variable because no
    // section inserts into it.
    listOf(
        SybebexFeed.needToConfirmApplicationsKey(userId),
        activeApplicationsKey,
        withdrawApplicationsKey,
        inactiveApplicationsKey
    ).forEach { key ->
        with(SelectionBinding) { toggleSelection(key, application.applicationId.toString()) }
    }

    val predicate =
        Babysitting.startTimeComparator()

    // The match is on exact, case-sensitive text. Any other section, including "inactive", gets
    // only the toggles above and no insertion.
    when(section){
        "active" -> {
            // The id goes before the first item the predicate matches. That item's sybebex is
            // found through its application and is null when either lookup finds nothing.
            StringListEditor.insertBeforeMatch(
                daoProvider = this,
                key = activeApplicationsKey,
                itemId = application.applicationId.toString()) { currentItem, _ ->
                    predicate(
                        applicationDao().findById(currentItem.toInt())?.sybebexId?.let { sybebexDao().findById(it) },
                        application.sybebex)
            }
        }
        "withdrawn" -> {
            // This is the same lookup and comparison as the active branch, run against the
            // withdrawn list.
            StringListEditor.insertBeforeMatch(
                daoProvider = this,
                key = withdrawApplicationsKey,
                itemId = application.applicationId.toString()) { currentItem, _ ->
                    predicate(
                        applicationDao().findById(currentItem.toInt())?.sybebexId?.let { sybebexDao().findById(it) },
                        application.sybebex)
            }
        }
        else -> {}
    }
}

/** The call form the application savers use: `ApplicationIdCorrector.correctUserApplicationIds(daoProvider, ...)`. */
object ApplicationIdCorrector {
    fun correctUserApplicationIds(daoProvider: DaoProvider, userId: Int, section: String, application: Application) =
        daoProvider.correctUserApplicationIds(userId, section, application)
}
