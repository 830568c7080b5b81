package com.braredor.ui.child

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.braredor.BraredorApp
import com.braredor.R
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.start.ProgramHost
import com.braredor.start.ScreenTaps
import com.braredor.start.TestSession
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** J82, J83, J144 children: add a child in the sheet, edit it, delete it from its actions. */
@RunWith(RobolectricTestRunner::class)
class ChildSheetTest {
    private val backend = BackendStub.start()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun saveSheet(home: FragmentActivity, name: String) {
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<PostChildFragment>().last()
        sheet.requireView().findViewById<EditText>(R.id.first_name_text_id).setText(name)
        ViewModelProvider(home)[ChildEditViewModel::class.java].birthDate.value = Date(1_500_000_000_000)
        sheet.requireView().findViewById<View>(R.id.button).performClick()
    }

    @Test
    fun childIsAddedEditedAndDeleted() {
        val userId = TestSession.signIn()
        val home = ProgramHost.start() as FragmentActivity
        val children = (RuntimeEnvironment.getApplication() as BraredorApp).appComponent.preferenceStore.result
        fun mine() = backend.store.children.values.filter { it.userId == userId }

        children.showEmptyPostChild(home)
        idle()
        saveSheet(home, "Leo")
        ScreenTaps.waitFor { mine().any { it.firstName == "Leo" } }
        val child = mine().single()
        assertTrue(child.birthday != null)

        children.showChildActionsDialog(home, child.id, "Leo", null, null, null)
        idle()
        home.supportFragmentManager.fragments.filterIsInstance<ChildActionsDialog>().single().dialog!!.window!!.decorView
            .findViewById<View>(R.id.child_action_edit).performClick()
        idle()
        saveSheet(home, "Leon")
        ScreenTaps.waitFor { child.firstName == "Leon" }

        children.showChildActionsDialog(home, child.id, "Leon", null, null, null)
        idle()
        home.supportFragmentManager.fragments.filterIsInstance<ChildActionsDialog>().last().dialog!!.window!!.decorView
            .findViewById<View>(R.id.child_action_delete).performClick()
        ScreenTaps.waitFor { mine().isEmpty() }
        assertEquals(emptyList<Any>(), mine())
    }
}
