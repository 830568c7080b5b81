package com.braredor.util.toolbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import res.ViewIds

/**
 * The toolbar whose title moves with the list's section headers (ScrollTitleHost), under the name and
 * call forms the list screens use.
 */
interface SubtoolbarComponent : ScrollTitleHost {

    val titleText: TextView get() = titleView

    /** The view group whose children change when the titles do. */
    fun container(): ViewGroup = toolbar

    fun setup(activity: FragmentActivity?, @StringRes title: Int, @DrawableRes icon: Int = 0) =
        createToolbar(activity, title, icon)

    fun setupActionBar(activity: FragmentActivity?, @StringRes title: Int) = createToolbar(activity, title)

    fun setTitles(holder: RecyclerView.ViewHolder?, text: String?, statusText: String?) =
        bindViewHolder(holder, text, statusText)

    fun bind(holder: RecyclerView.ViewHolder?, text: String?, statusText: String?) =
        bindViewHolder(holder, text, statusText)

    open class ScrollTitleView(view: View) : ToolbarHost2.DefaultToolbarHost(view), SubtoolbarComponent {
        override val titleView3: TextView by lazy { view.findViewById(ViewIds.suffixTitle) }
    }

    class SubtoolbarPresenter(view: View) : ScrollTitleView(view)
}
