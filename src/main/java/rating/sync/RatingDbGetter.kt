/*
 * Serves as a control panel source that never fetches anything remotely and instead reloads the
 * existing review from the database by the id of the previous result.
 */
package rating.sync

import app.controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.expand.ReviewExpand
import app.model.Review
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.db.query.findByIdWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter

class RatingDbGetter(
    private val params: ReviewRepositoryConfig.PostParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * Always null, so no remote data comes from this source.
     */
    override suspend fun fetchRemote(): Any? = null

    /**
     * When the database lookup yields null, the previous data is returned unchanged.
     */
    override suspend fun queryExisting(prev: DataGetter.FetchResult): Review? =
        findByIdWithExpands(
            daoProvider,
            (prev.data as Review?)?.id,
            params.value.front as ReviewExpand?
        ) ?: prev.data
}
