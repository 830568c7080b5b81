package app.repository.getter

import app.model.User
import app.network.InvoiceService
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ElderelRemoteGetter(
    private val params: ElderelRepositoryConfig.PostElderelParams,
    private val service: InvoiceService,
) : ApiDataGetter() {
    /**
     * The request body carries elderel_id and return_elderel, plus expand only when summarize()
     * is not null. Otherwise the key is left out rather than sent as null.
     */
    override suspend fun fetch(): User? {
        val requestBody =
            HashMap<String, Any>().apply {
                put("elderel_id", params.elderelId)
                put("return_elderel", true)

                val expand = params.expand.source.summarize()

                if (expand != null) put("expand", expand)
            }

        val response = service.createInvoice(requestBody)

        return response as User?
    }
}
