package com.braredor.ui.sybebex.component.soldenor

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.fetch.DataResource
import com.braredor.ui.sybebex.component.LoadingButtonView
import com.braredor.util.emitEvent

/**
 * The submit button of the smart alert page: it shows the post's loading state and a tap asks
 * the form to submit.
 */
interface SybebexCTASoldeNor {

    val button: LoadingButtonView

    @Suppress("UNCHECKED_CAST")
    fun bindObservers(
        loadingState: MutableLiveData<DataResource.Status?>,
        submitTrigger: MutableLiveData<Unit>,
        owner: LifecycleOwner,
    ) {
        // A null status is ignored by the button binder.
        button.bind(false, loadingState as MutableLiveData<DataResource.Status>, owner)
        button.nextButton().setOnClickListener { submitTrigger.emitEvent(Unit) }
    }

    class Impl(view: View) : SybebexCTASoldeNor {
        override val button: LoadingButtonView = LoadingButtonView.ViewLoadingButton(view)
    }
}
