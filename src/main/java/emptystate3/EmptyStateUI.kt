package emptystate3

import app.ui.model.CommonInfoDataUI

/** The empty page of a list: the info panel that EmptyStateWording builds. */
data class EmptyStateUI(val commonInfoDataUI: CommonInfoDataUI)
