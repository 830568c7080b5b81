package com.braredor.ui.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.manager.UserSessionManager
import com.braredor.ui.community.scan.CommunityScanFragment
import com.braredor.ui.community.scan.CommunityScanTest
import com.braredor.ui.main.HomeActivity
import com.braredor.ui.profile.ProfileBasicFragment
import com.braredor.ui.profile.ProfileDetailsFragment
import com.braredor.util.image.PlaceholderDrawable
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import org.junit.Assert.assertEquals
import stubs.backend.BackendStub
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.GlobalContext
import user.UserRepository

private fun OnboardingActivity.page() = adapter.getPageOf(viewPager.currentItem)

/** From the launcher, taps the first page's Facebook button; Facebook's login screen answers with [facebookId]'s token. */
private fun facebookSignIn(facebookId: String): OnboardingActivity {
    val onboarding = ProgramHost.start() as OnboardingActivity
    assertEquals(SocialPabsStep, onboarding.page())
    val facebookButton = onboarding.findViewById<TextView>(R.id.connect_facebook_text)
    assertTrue(facebookButton.isShown && facebookButton.text.isNotBlank())

    // Facebook's login screen answers with a token for the permissions that the app asked for.
    OnScreen.touch(facebookButton)
    shadowOf(Looper.getMainLooper()).idle()
    val login = shadowOf(onboarding).nextStartedActivityForResult
    val request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!
        .getParcelable<LoginClient.Request>("request")!!
    val token = AccessToken(facebookId, request.applicationId, "10001", request.permissions, null, null, null, null, null, null)
    val result = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
    shadowOf(onboarding).receiveResult(login.intent, Activity.RESULT_OK, result)
    return onboarding
}

/**
 * Picks the role on the role page ([role], then [next]); her picture is put at the backend (as the picture picker
 * uploads it) and the app fetches her again, as when it comes back to the foreground. Returns the basic page once its
 * avatar shows her picture (its letters while it loads), as its Continue reads it.
 */
private fun roleWithPicture(onboarding: OnboardingActivity, backend: BackendStub, facebookId: String, role: String, next: String): View {
    OnScreen.waitFor(60000) { onboarding.page() == RolePabsStep }
    OnScreen.tap(role)
    OnScreen.tap(next)
    OnScreen.waitFor { onboarding.page() == BasicPabsStep }
    synchronized(backend.store) {
        val me = backend.store.users.values.single { it.facebookId == facebookId }
        val picture = stubs.backend.Picture(backend.store.newId(), me.id, "${backend.url}/pictures/1", byteArrayOf(1))
        backend.store.pictures[picture.id] = picture
        me.currentPictureId = picture.id
    }
    TestSession.call(GlobalContext.get().get<UserRepository>().meFlow) { UserSessionManager.refresh() }
    val basic = onboarding.supportFragmentManager.fragments.single { it is ProfileBasicFragment }.requireView()
    OnScreen.waitFor { basic.findViewById<ImageView>(R.id.profile_picture).drawable is PlaceholderDrawable }
    return basic
}

/**
 * From the launcher, the onboarding pager's first page signs in with Facebook through Firebase Auth at the backend;
 * the new user picks her role, gives her basic data and her phone, and ends on the home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone field measures its prefix text into a bitmap
class OnboardingActivityTest : ProgramTest() {
    @Test
    fun facebookSignInFromTheLauncher() {
        // The crash reporter's handler would end the JVM on a background error: print it instead.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        val onboarding = facebookSignIn("fb-alice")

        // The Firebase Auth stand-in's ID token signed the user in at the backend with the Facebook id.
        OnScreen.waitFor { backend.store.users.values.any { it.facebookId == "fb-alice" } }
        assertEquals("firebase:facebook:fb-alice", backend.store.users.values.single { it.facebookId == "fb-alice" }.firebaseUid)

        // On to the home: her role and picture, then the basic page's names, e-mail and CGU, the phone's SMS code
        val basic = roleWithPicture(onboarding, backend, "fb-alice",
            onboarding.getString(R.string.profile_role_parent), onboarding.getString(R.string.continue_role_pa))
        onboarding.findViewById<EditText>(R.id.first_name_edit_text).setText("Alice")
        onboarding.findViewById<EditText>(R.id.last_name_edit_text).setText("Martin")
        onboarding.findViewById<EditText>(R.id.email_edit_text).setText("alice@example.com")
        OnScreen.pagedIn(basic)
        OnScreen.touch(basic.findViewById(R.id.cgu_switch))
        OnScreen.tap(onboarding.getString(R.string.profile_basic_continue), root = basic)
        OnScreen.waitFor { onboarding.page() == PhoneEnterStep }
        // her basic data saved, the onboarding waits for her phone
        OnScreen.waitFor { backend.store.users.values.single { it.facebookId == "fb-alice" }.firstName == "Alice" }
        OnScreen.pass(1000)
        assertFalse(onboarding.isFinishing)
        verify(onboarding, onboarding.getString(R.string.phone_field_button_validate))
        OnScreen.waitFor { onboarding.isFinishing }
        assertEquals(HomeActivity::class.java, OnScreen.next().javaClass)
    }
}

/** Its own class (its own JVM): the sign-in above ends on the home, and its session must not reach this launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingFacebookTakenTest : ProgramTest() {
    /** A Facebook sign-in whose Facebook id another account holds makes no second account; the duplicate user dialog says so. */
    @Test
    fun facebookTakenByAnotherAccountShowsTheDuplicateDialog() {
        // Carla signed up by SMS and connected her Facebook.
        synchronized(backend.store) { backend.store.newId().let { backend.store.users[it] = stubs.backend.User(it, "firebase:phone:+33612345678").apply { facebookId = "fb-carla" } } }
        val onboarding = facebookSignIn("fb-carla")
        val dialog = OnScreen.dialog(onboarding, "duplicate_user")
        assertTrue(OnScreen.texts(dialog).contains(onboarding.getString(R.string.road_failure_subtitle_facebook)))
        assertEquals(1, backend.store.users.size)
        assertEquals(SocialPabsStep, onboarding.page())
    }
}

