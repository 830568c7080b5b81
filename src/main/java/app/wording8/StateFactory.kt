package app.wording8

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.ui.Display

/**
 * Builds the loading state of the channel details content; the loader is always visible.
 */
abstract class StateFactory {
	fun createState(): InfoState.LoadState = InfoState.LoadState(CommonLoadingData(Display.VISIBLE))
}

class DefaultStateFactory : StateFactory()
