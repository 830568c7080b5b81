package snack

import android.content.Context
import app.model.User
import com.braredor.kmm.feature.profile.switchid.SwitchIdSnackbar
import resources.R

/** Builds the switch-id snack that names the user now signed in (the id dialog's view model). */
class SnackFactory(private val appContext: Context) {
    fun create(user: Any?): SwitchIdSnackbar {
        val name = (user as? User)?.let { it.firstName ?: "#${it.id}" }.orEmpty()
        return SwitchIdSnackbar(appContext.getString(R.string.text_switch_id_snack, name))
    }
}
