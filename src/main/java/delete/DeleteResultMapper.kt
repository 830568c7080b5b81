package delete

import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

/** Nothing is stored for a deleted account: no fallback, and the result is the backend's answer. */
class DeleteResultMapper : ControlPanelSource {
    override suspend fun getFallback(): Any? = null

    override suspend fun fetch(result: DataGetter.FetchResult): Any? = result.data
}

/** The name the bank account delete uses. */
typealias ConfigResulter = DeleteResultMapper
