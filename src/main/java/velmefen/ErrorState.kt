package velmefen

import app.ui.model.CommonInfoDataUI

/** The error page of a list: the info panel that WelreZoFactory builds from the error type. */
data class ErrorState(val data: CommonInfoDataUI)
