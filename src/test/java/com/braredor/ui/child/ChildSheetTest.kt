package com.braredor.ui.child

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import app.model.Child
import com.braredor.R
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.child.ChildViewModelProvider
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.profile.EditProfileActivity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Children: on the profile editor, a child added from its list's add row, then its row's actions (edit, delete). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the profile editor measures text (its phone prefix) into a bitmap
class ChildSheetTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Fills the open sheet and saves it; waits until the saved sheet closes. */
    private fun saveSheet(editor: FragmentActivity, name: String, born: Date = Date(1_500_000_000_000)) {
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<PostChildFragment>().last()
        sheet.requireView().findViewById<EditText>(R.id.first_name_text_id).setText(name)
        (editor as ChildViewModelProvider).childEditViewModel.birthDate.value = born
        OnScreen.touch(sheet.requireView().findViewById(R.id.button))
        idle()
        sessionHolds { children -> children.any { it.firstName == name } }
        OnScreen.waitFor(15000) { !sheet.isAdded }
    }

    /**
     * Waits, without moving the main looper's clock, until the session's children hold [done]: the list reads them
     * 16 ms of the looper's time after a change's event, which a waiting test lets pass at once. The looper's due
     * tasks still run: the screen's collectors take each event on it, and the repository's flows hand the next
     * event to the session only once every collector has taken the one before.
     */
    private fun sessionHolds(done: (List<Child>) -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done(UserSessionManager.children)) {
            check(System.currentTimeMillis() < end) { "the session holds ${UserSessionManager.children}" }
            Thread.sleep(10)
            idle()
        }
    }

    /** The profile editor, opened from the home by the edit-profile road. */
    private fun openEditor(): FragmentActivity {
        val home = ProgramHost.start() as FragmentActivity
        shadowOf(app).clearNextStartedActivities()
        GlobalContext.get().get<RouteNavigator>().navigateRoute(home, null, DialogAction.EditProfile)
        idle()
        return ProgramHost.start(EditProfileActivity::class.java.name, shadowOf(app).nextStartedActivity) as FragmentActivity
    }

    /** Taps the child's row (the list's first) and gives the actions dialog that opens on it. */
    private fun childActions(editor: FragmentActivity, list: RecyclerView): View {
        list.getChildAt(0).let { OnScreen.reveal(it); OnScreen.touch(it) }
        idle()
        return OnScreen.dialog(editor, "child_actions")
    }

    @Test
    fun childIsAddedOpenedForEditAndDeleted() {
        val userId = TestSession.signIn()
        val editor = openEditor()
        fun mine() = synchronized(backend.store) { backend.store.children.values.filter { it.userId == userId } }

        // The list's add row opens the sheet; the saved child gets its row above it
        val list = editor.findViewById<RecyclerView>(R.id.child_list)
        OnScreen.tap(app.getString(R.string.child_add))
        // the sheet's two fields say what they take
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<PostChildFragment>().last().requireView()
        assertEquals(listOf(R.string.edit_profile_birthday, R.string.edit_profile_first_name).map(app::getString),
            listOf(R.id.birthday_text_id, R.id.first_name_text_id).map { sheet.findViewById<EditText>(it).hint?.toString() })
        saveSheet(editor, "Leo")
        val child = mine().single()
        assertEquals("Leo", child.firstName)
        assertTrue(child.birthday != null)
        OnScreen.waitFor { list.childCount == 2 && OnScreen.texts(list.getChildAt(0)).isNotEmpty() }

        // The row's actions, on the child: edit opens the sheet on it, delete removes it
        var actions = childActions(editor, list)
        OnScreen.waitFor { OnScreen.texts(actions).any { "Leo" in it } }
        OnScreen.tap(app.getString(R.string.child_edit), root = actions)
        val edit = editor.supportFragmentManager.fragments.filterIsInstance<PostChildFragment>().last()
        assertEquals("Leo", edit.requireView().findViewById<EditText>(R.id.first_name_text_id).text.toString())
        // saved under a new name, the same child is renamed; born a year ago, its row says 12 months
        saveSheet(editor, "Max", born = Date(System.currentTimeMillis() - 365 * 86_400_000L))
        assertEquals(listOf(child.id to "Max"), mine().map { it.id to it.firstName })
        OnScreen.waitFor { OnScreen.texts(list.getChildAt(0)).contains(app.getString(R.string.age_months, "12")) }

        actions = childActions(editor, list)
        OnScreen.tap(app.getString(R.string.child_delete), root = actions)
        sessionHolds { it.isEmpty() }
        OnScreen.waitFor(15000) { mine().isEmpty() && list.childCount == 1 }
    }

    /** A child deleted elsewhere meanwhile: its save is refused and the sheet says the child is not found. */
    @Test
    fun savingAChildGoneFromTheServerSaysItIsNotFound() {
        TestSession.signIn()
        val editor = openEditor()
        val list = editor.findViewById<RecyclerView>(R.id.child_list)
        OnScreen.tap(app.getString(R.string.child_add))
        saveSheet(editor, "Leo")
        OnScreen.waitFor { list.childCount == 2 && OnScreen.texts(list.getChildAt(0)).isNotEmpty() }
        val actions = childActions(editor, list)
        OnScreen.waitFor { OnScreen.texts(actions).any { "Leo" in it } }
        OnScreen.tap(app.getString(R.string.child_edit), root = actions)
        synchronized(backend.store) { backend.store.children.clear() }
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<PostChildFragment>().last().requireView()
        sheet.findViewById<EditText>(R.id.first_name_text_id).setText("Max")
        OnScreen.touch(sheet.findViewById(R.id.button))
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.api_child_error_not_found)) }
    }
}
