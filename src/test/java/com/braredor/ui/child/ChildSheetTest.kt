package com.braredor.ui.child

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import com.braredor.BraredorApp
import com.braredor.R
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

/** J82, J83, J144 children: on the profile editor, a child added in the sheet, then its actions (edit, delete). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the profile editor measures text (its phone prefix) into a bitmap
class ChildSheetTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Fills the open sheet and saves it; waits until the saved sheet closes. */
    private fun saveSheet(editor: FragmentActivity, name: String) {
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<PostChildFragment>().last()
        sheet.requireView().findViewById<EditText>(R.id.first_name_text_id).setText(name)
        (editor as ChildViewModelProvider).childEditViewModel.birthDate.value = Date(1_500_000_000_000)
        sheet.requireView().findViewById<View>(R.id.button).performClick()
        OnScreen.waitFor(15000) { !sheet.isAdded }
    }

    private fun childAction(editor: FragmentActivity, childId: Int, name: String, action: Int) {
        children.showChildActionsDialog(editor, childId, name, null, null, null)
        idle()
        editor.supportFragmentManager.fragments.filterIsInstance<ChildActionsDialog>().last().dialog!!.window!!.decorView
            .findViewById<View>(action).performClick()
        idle()
    }

    private val children get() = (app as BraredorApp).appComponent.preferenceStore.result

    @Test
    fun childIsAddedOpenedForEditAndDeleted() {
        val userId = TestSession.signIn()
        val home = ProgramHost.start() as FragmentActivity
        shadowOf(app).clearNextStartedActivities()
        GlobalContext.get().get<RouteNavigator>().navigateRoute(home, null, DialogAction.EditProfile)
        idle()
        val editor = ProgramHost.start(EditProfileActivity::class.java.name, shadowOf(app).nextStartedActivity) as FragmentActivity
        fun mine() = backend.store.children.values.filter { it.userId == userId }

        children.showEmptyPostChild(editor)
        idle()
        saveSheet(editor, "Leo")
        val child = mine().single()
        assertEquals("Leo", child.firstName)
        assertTrue(child.birthday != null)

        // its actions: edit opens the sheet on the child, delete removes it
        childAction(editor, child.id, "Leo", R.id.child_action_edit)
        val edit = editor.supportFragmentManager.fragments.filterIsInstance<PostChildFragment>().last()
        assertEquals("Leo", edit.requireView().findViewById<EditText>(R.id.first_name_text_id).text.toString())
        edit.dismiss()
        idle()

        childAction(editor, child.id, "Leo", R.id.child_action_delete)
        OnScreen.waitFor(15000) { mine().isEmpty() }
    }
}
