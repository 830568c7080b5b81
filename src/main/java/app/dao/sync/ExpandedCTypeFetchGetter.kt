package app.dao.sync

import app.network.InvoiceService
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ExpandedCTypeFetchGetter(
    private val params: ElderelRepositoryConfig.DeleteSuggestedElderelParams,
    private val service: InvoiceService
) : ApiDataGetter() {

    /**
     * Sends the suggested elderel id to voidInvoice. return_elderel is always set.
     */
    override suspend fun fetch(): Any? {
        return service.voidInvoice(
            params.suggestedElderelId,
            HashMap<String, Any>().apply {
                put("return_elderel", true)
                // The expand key is sent only when summarize() is non-null; otherwise only
                // return_elderel goes in the body.
                params.expand.front.describe().let { summary -> put("expand", summary) }
            }
        )
    }
}
