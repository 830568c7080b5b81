package com.braredor.ui.onboarding

import android.app.Activity
import android.content.Intent
import com.braredor.R
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.manager.UserSessionManager
import com.braredor.start.TestSession
import com.google.android.gms.auth.api.credentials.Credential
import com.google.firebase.auth.PhoneAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import user.UserRepository

/** Signs in a parent without basic data; the launcher opens the onboarding at its phone step. */
private fun phoneStep(backend: BackendStub): Pair<Int, OnboardingActivity> {
    val me = TestSession.signIn()
    synchronized(backend.store) {
        val user = backend.store.user(me)!!
        val picture = stubs.backend.Picture(backend.store.newId(), me, "${backend.url}/pictures/1", byteArrayOf(1))
        backend.store.pictures[picture.id] = picture
        user.currentPictureId = picture.id
        user.email = "alice@example.com"
        user.birthday = null // no basic data: the launcher opens the onboarding
    }
    // the app fetches her again (as on coming back to the foreground) before the launcher reads her
    TestSession.call(GlobalContext.get().get<UserRepository>().meFlow) { UserSessionManager.refresh() }
    OnScreen.waitFor { !GlobalContext.get().get<UserBasicManager>().hasBasicData }
    val onboarding = ProgramHost.start() as OnboardingActivity
    OnScreen.waitFor { onboarding.adapter.getPageOf(onboarding.viewPager.currentItem) == PhoneEnterStep }
    OnScreen.waitFor { OnScreen.shows(onboarding.getString(R.string.phone_field_button_validate)) }
    return me to onboarding
}

/** Hands the device's number to the step (the phone-number hint picker), validates it and types the code sent to it. */
internal fun verify(onboarding: OnboardingActivity, validate: String) {
    val hint = Intent().putExtra(Credential.EXTRA_KEY, Credential.Builder("+33612345678").build())
    shadowOf(onboarding).callOnActivityResult(977, Activity.RESULT_OK, hint)
    OnScreen.waitFor { OnScreen.shows("+33") }
    OnScreen.tap(validate)
    // the code step replaces the number's button
    OnScreen.waitFor { !OnScreen.shows(validate) }
    OnScreen.type(PhoneAuthProvider.lastCodeSentTo("+33612345678")!!, last = true)
}

/**
 * In onboarding: a signed-in parent whose phone is not verified comes back to the onboarding's phone step
 * and its Validate stays while the app fetches her again; the code sent to her number verifies it at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone field measures its prefix text into a bitmap
class OnboardingPhoneTest : ProgramTest() {
    @Test
    fun phoneStepVerifiesTheNumberBySmsCode() {
        val (me, onboarding) = phoneStep(backend)
        val validate = onboarding.getString(R.string.phone_field_button_validate)
        // the number's country is the device's region (en_US here)
        assertTrue(OnScreen.shows("\uD83C\uDDFA\uD83C\uDDF8 +1"))
        // the app fetches her again, as when it comes back to the foreground: the step stays as it is
        TestSession.call(GlobalContext.get().get<UserRepository>().meFlow) { UserSessionManager.refresh() }
        OnScreen.pass(500)
        verify(onboarding, validate)
        OnScreen.waitFor { backend.store.user(me)!!.telephoneVerified }
        assertEquals("+33612345678", backend.store.user(me)!!.telephone)
    }

    /** The code goes to the number as given, an Italian number's leading zero included. */
    @Test
    fun codeGoesToTheWholeNumber() {
        val (_, onboarding) = phoneStep(backend)
        val hint = Intent().putExtra(Credential.EXTRA_KEY, Credential.Builder("+390612345678").build())
        shadowOf(onboarding).callOnActivityResult(977, Activity.RESULT_OK, hint)
        OnScreen.waitFor { OnScreen.shows("+39") }
        OnScreen.tap(onboarding.getString(R.string.phone_field_button_validate))
        OnScreen.waitFor { PhoneAuthProvider.lastCodeSentTo("+390612345678") != null }
    }

    /** A number that another account verified shows the phone already used dialog; its redirect goes back to the sign-in page. */
    @Test
    fun numberOfAnotherAccountShowsTheAlreadyUsedDialog() {
        val other = TestSession.signIn(firstName = "Carla")
        synchronized(backend.store) { backend.store.user(other)!!.apply { telephone = "+33612345678"; telephoneVerified = true } }
        val (me, onboarding) = phoneStep(backend)
        verify(onboarding, onboarding.getString(R.string.phone_field_button_validate))
        OnScreen.tap(onboarding.getString(R.string.duplicate_user_redirect), root = OnScreen.dialog(onboarding, "phone_already_exist_redirect"))
        OnScreen.waitFor { onboarding.adapter.getPageOf(onboarding.viewPager.currentItem) == SocialPabsStep }
        assertEquals(false, backend.store.user(me)!!.telephoneVerified)
    }
}
