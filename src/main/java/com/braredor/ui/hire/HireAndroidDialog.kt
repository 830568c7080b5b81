/*
 * Shows a transparent dialog whose info button passes the host activity and the dialog's main
 * layout to an injected ViewAttachCallback. onCreate runs injection to assign coordinator. The
 * button is looked up lazily through a resettable holder and wired in onViewCreated, once the view
 * exists.
 */
package com.braredor.ui.hire

import analytics.Analytics
import analytics.HireAnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.di20.ComponentHolderP
import app.navigation.ViewAttachCallback
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import hireresources.R

class HireAndroidDialog : TransparentDialogFragment() {

    companion object HireAndroidDialogFactory {

        fun create(): HireAndroidDialog {
            return HireAndroidDialog()
        }

        private fun onInfoButtonClick(dialog : HireAndroidDialog, view: View){
            // Reading mainLayout needs the dialog's view, which exists here because the listener
            // is only attached in onViewCreated.
            dialog.coordinator.onViewAttach(dialog.requireActivity(), dialog.mainLayout)
        }
    }

    lateinit var coordinator: ViewAttachCallback

    override val layoutResId: Int = R.layout.dialog_hire_android

    private val infoButtonHolder = createResettableLazy(resettableScope) {
        findFragmentViewById<Button>(R.id.info_button)
    }
    private val infoButton by infoButtonHolder

    override val analyticsScreen: Analytics get() {
        return dialogConfig
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. context!! throws if the fragment is not attached.
        ComponentHolderP.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ?. call skips wiring the click when infoButton is null.
        infoButton?.setOnClickListener { onInfoButtonClick(this, it) }
    }

    private val dialogConfig = HireAnalyticsScreen.HireDialogAndroidScreen

}
