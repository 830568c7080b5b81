package endaction

import android.content.Context
import com.braredor.R

/**
 * The end confirmation's texts, read from the app's strings on each call.
 */
class ContextActionViewModel(private val appContext: Context) : ActionViewModel() {
    override fun createWording() = Wording(
        titleText = appContext.getString(R.string.sybebex_end_title),
        subtitleText = appContext.getString(R.string.sybebex_end_subtitle),
        confirmText = appContext.getString(R.string.sybebex_end_confirm),
        closeText = appContext.getString(R.string.sybebex_end_cancel),
    )
}
