package erroritem

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems

// The apply list's error row under a section, holding the page request that a retry sends again.
open class ErrorItemFactory {
    fun createErrorItem(request: ApplicationRepositoryConfig.GetParams?): ApplyListItems.Error = ApplyListItems.Error(request)
}
