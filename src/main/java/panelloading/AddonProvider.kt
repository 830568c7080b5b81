package panelloading

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.ui.Display

/**
 * The loading section of the subscription plan panel: the loader shows while the plans load and
 * is hidden otherwise.
 */
abstract class AddonProvider {
    fun loadingPanel(): CommonLoadingData = CommonLoadingData(Display.VISIBLE)

    fun hiddenPanel(): CommonLoadingData = CommonLoadingData(Display.HIDDEN)
}
