package com.braredor.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.ban.StuckBanActivity
import com.braredor.ui.undersixteen.StuckUnderSixteenActivity
import com.braredor.ui.update.StuckUpdateActivity
import java.time.LocalDateTime
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import stubs.backend.User

/** The settings tab of a signed-in admin, opened from its deep link (the admin rows come with the launcher's refresh of the user). */
private fun openAdminSettings(backend: BackendStub): Activity {
    val userId = TestSession.signIn()
    backend.setAdmin(userId, true)
    return ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/settings")))
}

private fun tapRow(screen: Activity, row: Int) {
    val text = RuntimeEnvironment.getApplication().getString(row)
    OnScreen.waitFor { text in OnScreen.texts(screen.window.decorView) }
    OnScreen.tap(text, root = screen.window.decorView)
}

/** The admin's settings rows: the fake status rows (with the mapping of HTTP statuses to gates and the current-screen tracker) and the switch-id row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class AdminTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun tapAndExpect(screen: Activity, row: Int, gate: Class<out Activity>) {
        shadowOf(app).clearNextStartedActivities()
        tapRow(screen, row)
        OnScreen.waitFor { shadowOf(app).nextStartedActivity?.component?.className == gate.name }
    }

    /** Each row asks the backend's /fake/{status}; the answer opens its gate over the settings. */
    @Test
    fun adminRowsOpenTheGates() {
        val settings = openAdminSettings(backend)
        tapAndExpect(settings, R.string.review_status_label_five, StuckUpdateActivity::class.java)
        tapAndExpect(settings, R.string.review_status_label_four, StuckUnderSixteenActivity::class.java)
        tapAndExpect(settings, R.string.review_status_label_two, StuckBanActivity::class.java)
    }

    /** The switch-id row logs the app in as another user (/user/{id}/login). */
    @Test
    fun adminSwitchesToAnotherUser() {
        val other = synchronized(backend.store) {
            User(backend.store.newId(), null).apply {
                firstName = "Bob"; lastName = "Stone"; role = "babysitter"; birthday = LocalDateTime.of(1990, 1, 1, 0, 0); createdAt = backend.store.now()
                backend.store.users[id] = this
            }
        }
        val settings = openAdminSettings(backend) as FragmentActivity
        tapRow(settings, R.string.review_status_label_seven)
        val dialog = OnScreen.dialog(settings, "switch_id")
        OnScreen.type(other.id.toString())
        OnScreen.tap(settings.getString(R.string.text_switch_id_update_switch_text), root = dialog)
        OnScreen.waitFor { GlobalContext.get().get<UserBasicManager>().userId == other.id }
        // the tab is rebuilt for the new user: Bob Stone's initials head it
        OnScreen.waitFor { "BS" in OnScreen.texts(settings.window.decorView) }
    }
}
