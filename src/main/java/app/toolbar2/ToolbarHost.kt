/*
 * Lets a screen drive a toolbar through a ToolbarHost2: attach binds topbar data when present, and
 * createSession turns navigation clicks within a coroutine scope into a ToolbarSession.
 */
package app.toolbar2

import android.view.View
import app.subscription.Topbar
import com.braredor.util.toolbar.ToolbarHost2
import com.braredor.util.toolbar.ToolbarHost2.DefaultToolbarHost
import kotlinx.coroutines.CoroutineScope
import res.DrawableRes

interface ToolbarHost {
    val toolbar: ToolbarHost2

    fun attach(topbar: Topbar?) {
        // A null topbar leaves the toolbar untouched.
        if (topbar == null) return
        toolbar.bindTopbarData(topbar)
    }

    fun createSession(scope: CoroutineScope): ToolbarSession {
        // The click stream is tied to the given scope.
        val navigationClicks = toolbar.navigationClicks(scope)
        return ToolbarSession(navigationClicks.events())
    }

    class ViewToolbarHost(
        view: View
    ) : ToolbarHost {
        /**
         * Declared above the init block so it is already set when init configures it.
         */
        override val toolbar: ToolbarHost2 = DefaultToolbarHost(view)

        init {
            // Starts with no first argument, an empty title and the navigation icon.
            toolbar.setupActionBar(null, "", DrawableRes.navigationIcon)
        }
    }
}
