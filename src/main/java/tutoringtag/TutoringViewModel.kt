package tutoringtag

import android.content.Context
import com.braredor.R
import com.braredor.kmm.ui.ButtonState
import tutoringtagstate.TutoringDialogState

/**
 * The babysitter's tutoring tag dialog: its chip, the line under it and the close button, read from
 * the app's strings each time a state is built.
 */
class TutoringViewModel(private val context: Context) {

    fun createDialogState() = TutoringDialogState(
        context.getString(R.string.category_tutoring),
        context.getString(R.string.tag_tutoring_bs_subtitle),
        ButtonState.NormalButtonState(context.getString(R.string.tag_dialog_close)),
    )
}
