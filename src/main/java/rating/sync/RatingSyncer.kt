/*
 * Stores a fetched review in the database and then toggles its sybebex id in the user's feed
 * selection. Results that came from the database or hold no review are skipped.
 */
package rating.sync

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.ReviewExpand
import app.model.SybebexFeed
import app.model.Review
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.db.update.IntParentUpserter
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class RatingSyncer(
    private val params: ReviewRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    // ───────────────────────── DataFetcher ─────────────────────────
    override suspend fun fetch(
        prev: DataGetter.FetchResult
    ) {
        // Data that was read from the database is not written back to it.
        if (prev.origin == DataSource.DB) return
        val review = (prev.data as Review?) ?: return

        // Upserts the review with the expand taken from params.value.source. The cast throws if
        // that source is not a ReviewExpand.
        IntParentUpserter.upsert(
            daoProvider,
            review,
            params.value.source as ReviewExpand,
        )

        // Without a user id the review is still stored, but the sybebex feed selection is left
        // untouched.
        val userId = review.userId ?: return
        // The key is built from the review's user id, and the sybebex id is passed as a string.
        SelectionBinding.toggleSelection(
            daoProvider,
            SybebexFeed.historyToRateBabysittingsKey(userId),
            params.sybebexId.toString(),
        )
    }
}
