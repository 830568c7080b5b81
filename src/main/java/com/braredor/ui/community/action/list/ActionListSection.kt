package com.braredor.ui.community.action.list

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.R
import com.braredor.data.viewmodel.community.action.SectionState

/** The godparent request section: a title and one action, or the note that the request was sent. */
interface ActionListSection {
    fun bind(state: LiveData<SectionState?>, owner: LifecycleOwner)
    fun actions(): Actions

    /** Each tap, once (then null, so a later observer sees none). */
    class Actions(private val action: MutableLiveData<Unit?>) {
        fun action(): LiveData<Unit?> = action
    }

    /** Builds its title and button in group. */
    class ActionListView(private val group: ViewGroup) : ActionListSection {
        private val title = TextView(group.context)
        private val button = TextView(group.context)
        private val clicks = MutableLiveData<Unit?>()

        init {
            val padding = (12 * group.resources.displayMetrics.density).toInt()
            group.addView(LinearLayout(group.context).apply {
                setPadding(padding, padding, padding, padding)
                addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(button)
            })
            button.setOnClickListener { clicks.value = Unit; clicks.value = null }
        }

        override fun bind(state: LiveData<SectionState?>, owner: LifecycleOwner) {
            state.observe(owner, Observer { section ->
                group.visibility = if (section == null) View.GONE else View.VISIBLE
                section ?: return@Observer
                title.setText(section.titleRes)
                button.setText(section.firstRes ?: R.string.community_actions_pelsavex_sent)
                button.isEnabled = section.firstRes != null && !section.busy
            })
        }

        override fun actions() = Actions(clicks)
    }
}
