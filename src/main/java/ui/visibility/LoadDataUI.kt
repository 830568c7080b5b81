package ui.visibility

import app.ui.loading.CommonLoadingData

/** The loading state of a list body: the common loading surface that it shows. */
data class LoadDataUI(val infoDataUI: CommonLoadingData) {
    // The names the sybebex details content reads (SybebexContentUI, DetailsSybebexContentView).
    val dataUI: CommonLoadingData get() = infoDataUI
    val value: CommonLoadingData get() = infoDataUI
    // The name the application intent list content reads.
    val state: CommonLoadingData get() = infoDataUI
}
