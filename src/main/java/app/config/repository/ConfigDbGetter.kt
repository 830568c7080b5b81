/*
 * Reads an Address from the local database through ExpandedCodeResolver with the request's front
 * expand: load looks it up by the requested address id, and resolve by the id of an Address that
 * was already fetched.
 */
package app.config.repository

import app.controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.expand.AddressExpand
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs.PutInfoParams
import com.braredor.kmm.db.query.ExpandedCodeResolver
import com.braredor.kmm.repository.data.getter.DataGetter

class ConfigDbGetter(
    private val params: PutInfoParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {
    override suspend fun load(): Address? =
        ExpandedCodeResolver.findExpanded(
            daoProvider = daoProvider,
            id = params.addressId,
            expand = params.expand.front as AddressExpand,
        )

    override suspend fun resolve(result: DataGetter.FetchResult): Address? {
        // The cast throws if the data holds a non-null value of another type; when the lookup
        // finds nothing, the fetched data itself is returned.
        val data = result.data as Address?
        return ExpandedCodeResolver.findExpanded(
            daoProvider = daoProvider,
            id = data?.id,
            expand = params.expand.front as AddressExpand,
        ) ?: data
    }
}
