/*
 * Shows the equilibrum page of the enterprise registration pager from a static layout, with no
 * bindings.
 */
package com.braredor.ui.enterprises.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.braredor.ui.enterprises.R
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableManager

class EnterprisesEquilibrumFragment : Fragment() {

    private val resettableHolder: ResettableManager = createResettableManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.b_enterprises_registration_equilibrum_fragment_ui, container, false)
        // Resets any lazy values held by the manager each time a new view is inflated, so none
        // outlive an old view.
        resettableHolder.resetAll()
        return view
    }

    companion object {
        fun newInstance() = EnterprisesEquilibrumFragment()
    }
}
