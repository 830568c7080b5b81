package itemload

import com.braredor.kmm.feature.home.flows.HomePaItem2

// The parent home's trailing loading row.
open class ItemLoadFactory {
    fun create(): HomePaItem2 = HomePaItem2.LoadItem()
}
