package com.braredor.ui.sybebex.edit

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog7.DialogAction
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.main.home.SybebexTestData
import com.braredor.ui.main.home.parent.HomeParentFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.braredor.R
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the price field draws its currency symbol into a bitmap
class EditSybebexJobsTest : ProgramTest() {
    private fun home(): FragmentActivity = ProgramHost.start() as FragmentActivity

    private fun road(home: FragmentActivity, action: DialogAction) =
        home.supportFragmentManager.fragments.filterIsInstance<HomeParentFragment>().single().coordinator
            .handleAction(home, home.findViewById<ViewGroup>(android.R.id.content), action)

    /** J27: the edit road loads the offer into its info page; the save item puts the new price on the same offer. */
    @Test
    fun editRoadChangesThePrice() {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        val home = home()
        road(home, DialogAction.EditRoute(offer, null))
        val edit = OnScreen.next() as EditSybebexActivity
        val form = ViewModelProvider(edit, edit.mViewModelFactory)[SybebexFormViewModel::class.java]
        OnScreen.waitFor { OnScreen.shows("Two kids") && form.priceInput.value == 12 }
        form.priceInput.value = 15
        shadowOf(edit).clickMenuItem(commonres.MenuItemIds.menu_item_definitive)
        OnScreen.waitFor { backend.store.sybebexes[offer]!!.price == 15 }
        check(backend.store.sybebexes.size == 1)
    }

    /** J28: the duplicate road copies the offer to a new day, page by page; the original stays. */
    @Test
    fun duplicateRoadPostsACopy() {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        val home = home()
        road(home, DialogAction.DuplicateRoute(offer, null))
        val copy = OnScreen.next() as com.braredor.ui.sybebex.duplicate.DuplicateSybebexActivity
        val form = ViewModelProvider(copy, copy.mViewModelFactory)[SybebexFormViewModel::class.java]
        OnScreen.waitFor { form.priceInput.value == 12 }
        form.startDate.value = java.util.Date(System.currentTimeMillis() + 5 * 86_400_000L)
        // the save item walks the pages: the day, the info page (its address), the smart alert page
        repeat(3) {
            shadowOf(copy).clickMenuItem(R.id.action_save)
            OnScreen.pass(500)
        }
        OnScreen.waitFor { backend.store.sybebexes.size == 2 }
        check(backend.store.sybebexes[offer]!!.start.toLocalDate() == java.time.LocalDate.now().plusDays(2))
    }

    /** J29: the smart alert page of the post flow lists the parent's favorite babysitters near the offer's address. */
    @Test
    fun smartAlertPageListsTheFavoritesNearTheAddress() {
        val fixture = OfferFixture(backend)
        val parent = fixture.session(TestSession.signIn(parent = true))
        val bea = backend.userIdOfSession(fixture.session(firstName = "Bea", role = "babysitter"))!!
        fixture.call(parent, "POST", "/favorite_babysitter", "babysitter_id" to "$bea")
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        road(home(), DialogAction.DuplicateRoute(offer, null))
        val copy = OnScreen.next() as com.braredor.ui.sybebex.duplicate.DuplicateSybebexActivity
        val form = ViewModelProvider(copy, copy.mViewModelFactory)[SybebexFormViewModel::class.java]
        OnScreen.waitFor { form.priceInput.value == 12 }
        form.startDate.value = java.util.Date(System.currentTimeMillis() + 5 * 86_400_000L)
        repeat(2) {
            shadowOf(copy).clickMenuItem(R.id.action_save)
            OnScreen.pass(500)
        }
        OnScreen.waitFor { OnScreen.shows("Bea") }
    }

    /** J30: the price unit dialog of the info page; its package choice makes the price a total. */
    @Test
    fun priceUnitDialogSetsTheUnit() {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        road(home(), DialogAction.EditRoute(offer, null))
        val edit = OnScreen.next() as EditSybebexActivity
        val form = ViewModelProvider(edit, edit.mViewModelFactory)[SybebexFormViewModel::class.java]
        val perHour = edit.getString(R.string.price_unit_per_hour)
        OnScreen.waitFor { OnScreen.shows(perHour) }
        OnScreen.tap(perHour)
        OnScreen.dialog(edit, "sybebex_price_unit").findViewById<android.view.View>(R.id.package_layout).performClick()
        OnScreen.waitFor { form.priceUnit.value == "total" }
    }
}
