/*
 * Applies a child delete request to local bindings after a fetch. For any result whose origin is
 * not the DB, it toggles the child's id in the user's children selection and binds the child id
 * through AmountBinding.
 */
package app.repository.sync

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.state.binding.AmountBinding
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.ChildRepositoryConfig
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class ConfigSaver(
    private val params: ChildRepositoryConfig.DeleteParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // A DB-origin result returns here and changes no bindings.
        if(result.origin == DataSource.DB) return

        val key = User.childrenKey(params.userId)
        SelectionBinding.toggleSelection(
            daoProvider, key, params.childId.toString())
        AmountBinding.bindInt(daoProvider, params.childId)
    }
}
