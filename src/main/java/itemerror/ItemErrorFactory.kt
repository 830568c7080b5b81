package itemerror

import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.feature.home.flows.HomePaItem2

// The parent home's trailing error row, holding the request that a retry sends again.
open class ItemErrorFactory {
    fun create(request: HomeRepositoryConfig.GetHomePAParams?): HomePaItem2 = HomePaItem2.ErrorItem(request)
}
