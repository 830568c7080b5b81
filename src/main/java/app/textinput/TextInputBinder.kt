/*
 * Shows or hides a credit card input container according to the bound data's display flag. The
 * view holder finds its views and delegates binding to a shared util. The util remembers the last
 * data so that it can skip redundant visibility updates.
 */
package app.textinput

import android.view.View
import android.view.ViewGroup
import app.payment.creditcard2.CommonCreditCardAddDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.widget.TextInputLayoutPadding
import creditcard.ViewIds

interface TextInputBinder {
    val container: ViewGroup
    var data: CommonCreditCardAddDataUI?

    fun bindData(data: CommonCreditCardAddDataUI)


    class TextInputViewHolder(view: View) : TextInputBinder {
        override val container: ViewGroup = view.findViewById(ViewIds.container)
        private val view = view.findViewById<View>(ViewIds.contentView)
        val textInputLayout: TextInputLayoutPadding = view.findViewById(ViewIds.textInputLayout)
        override var data: CommonCreditCardAddDataUI? = null

        // Runs once per holder, before any data is bound.
        init {
            textInputLayout.initReflection()
            textInputLayout.requestLayout()
        }

        override fun bindData(data: CommonCreditCardAddDataUI) {
            TextInputBinderUtil.bindData(this, data)
        }
    }

    object TextInputBinderUtil {

        private fun updateVisibility(binder: TextInputBinder, data: CommonCreditCardAddDataUI) {
            binder.container.visibility = if (data.layoutDisplay.isVisible()) {
                View.VISIBLE
            } else {
                // GONE also releases the container's space in the layout, unlike INVISIBLE.
                View.GONE
            }
        }

        fun bindData(binder: TextInputBinder, newDataUI: CommonCreditCardAddDataUI) {
            // Equality is by equals, so binding the same data twice updates visibility only on the
            // first call. The data is still stored each time.
            if (binder.data != newDataUI) {
                updateVisibility(binder, newDataUI)
            }

            binder.data = newDataUI
        }
    }
}
