package visibility

import app.ui.loading.CommonLoadingData

/** The loader state VisibilityBase builds: the common loading surface, shown or hidden. */
data class VisibilityState(val loadingData: CommonLoadingData)
