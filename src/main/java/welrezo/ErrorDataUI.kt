package welrezo

import app.ui.model.CommonInfoDataUI

/** The error state of a list body: the info surface that it shows. */
data class ErrorDataUI(val info: CommonInfoDataUI)
