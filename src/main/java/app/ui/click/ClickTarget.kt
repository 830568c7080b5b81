package app.ui.click

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import clickres.ViewIds
import com.braredor.util.emitEvent

/**
 * A view holding a clickable text whose clicks are exposed through a [ClickController].
 */
interface ClickTarget {

    val textView: TextView

    fun createController(): ClickController

    /**
     * Wiring layer for click handling.
     */
    object ClickBinder {

        /**
         * Forwards clicks on the target's text view to a new [ClickController].
         */
        fun bindClicks(target: ClickTarget): ClickController {
            // A fresh LiveData per call, so each controller sees only its own binding's clicks.
            val clicks = MutableLiveData<Unit>()

            // setOnClickListener replaces any earlier listener, so after another createController
            // call, previously returned controllers stop receiving clicks.
            target.textView.setOnClickListener {
                onClick(clicks, it)
            }

            return ClickController(clicks)
        }

        /**
         * Emits a click event through the LiveData.
         */
        private fun onClick(clicks: MutableLiveData<Unit>, view: View) {
            // Each click emits Unit; the clicked view is not used.
            clicks.emitEvent(Unit)
        }
    }

    /**
     * View-based implementation of ClickTarget.
     */
    class ClickTargetView(view: View) : ClickTarget {

        /**
         * Looked up once, when this view wrapper is constructed.
         */
        override val textView: TextView = view.findViewById(ViewIds.B0)

        override fun createController(): ClickController {
            return ClickBinder.bindClicks(this)
        }
    }
}
