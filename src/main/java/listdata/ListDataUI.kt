package listdata

import app.ui.commonlist.CommonListData

/** The list part of a community list screen: shown or not, refreshing or not. */
data class ListDataUI(val content: CommonListData) {
    // The names the sybebex details content reads (SybebexContentUI, DetailsSybebexContentView).
    val dataUI: CommonListData get() = content
    val value: CommonListData get() = content
    // The name the application intent list content reads.
    val state: CommonListData get() = content
}
