package child.delete

import source.ControlPanelSource
import com.braredor.kmm.repository.data.getter.DataGetter

/** A delete reads nothing back: the result carries the server's reply, and no fallback data. */
class ProfileDeleteResultGetter : ControlPanelSource {
    override suspend fun getFallback(): Any? = null

    override suspend fun fetch(result: DataGetter.FetchResult): Any? = result.data
}
