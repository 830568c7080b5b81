package com.braredor.ui.sybebex.post

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.dialog7.DialogAction
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.main.home.SybebexTestData
import com.braredor.ui.main.home.parent.HomeParentFragment
import com.braredor.ui.sybebex.startdate.PostSybebexStartDateFragment
import com.braredor.ui.sybebex.starttime.PostSybebexStartTimeFragment
import com.braredor.ui.sybebex.tag.PostSybebexTagTutoringFragment
import com.google.android.material.textfield.TextInputLayout
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braredor.R
import com.braredor.kmm.client.user.UserChildManager
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.sybebex.info.PostSybebexInfoHolidayFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoPunctualFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoRecurrentFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A parent posts an offer through the post screen that her home's post road opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the price field draws its currency symbol into a bitmap
class PostSybebexTest : ProgramTest() {
    @Test
    fun homePostRoadOpensTheFormThatPostsTheOffer() {
        TestSession.signIn(parent = true)
        val address = SybebexTestData.address(backend)
        val home = ProgramHost.start() as FragmentActivity
        home.supportFragmentManager.fragments.filterIsInstance<HomeParentFragment>().single().coordinator
            .handleAction(home, home.findViewById<ViewGroup>(android.R.id.content), DialogAction.PostSybebex)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val post = Robolectric.buildActivity(PostSybebexActivity::class.java, started).setup().get()
        val form = ViewModelProvider(post, post.mViewModelFactory)[SybebexFormViewModel::class.java]
        // the category page's punctual card, then the start date page (its cards and calendar)
        OnScreen.tap(post.getString(common.StringIds.punctualTitle))
        SybebexTestData.waitUntil("the start date page") {
            post.supportFragmentManager.fragments.any { it is PostSybebexStartDateFragment && it.view != null }
        }
        // the day on the start date page's calendar; what the next pages fill in: the times, the saved address and the price
        SybebexTestData.pickOnCalendar(post, form, LocalDate.now().plusDays(2))
        form.endTime.value = "23:00"
        form.startAddressId = MutableLiveData<Int?>(address)
        form.priceUnit.value = "per_hour"
        // the start time page's next, where it shows: the picker goes on to the end time, then to the info page
        post.next(2)
        val time = post.supportFragmentManager.fragments.single { it is PostSybebexStartTimeFragment }.requireView()
        repeat(2) { if (post.viewPager.currentItem == 2) touchInPage(time, R.id.time_next_text_view) }
        OnScreen.waitFor { post.viewPager.currentItem == 3 }
        form.priceInput.value = 12
        // the info page's date row picks another day
        val info = post.supportFragmentManager.fragments.single { it is PostSybebexInfoPunctualFragmentV2 }.requireView()
        touchInPage(info, views.ViewIds.coverTimeTitle)
        val day = pickDay(4)
        // its description and price fields say what they take (the price's label is its layout's), and take a finger
        val description = info.findViewById<EditText>(R.id.description_input)
        val price = info.findViewById<EditText>(views.ViewIds.priceEditText)
        assertEquals(post.getString(R.string.description_hint), description.hint?.toString())
        assertTrue(info.findViewById<TextInputLayout>(R.id.price_layout).let { it.editText == price && !it.hint.isNullOrBlank() })
        listOf(description, price).forEach { touchInPage(info, it.id); assertTrue(it.hasFocus()) }
        form.submit()
        shadowOf(Looper.getMainLooper()).idle()
        SybebexTestData.waitUntil("the posted offer") {
            backend.store.sybebexes.values.any { it.addressId == address && it.start.toLocalDate() == day }
        }
    }

    private fun PostSybebexActivity.next(page: Int) {
        OnScreen.touchToolbarItem(this, R.id.action_next)
        OnScreen.waitFor { viewPager.currentItem == page }
    }

    /** Opens the form from [home]'s post road, picks the kind titled [kind] and a day two days ahead, and goes on through pages 2 and 3. */
    private fun walkToPage3(home: Activity, kind: Int): PostSybebexActivity {
        OnScreen.road(home, DialogAction.PostSybebex)
        val post = OnScreen.next() as PostSybebexActivity
        OnScreen.tap(post.getString(kind))
        SybebexTestData.pickOnCalendar(post, ViewModelProvider(post, post.mViewModelFactory)[SybebexFormViewModel::class.java], LocalDate.now().plusDays(2))
        post.next(2)
        post.next(3)
        return post
    }

