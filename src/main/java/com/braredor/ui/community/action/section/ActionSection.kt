package com.braredor.ui.community.action.section

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.data.viewmodel.community.action.SectionState

/** A section of the community actions dialog: a title and up to two actions; hidden without a state. */
interface ActionSection {
    fun bind(state: LiveData<SectionState?>, owner: LifecycleOwner)
    fun actions(): Actions

    /** Each tap, once (then null, so a later observer sees none). */
    class Actions(private val first: MutableLiveData<Unit?>, private val second: MutableLiveData<Unit?>) {
        fun firstAction(): LiveData<Unit?> = first
        fun secondAction(): LiveData<Unit?> = second
    }

    /** Builds its title and buttons in group. */
    class ActionSectionView(private val group: ViewGroup) : ActionSection {
        private val row = LinearLayout(group.context).apply { orientation = LinearLayout.HORIZONTAL }
        private val title = TextView(group.context)
        private val first = TextView(group.context)
        private val second = TextView(group.context)
        private val actions = Actions(MutableLiveData(), MutableLiveData())

        init {
            val padding = (12 * group.resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding, padding, padding)
            row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            listOf(first, second).forEach { it.setPadding(padding, 0, 0, 0); row.addView(it) }
            group.addView(row)
            first.setOnClickListener { (actions.firstAction() as MutableLiveData).apply { value = Unit; value = null } }
            second.setOnClickListener { (actions.secondAction() as MutableLiveData).apply { value = Unit; value = null } }
        }

        override fun bind(state: LiveData<SectionState?>, owner: LifecycleOwner) {
            state.observe(owner, Observer { section ->
                group.visibility = if (section == null) View.GONE else View.VISIBLE
                section ?: return@Observer
                title.setText(section.titleRes)
                first.bindAction(section.firstRes, section.busy)
                second.bindAction(section.secondRes, section.busy)
            })
        }

        override fun actions() = actions

        private fun TextView.bindAction(res: Int?, busy: Boolean) {
            visibility = if (res == null) View.GONE else View.VISIBLE
            res?.let(::setText)
            isEnabled = !busy
        }
    }
}
