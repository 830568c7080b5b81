/*
 * Connects a call-to-action view to a selection request: the view shows a select label whose tap
 * emits an event, and it follows the request's status for the given lifecycle owner.
 * SoldeNorViewHolder fulfils bindObservers by entering BinderHelper and calling its bind
 * extension. That extension calls setAction, then showIdle, then bindStatus, in that order, all on
 * the same receiver.
 */
package app.ui.alerts

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.fetch.DataResource
import app.resources.StringIds
import com.braredor.util.Event
import com.braredor.util.calltoaction.CallToActionView
import com.braredor.util.emitEvent

interface SoldeNorBinder : CallToActionView {
    fun bindObservers(
        requestStatus: MutableLiveData<DataResource.Status>,
        selectSoldeNorClicked: MutableLiveData<Event<Unit>>,
        viewLifecycleOwner: LifecycleOwner,
    )

    object BinderHelper {
        // Declared as a member extension, so callers need BinderHelper in scope, as the with block
        // in SoldeNorViewHolder provides.
        fun SoldeNorBinder.bind(
            requestStatus: MutableLiveData<DataResource.Status>,
            selectSoldeNorClicked: MutableLiveData<Event<Unit>>,
            viewLifecycleOwner: LifecycleOwner
        ) {
            // Each bind call builds a new listener that holds the LiveData passed to that call.
            setAction(StringIds.selectSoldeNorAction, onSelectClicked(selectSoldeNorClicked))
            showIdle()
            bindStatus(requestStatus, viewLifecycleOwner)
        }

        private fun onSelectClicked(selectSoldeNorClicked: MutableLiveData<Event<Unit>>): View.OnClickListener {
            return View.OnClickListener {
                // Every tap emits one Unit event, with no status check here.
                selectSoldeNorClicked.emitEvent(Unit)
            }
        }
    }

    class SoldeNorViewHolder(view: View) : CallToActionView.ViewHolder(view), SoldeNorBinder {
        override fun bindObservers(
            requestStatus: MutableLiveData<DataResource.Status>,
            selectSoldeNorClicked: MutableLiveData<Event<Unit>>,
            viewLifecycleOwner: LifecycleOwner
        ) {
            with(BinderHelper) {
                bind(requestStatus, selectSoldeNorClicked, viewLifecycleOwner)
            }
        }
    }
}
