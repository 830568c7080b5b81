package com.braredor.start

import app.fetch.DataResource
import app.account.RoleType
import app.model.User
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.UserSessionManager
import com.braredor.util.dateFromMillis
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import android.os.Looper
import java.lang.reflect.Modifier
import java.util.UUID
import sun.misc.Unsafe
import android.content.Context
import android.content.SharedPreferences
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import user.UserRepository

/**
 * A signed-in user for the tests, made through the app's own sign-in: the Firebase Auth stand-in's
 * Facebook sign-in gives the ID token, the app's UserRepository trades it for the backend's session
 * (kept in the app's DataStore), then puts the basic data (role, names, birthday, CGU) as onboarding does.
 */
object TestSession {
    /** Signs in a new parent (or babysitter) named [firstName]; returns the backend's user id. */
    fun signIn(parent: Boolean = true, firstName: String = "Alice"): Int {
        renewProcessObjects()
        val firebaseUser = FirebaseAuth.getInstance()
            .signInWithCredential(FacebookAuthProvider.getCredential("facebook-" + UUID.randomUUID())).result.user!!
        val token = firebaseUser.getIdToken(false).result.token!!
        val users = GlobalContext.get().get<UserRepository>()
        // Once the session's id is stored, the app fetches the user again (UserClient): that answer, still
        // without a role, must land before the put's, as it does between two onboarding pages.
        var lastFetched = 0L
        val fetches = GlobalScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            users.meFlow.collect { if (it.status != DataResource.Status.LOADING) lastFetched = System.currentTimeMillis() }
        }
        val signedIn = call(users.authWithFirebaseFlow) {
            users.authWithFirebase(UserRepositoryConfig.ActionAuthWithFirebaseParams(token, null, false, -1))
        }.data as User
        // As between two onboarding pages: the app's managers take the session before the profile is put.
        waitFor("the app's managers to hold the session") { GlobalContext.get().get<UserBasicManager>().userId == signedIn.id }
        waitFor("the app's fetch of the signed-in user") { lastFetched > 0 && System.currentTimeMillis() - lastFetched > 300 }
        fetches.cancel()
        call(users.putFlow) {
            users.put(
                UserRepositoryConfig.PutUserParam(
                    signedIn.id, if (parent) "parent" else "babysitter", firstName, "Martin", null, null, null,
                    dateFromMillis(631152000000L), null, null, true, null, null, UserRepositoryConfig.putUserConfig
                )
            )
        }
        // The app's UserClient hands each result to its managers on the main thread: run it until the role is there.
        val role = if (parent) RoleType.Parent else RoleType.Babysitter
        // Under load, RoleStore's read-back of the earlier preferences (no role yet) can land after the put's
        // role: then the user is fetched again, as the app does when it comes back to the foreground.
        waitFor("the app's managers to hold the role $role", retry = { UserSessionManager.refresh() }) { UserSessionManager.featureState == role }
        return signedIn.id
    }

    /**
     * Robolectric keeps a test class's static objects from one test to the next (a new process would
     * not): the app's UserSessionManager, a Kotlin object, holds in its static fields the managers of
     * the first test's Application. This sets them again, as the process start does, from the current
     * Application's graph (final static fields: written through Unsafe, as reflection can't).
     */
    private fun renewProcessObjects() {
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val koin = GlobalContext.get()
        val app = RuntimeEnvironment.getApplication()
        UserSessionManager::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }.forEach {
            val fresh: Any? = when {
                it.type == SharedPreferences::class.java -> app.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
                it.type == String::class.java -> null
                else -> koin.getOrNull<Any>(it.type.kotlin) ?: return@forEach
            }
            @Suppress("DEPRECATION")
            unsafe.putObject(unsafe.staticFieldBase(it), unsafe.staticFieldOffset(it), fresh)
        }
    }

    private fun waitFor(what: String, retry: (() -> Unit)? = null, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        var retried = System.currentTimeMillis()
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            if (retry != null && System.currentTimeMillis() - retried > 5_000) retry().also { retried = System.currentTimeMillis() }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Runs [action] and gives the first result that [flow] publishes once it is no longer loading. The main
     * looper runs meanwhile, as the device's would: the flows have no buffer, so a result waits for every
     * collector, the app's screens on the main thread among them.
     */
    fun call(flow: MutableSharedFlow<DataResource>, action: suspend () -> Unit): DataResource {
        val result = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            flow.first { it.status != DataResource.Status.LOADING }
        }
        runBlocking { action() }
        waitFor("the result of the call") { result.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        val resource = result.getCompleted()
        check(resource.status == DataResource.Status.SUCCESS) { "failed: ${resource.error}" }
        return resource
    }
}
