package profile

import android.content.Context
import com.braredor.R

/** The settings row that opens the profile editor, titled as the editor's own bar. */
class ContextProfileEditFactory(private val appContext: Context) : ProfileEditFactory() {
    override fun getTitle(): String = appContext.getString(R.string.edit_profile_title)
}

/** The settings row that shows the signed-in user's own profile. */
class ContextProfileShowFactory(private val appContext: Context) : ProfileShowFactory() {
    override fun getTitle(): String = appContext.getString(R.string.settings_profile_show_title)
}