    /** Touches the view [id] of [page] once the pager has brought the page in (in the device's frames) and the page has scrolled to it. */
    private fun touchInPage(page: View, id: Int) {
        OnScreen.pagedIn(page)
        OnScreen.touch(page.findViewById<View>(id).apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) })
    }

    /** Picks the day [days] ahead in the date picker that a page opened; gives that day. */
    private fun pickDay(days: Long): LocalDate {
        val day = LocalDate.now().plusDays(days)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).let(OnScreen::touch)
        shadowOf(Looper.getMainLooper()).idle()
        return day
    }

    /** A tutoring offer's subject page: its custom tag dialog, a subject chip and the page's next, touched where they show, lead to the info page. */
    @Test
    fun tutoringSubjectPageTakesTheSubjectAndGoesOn() {
        TestSession.signIn(parent = true)
        val post = walkToPage3(ProgramHost.start(), common.StringIds.tutoringTitle)
        val tag = post.supportFragmentManager.fragments.single { it is PostSybebexTagTutoringFragment }.requireView()
        // its add-a-tag row opens the custom tag dialog, whose field says what it takes and takes a tag
        touchInPage(tag, R.id.tag_add_button)
        val custom = OnScreen.dialog(post, "sybebex_tag_custom")
        val field = custom.findViewById<EditText>(R.id.tag_edit_text)
        assertTrue(custom.findViewById<TextInputLayout>(R.id.tag_edit_text_layout).let { it.editText == field && it.hint?.toString() == post.getString(R.string.dialog_tag_custom_hint) })
        OnScreen.typeIn(field, "Chess")
        OnScreen.tap(post.getString(R.string.done), root = custom)
        // the French chip words the cover's subject line with French
        touchInPage(tag, R.id.french_chip)
        assertEquals(post.getString(R.string.kind_subtitle, post.getString(R.string.kind_french)), tag.findViewById<TextView>(views.ViewIds.subtitle).text.toString())
        touchInPage(tag, R.id.math_chip)
        touchInPage(tag, R.id.time_next_text_view)
        OnScreen.waitFor { post.viewPager.currentItem == 4 }
    }

    /** A recurrent offer's Sunday row, touched where it shows, opens the time picker titled with Sunday. */
    @Test
    fun recurrentSundayRowOpensSundaysTimePicker() {
        TestSession.signIn(parent = true)
        val post = walkToPage3(ProgramHost.start(), common.StringIds.recurrentTitle)
        val sunday = OnScreen.pagedIn(post.supportFragmentManager.fragments.single { it is PostSybebexInfoRecurrentFragmentV2 }
            .requireView()).findViewById<View>(views.ViewIds.seventhDayRow)
        fun touchRow(id: Int) = sunday.findViewById<View>(id).let { view ->
            OnScreen.waitFor { view.isShown && view.width > 0 }
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            OnScreen.touch(view)
        }
        // the start day's row alone is checked: Sunday's slot shows once its name is touched
        if (!sunday.findViewById<View>(views.ViewIds.timeSlotLayout).isShown) touchRow(views.ViewIds.dayName)
        touchRow(views.ViewIds.timeSlotLayout)
        val name = java.text.DateFormatSymbols.getInstance().weekdays[java.util.Calendar.SUNDAY]
        OnScreen.waitFor { OnScreen.shows(post.getString(strings.StringIds.timePickerTitle, name)) }
    }

    /**
     * A holiday offer, page by page with the next item: its start day picked again on the info page,
     * the price typed there; the parent's child (info page) and favorite babysitter (smart alert page) go with it.
     */
    @Test
    fun holidayPagesPostThePickedDayTheChildAndTheFavorite() {
        val fixture = OfferFixture(backend)
        val parent = fixture.session(TestSession.signIn(parent = true))
        val bea = backend.userIdOfSession(fixture.session(firstName = "Bea", role = "babysitter"))!!
        fixture.call(parent, "POST", "/favorite_babysitter", "babysitter_id" to "$bea")
        fixture.call(parent, "POST", "/child", "first_name" to "Tom")
        SybebexTestData.address(backend)
        val home = ProgramHost.start()
        OnScreen.waitFor { GlobalContext.get().get<UserChildManager>().children.isNotEmpty() }
        val post = walkToPage3(home, common.StringIds.holidayTitle)
        val info = post.supportFragmentManager.fragments.single { it is PostSybebexInfoHolidayFragmentV2 }.requireView()
        // the address, code and floor fields say what they take, the app payment switch what it does
        assertEquals(listOf(R.string.post_sybebex_address_edit_hint, R.string.post_sybebex_code_hint, R.string.post_sybebex_floor_hint).map(post::getString),
            listOf(R.id.address_edit_text, R.id.code_text, R.id.floor_text).map { info.findViewById<EditText>(it).hint?.toString() })
        assertTrue(OnScreen.shows(post.getString(R.string.post_sybebex_app_payment)))
        touchInPage(info, res.ViewIds.startDateView)
        val day = pickDay(3)
        // the price typed key by key stays as typed
        val price = info.findViewById<EditText>(views.ViewIds.priceEditText)
        OnScreen.typeIn(price, "13")
        assertEquals("13", price.text.toString())
        OnScreen.waitFor { OnScreen.shows("Tom") } // the child list below the price scrolls into the page
        post.next(4)
        OnScreen.waitFor { OnScreen.shows("Bea") }
        // the next item stands alone in the toolbar, with the page's word: no overflow holds a dead item
        assertEquals(listOf(post.getString(common.StringIds.postSoldeNorSubtitle)), OnScreen.toolbarItems(post))
        OnScreen.touchToolbarItem(post, R.id.action_next)
        OnScreen.waitFor { backend.store.sybebexes.isNotEmpty() }
        val offer = backend.store.sybebexes.values.single()
        assertEquals(day, offer.start.toLocalDate())
        assertEquals(1300, offer.price)
        assertEquals(backend.store.children.keys.toList(), offer.childIds)
        assertEquals(listOf(bea), offer.favoriteIds)
    }
}
