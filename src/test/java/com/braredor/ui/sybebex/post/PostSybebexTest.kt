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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** J26, J134: a parent posts an offer through the post screen that her home's post road opens. */
@RunWith(RobolectricTestRunner::class)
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
        // what the next pages fill in: the day, the times, the saved address and the price
        form.startDate.value = Date(System.currentTimeMillis() + 2 * 86_400_000L)
        form.endTime.value = "23:00"
        form.startAddressId = MutableLiveData<Int?>(address)
        form.priceInput.value = 12
        form.priceUnit.value = "per_hour"
        form.submit()
        shadowOf(Looper.getMainLooper()).idle()
        SybebexTestData.waitUntil("the posted offer") { backend.store.sybebexes.values.any { it.addressId == address } }
    }
}
