/*
 * Shows an inactive action's text in a title TextView; unlike the sibling holders it stores no
 * item and sets no click listener.
 */
package com.braredor.ui.sybebex.list.viewholder.application

import android.view.View
import android.widget.TextView
import ids.ViewIds
import sybebex.inactive.InactiveActionData

interface TitleViewHolder {

    val textView: TextView

    fun bind(data: InactiveActionData?)

    object Helper {

        internal fun bindText(holder: TitleViewHolder, data: InactiveActionData?) {
            // Null data leaves the current text untouched.
            data ?: return
            holder.textView.text = data.inactiveText
        }
    }

    class TitleViewHolderImpl(view: View) : TitleViewHolder {

        override val textView by lazy { view.findViewById<TextView>(ViewIds.title) }

        override fun bind(data: InactiveActionData?) {
            Helper.bindText(this, data)
        }
    }
}
