/*
 * Shows or hides one text label by the data's display flag and sets its text from it; null data
 * returns before the label is touched.
 */
package app.ui.label3

import android.view.View
import android.widget.TextView
import app.ui.wording.CommonDistanceFriendDataUI
import com.braredor.kmm.ui.isVisible
import shared.ViewIds

interface LabelView {

    class LabelHolder(view: View) : LabelView {
        override val label: TextView = view.findViewById(ViewIds.label_text)
    }

    val label: TextView

    fun bind(data: CommonDistanceFriendDataUI?) {
        data ?: return

        label.visibility = if (data.display.isVisible) View.VISIBLE else View.GONE
        label.text = data.text
    }
}
