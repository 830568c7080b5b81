package loaditem

import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems

// The apply list's loading row, shown under a section while its page is on its way.
open class LoadItemFactory {
    fun createLoadItem(): ApplyListItems.Load = ApplyListItems.Load()

    // The form the view model calls with the section's key; the row is the same for every section.
    fun create(section: String): ApplyListItems.Load = createLoadItem()
}
