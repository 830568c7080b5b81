package app.content

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.kmm.ui.Display

/**
 * The whole-page loading state of the parent chat list: only the loader shows.
 */
abstract class ContentLoadFactory {
    fun create(): PageState = PageState.LoadState(CommonLoadingData(Display.VISIBLE))
}

class DefaultContentLoadFactory : ContentLoadFactory()
