package com.braredor.ui.sybebex.component.soldenor.add

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.sybebex.component.R
import com.braredor.util.emitEvent

/**
 * The row under the smart alert list that leaves the page; a tap sends dismissEvent.
 */
interface SoldeNorAddViewHolder {

    val addView: View

    val actions: Actions

    class Actions(val dismissEvent: MutableLiveData<Unit> = MutableLiveData())

    fun bindClickListener() {
        addView.setOnClickListener { actions.dismissEvent.emitEvent(Unit) }
    }

    class Impl(view: View) : SoldeNorAddViewHolder {
        override val addView: View = view.findViewById(R.id.solde_nor_add)
        override val actions = Actions()
    }
}
