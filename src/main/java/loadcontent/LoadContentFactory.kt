package loadcontent

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListState
import com.braredor.kmm.ui.Display

// The apply list's whole-screen loading state.
open class LoadContentFactory {
    fun createLoadState(): ApplyListState.Load = ApplyListState.Load(CommonLoadingData(Display.VISIBLE))

    fun create(): ApplyListState.Load = createLoadState()
}
