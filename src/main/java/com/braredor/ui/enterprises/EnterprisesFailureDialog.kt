package com.braredor.ui.enterprises

import android.os.Bundle
import android.view.View
import android.widget.TextView
import analytics.AnalyticsHit
import analytics.EnterpriseAnalyticsScreen
import com.braredor.model.viewmodel.ContactEntity
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import app.di20.EnterprisesComponentHolder as ComponentHolder
import javax.inject.Inject

class EnterprisesFailureDialog : TransparentDialogFragment() {

    companion object {
        /**
         * The dialog has no arguments, so a plain instance is enough.
         */
        fun create() = EnterprisesFailureDialog()
    }

    @Inject
    lateinit var coordinator: ContactEntity
    override val analyticsScreen: AnalyticsHit = EnterpriseAnalyticsScreen.EnterpriseDialogFailureScreen
    override val layoutResId = R.layout.dialog_enterprises_failure

    /**
     * Nullable, so the click setup is skipped when the layout has no contact view.
     */
    private val contactTextView: TextView? by createResettableLazy(resettableScope) {
        findFragmentViewById<TextView>(R.id.contact)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onAttach precedes onCreate, so context is set here.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactTextView?.setOnClickListener {
            // requireActivity throws if the dialog is no longer attached when clicked.
            coordinator.openContact(requireActivity(), mainLayout2)
        }
    }
}
