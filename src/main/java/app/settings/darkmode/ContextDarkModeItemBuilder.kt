/*
 * Resolves each DarkMode's label from a string resource through the application Context.
 */
package app.settings.darkmode

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.DarkMode

class ContextDarkModeItemBuilder(
    private val appContext: Context
) : DarkModeItemBuilder() {

    override fun getLabel(darkMode: DarkMode): String {
        // This when is used as an expression with no else, so a new DarkMode value stops
        // compilation until it gets a label here.
        val id = when (darkMode) {
            DarkMode.No -> ResourceIds.darkModeNoLabel
            DarkMode.System -> ResourceIds.darkModeSystemLabel
            DarkMode.Yes -> ResourceIds.darkModeYesLabel
        }
        return appContext.getString(id)
    }
}
