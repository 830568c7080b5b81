package com.braredor.ui.sybebex.edit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.soldenor.ui.SelectionEvent
import app.soldenor.ui.SoldeNorUserDataUI
import app.soldenor.ui.SoldeNorView
import app.ui.alerts.ItemDiffCallback
import com.braredor.ui.list.ItemListAdapter
import app.dialog7.DialogAction
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.main.home.SybebexTestData
import com.braredor.ui.main.home.parent.HomeParentFragment
import com.braredor.ui.sybebex.duplicate.DuplicateSybebexActivity
import app.account.SubjectType
import favorite.FavoriteRepository2
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.UserRepositoryConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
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

    /** Takes [action] from the parent's home to the form screen that it opens, once the offer's price has loaded into its form. */
    private fun openForm(action: DialogAction): Pair<FragmentActivity, SybebexFormViewModel> {
        road(home(), action)
        val screen = OnScreen.next() as FragmentActivity
        val factory = (screen as? EditSybebexActivity)?.mViewModelFactory ?: (screen as DuplicateSybebexActivity).mViewModelFactory
        val form = ViewModelProvider(screen, factory)[SybebexFormViewModel::class.java]
        OnScreen.waitFor { form.priceInput.value == 12 }
        return screen to form
    }

    /** Moves the copy to a new day on its calendar and walks [pages] pages with the save item (the day, the info page, the smart alert page). */
    private fun walkCopy(copy: DuplicateSybebexActivity, form: SybebexFormViewModel, pages: Int) {
        SybebexTestData.pickOnCalendar(copy, form, java.time.LocalDate.now().plusDays(5))
        repeat(pages) { page ->
            OnScreen.touchToolbarItem(copy, R.id.action_save)
            if (page < 2) OnScreen.waitFor { copy.viewPager.currentItem == page + 1 }
        }
    }

    /** The edit road loads the offer into its info page; the save item puts the new price on the same offer. */
    @Test
    fun editRoadChangesThePrice() {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        val (edit, form) = openForm(DialogAction.EditRoute(offer, null))
        // the info page shows the offer: its description, price and times
        OnScreen.waitFor { listOf("Two kids", "0.12", "19:00", "23:00").all(OnScreen::shows) }
        form.priceInput.value = 15
        OnScreen.waitFor { OnScreen.shows("0.15") }
        // the save item stands alone in the toolbar, with its word: no overflow holds a dead item
        assertEquals(listOf(edit.getString(R.string.done)), OnScreen.toolbarItems(edit))
        OnScreen.touchToolbarItem(edit, commonres.MenuItemIds.menu_item_definitive)
        OnScreen.waitFor { backend.store.sybebexes[offer]!!.price == 15 }
        check(backend.store.sybebexes.size == 1)
    }

    /** A recurrent offer's edit loads its week days, so that its save goes through. */
    @Test
    fun editRoadSavesARecurrentOffer() {
        val fixture = OfferFixture(backend)
        val parent = fixture.session(TestSession.signIn(parent = true))
        val address = SybebexTestData.address(backend)
        val start = java.time.LocalDateTime.now().plusDays(2).withHour(16).withMinute(30).withSecond(0).withNano(0)
        val format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        fixture.call(parent, "POST", "/sybebex", "local_start_time" to start.format(format), "price" to "12",
            "local_end_time" to start.plusDays(28).withHour(19).withMinute(30).format(format), "start_address_id" to "$address",
            "week_days" to "${start.dayOfWeek.value - 1}:1630_1930")
        val offer = backend.store.sybebexes.keys.single()
        val (edit, form) = openForm(DialogAction.EditRoute(offer, null))
        form.priceInput.value = 15
        OnScreen.touchToolbarItem(edit, commonres.MenuItemIds.menu_item_definitive)
        OnScreen.waitFor { backend.store.sybebexes[offer]!!.price == 15 }
        check(backend.store.sybebexes[offer]!!.weekDays.single().start == "16:30")
    }

    /** The duplicate road copies the offer to a new day, page by page; the original stays. */
    @Test
    fun duplicateRoadPostsACopy() {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        val start = backend.store.sybebexes[offer]!!.start
        val (copy, form) = openForm(DialogAction.DuplicateRoute(offer, null))
        walkCopy(copy as DuplicateSybebexActivity, form, 3)
        OnScreen.waitFor { backend.store.sybebexes.size == 2 }
        check(backend.store.sybebexes[offer]!!.start == start)
        check(backend.store.sybebexes.values.any { it.start.toLocalDate() == java.time.LocalDate.now().plusDays(5) })
    }

    /**
     * The info page's address field opens the address list for the offer's address; the smart alert page of the
     * post flow lists the parent's favorite babysitters near the offer's address. A row bound again to another user
     * sends no event, then reports that user's switch, and a row whose check changes is updated in place.
     */
    @Test
    fun smartAlertPageListsTheFavoritesNearTheAddress() {
        val fixture = OfferFixture(backend)
        val parent = fixture.session(TestSession.signIn(parent = true))
        val bea = backend.userIdOfSession(fixture.session(firstName = "Bea", role = "babysitter"))!!
        fixture.call(parent, "POST", "/favorite_babysitter", "babysitter_id" to "$bea")
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        val (copy, form) = openForm(DialogAction.DuplicateRoute(offer, null))
        walkCopy(copy as DuplicateSybebexActivity, form, 1)
        val address = copy.findViewById<android.view.View>(R.id.address_click)
        // the pager brings the page in (in the device's frames), and the page scrolls to the field
        OnScreen.pagedIn(address)
        address.requestRectangleOnScreen(android.graphics.Rect(0, 0, address.width, address.height), true)
        OnScreen.touch(address)
        assertEquals(com.braredor.ui.address.list.AddressListActivity::class.java.name, shadowOf(copy.application).nextStartedActivity.component!!.className)
        OnScreen.touchToolbarItem(copy, R.id.action_save)
        OnScreen.waitFor { OnScreen.shows("Bea") }
        // The list loads once: its load's result is no action that reloads it (each reloaded it again, without end).
        val reload = GlobalScope.async(Dispatchers.IO) { withTimeoutOrNull(3000) { GlobalContext.get().get<FavoriteRepository2>().getFlow.first() } }
        OnScreen.waitFor { reload.isCompleted }
        assertEquals(null, runBlocking { reload.await() })
        val list = copy.findViewById<RecyclerView>(views.ViewIds.soldeNorList)
        val row = (list.adapter as ItemListAdapter).getItem(0) as SoldeNorUserDataUI
        val holder = SoldeNorView.create(list) as SoldeNorView
        holder.bind(row)
        val events = mutableListOf<SelectionEvent>()
        holder.setListener { events += it }
        holder.bind(row.copy(userId = row.userId + 1, isChecked = !row.isChecked))
        holder.switch.isChecked = row.isChecked
        assertEquals(listOf(SelectionEvent(row.userId + 1, row.isChecked)), events)
        val changes = mutableListOf<String>()
        DiffUtil.calculateDiff(ItemDiffCallback(listOf<Any?>(row), listOf<Any?>(row.copy(checked = !row.isChecked))))
            .dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) { changes += "inserted" }
                override fun onRemoved(position: Int, count: Int) { changes += "removed" }
                override fun onMoved(fromPosition: Int, toPosition: Int) { changes += "moved" }
                override fun onChanged(position: Int, count: Int, payload: Any?) { changes += "changed" }
            })
        assertEquals(listOf("changed"), changes)
        // a favorite unchecked, then removed, leaves the list
        (list.findViewHolderForAdapterPosition(0) as SoldeNorView).switch.isChecked = false
        val me = backend.userIdOfSession(parent)!!
        GlobalScope.launch(Dispatchers.IO) {
            GlobalContext.get().get<FavoriteRepository2>().deleteBS(AppConfig.RemoveFavoriteParam(me, bea, UserRepositoryConfig.userIdConfig))
        }
        OnScreen.waitFor { !OnScreen.shows("Bea") }
    }

    /** The price unit dialog of the info page; its package choice makes the price a total. */
    @Test
    fun priceUnitDialogSetsTheUnit() {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        val (edit, form) = openForm(DialogAction.EditRoute(offer, null))
        val perHour = edit.getString(R.string.price_unit_per_hour)
        OnScreen.waitFor { OnScreen.shows(perHour) }
        OnScreen.tap(perHour)
        // the dialog draws its choices on a surface of its own, not over the form
        val dialog = OnScreen.dialog(edit, "sybebex_price_unit")
        assertEquals(255, Color.alpha((dialog.findViewById<View>(R.id.main_layout).background as ColorDrawable).color))
        OnScreen.touch(dialog.findViewById<TextView>(R.id.package_layout))
        OnScreen.waitFor { form.priceUnit.value == "total" }
    }

    /**
     * The subject chip of a tutoring offer's info page opens the all-tags dialog; a preset tag picked
     * in its cloud, then a custom tag written in its field, then that tag's own chip in the cloud, each reach the form.
     */
    @Test
    fun tagDialogSetsTheTag() {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend), tag = SubjectType.Homework)
        val (edit, form) = openForm(DialogAction.EditRoute(offer, null))
        val homework = edit.getString(R.string.homework_subject)
        val math = edit.getString(R.string.math_subject)
        OnScreen.waitFor { OnScreen.shows(homework) }
        OnScreen.tap(homework)
        OnScreen.tap(math, root = OnScreen.dialog(edit, "sybebex_tag_all"))
        OnScreen.waitFor { form.tag.value == SubjectType.Math && edit.supportFragmentManager.findFragmentByTag("sybebex_tag_all") == null }
        OnScreen.tap(math)
        val dialog = OnScreen.dialog(edit, "sybebex_tag_all")
        val field = dialog.findViewById<android.widget.EditText>(R.id.tag_edit_text)
        assertTrue(dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tag_edit_text_layout)
            .let { it.editText == field && it.hint?.toString() == edit.getString(R.string.dialog_tag_custom_hint) })
        OnScreen.type("Chess")
        OnScreen.tap(edit.getString(R.string.done), root = dialog)
        OnScreen.waitFor { form.tag.value == SubjectType.Other("Chess") }
        OnScreen.tap("Chess")
        OnScreen.touch(OnScreen.dialog(edit, "sybebex_tag_all").findViewById<android.view.View>(R.id.other_chip))
        OnScreen.waitFor { edit.supportFragmentManager.findFragmentByTag("sybebex_tag_all") == null }
        assertEquals(SubjectType.Other("Chess"), form.tag.value)
    }
}
