package welrezo

import app.ui.model.CommonInfoDataUI

/** The error state of a list body: the info surface that it shows. */
data class ErrorDataUI(val info: CommonInfoDataUI) {
    // The names the sybebex details content reads (SybebexContentUI, DetailsSybebexContentView).
    val dataUI: CommonInfoDataUI get() = info
    val commonInfo: CommonInfoDataUI get() = info
}