/** Its own class (its own JVM), as the Facebook duplicate above. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingBabysitterTest : ProgramTest() {
    /**
     * A new babysitter's road from the launcher: role, basic page (her address picked by touch), phone, details,
     * contacts network, home; her names, e-mail, birthday, address, role and description are at the backend.
     */
    @Test
    fun babysitterOnboardingFromTheLauncher() {
        Robolectric.buildContentProvider(CommunityScanTest.AddressBook::class.java).create(ContactsContract.AUTHORITY) // her address book
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        backend.addPlace("place-rivoli", "Rue de Rivoli", "Rue de Rivoli, 75001 Paris", 48.86, 2.34, city = "Paris")
        val onboarding = facebookSignIn("fb-bea")
        val basic = roleWithPicture(onboarding, backend, "fb-bea",
            onboarding.getString(R.string.profile_role_babysitter), onboarding.getString(R.string.continue_role_bs))
        OnScreen.pagedIn(basic)
        basic.findViewById<EditText>(R.id.first_name_edit_text).setText("Bea")
        basic.findViewById<EditText>(R.id.last_name_edit_text).setText("Martin")
        basic.findViewById<EditText>(R.id.email_edit_text).setText("bea@example.com")
        // a finger on the address field opens the place search; the place tapped comes back as her address
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() // Facebook's login screen, answered above
        OnScreen.touch(basic.findViewById(R.id.address_edit_text))
        val search = OnScreen.next()
        OnScreen.type("Rivoli")
        OnScreen.waitFor { OnScreen.shows("Rue de Rivoli") }
        OnScreen.tap("Rue de Rivoli")
        OnScreen.waitFor { search.isFinishing }
        shadowOf(onboarding).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        search.windowManager.removeViewImmediate(search.window.decorView) // the finished search's window goes, as on a device
        OnScreen.tap(onboarding.getString(R.string.profile_basic_birthday_pick), root = basic)
        OnScreen.tap("OK") // the date picker's, eighteen years ago
        OnScreen.tap(onboarding.getString(R.string.profile_basic_continue), root = basic)
        OnScreen.waitFor { onboarding.page() == PhoneEnterStep }
        verify(onboarding, onboarding.getString(R.string.phone_field_button_validate))
        OnScreen.waitFor { onboarding.page() == DetailsStep }
        val details = onboarding.supportFragmentManager.fragments.single { it is ProfileDetailsFragment }.requireView()
        OnScreen.pagedIn(details)
        details.findViewById<EditText>(R.id.description_edit_text).setText("Student, I love kids")
        OnScreen.touch(details.findViewById(R.id.cgu_switch))
        OnScreen.tap(onboarding.getString(R.string.profile_basic_continue), root = details)
        // the contacts-network step syncs her address book; then the toolbar's overflow holds its skip, which leaves for the home
        OnScreen.waitFor { onboarding.page() == NetworkPabsStep }
        OnScreen.pagedIn(onboarding.supportFragmentManager.fragments.single { it is CommunityScanFragment }.requireView())
        fun overflow() = (0 until onboarding.toolbar.childCount).map(onboarding.toolbar::getChildAt).filterIsInstance<ActionMenuView>().singleOrNull()?.let { it.getChildAt(it.childCount - 1) }
        OnScreen.waitFor { overflow()?.isShown == true }
        OnScreen.touch(overflow()!!)
        val skip = onboarding.getString(R.string.contacts_edit_list_delete)
        OnScreen.waitFor { OnScreen.shows(skip) }
        assertFalse(OnScreen.texts().contains("Toolbar"))
        OnScreen.touch(skip)
        OnScreen.waitFor { onboarding.isFinishing }
        assertEquals(HomeActivity::class.java, OnScreen.next().javaClass)
        val me = backend.store.users.values.single { it.facebookId == "fb-bea" }
        assertEquals(listOf("babysitter", "Bea", "Martin", "bea@example.com", "Student, I love kids"), listOf(me.role, me.firstName, me.lastName, me.email, me.description))
        assertEquals(java.time.LocalDate.now().minusYears(18), me.birthday?.toLocalDate())
        assertEquals("place-rivoli", backend.store.addresses[me.currentAddressId]?.place?.placeId)
    }
}
