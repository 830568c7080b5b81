package app.config.fetch3

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.state.binding.ScoreBinding
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

// Fetcher/Updater - app semantic for update behavior
class ConfigCacheUpdater(
    private val params: CardRepositoryConfig.DeleteParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    /**
     * Results that came from the DB are skipped, so only fresh data changes the selection and
     * score.
     */
    override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
        if (fetchResult.origin == DataSource.DB) return

        // Build the user map key
        val userMapKey = User.cardsKey(params.userId)

        // Bind selection and scores via Binding helpers
        SelectionBinding.toggleSelection(daoProvider, userMapKey, params.cardId.toString())
        // Selection is keyed by cardId as a string, and the score binding by the numeric id.
        ScoreBinding.bindInt(daoProvider, params.cardId)
    }
}
