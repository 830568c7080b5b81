package app.dao.sync

import app.network.InvoiceService
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ExpandedConfigFetchGetter(
    private val params: ElderelRepositoryConfig.DeleteElderelParams,
    private val service: InvoiceService
) : ApiDataGetter() {

    /**
     * Sends the elderel id to payInvoice. return_elderel is always set.
     */
    override suspend fun fetch(): Any? {
        return service.payInvoice(
            params.elderelId,
            HashMap<String, Any>().apply {
                put("return_elderel", true)
                // The expand key is sent only when summarize() is non-null; otherwise only
                // return_elderel goes in the body.
                params.expand.front.describe().let { summary -> put("expand", summary) }
            })
    }
}
