package ui.visibility

import app.ui.loading.CommonLoadingData

/** The loading state of a list body: the common loading surface that it shows. */
data class LoadDataUI(val infoDataUI: CommonLoadingData)
