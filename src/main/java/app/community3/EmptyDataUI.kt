package app.community3

import app.ui.model.CommonInfoDataUI

/** The empty state of a community list body: the info surface that it shows. */
data class EmptyDataUI(val info: CommonInfoDataUI)
