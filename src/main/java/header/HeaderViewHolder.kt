package header

import android.view.View

/**
 * The row at the top of the application details list; the toolbar fades in as the span from
 * topView to bottomView scrolls out of sight.
 */
interface HeaderViewHolder {
    val topView: View
    val bottomView: View
    val rootView: View
}

/** The same header row on the user details list, read through functions. */
interface UserHeaderViewHolder {
    fun topView(): View
    fun bottomView(): View
    fun contentView(): View
}
