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
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
        val signedIn = call(users.authWithFirebaseFlow) {
            users.authWithFirebase(UserRepositoryConfig.ActionAuthWithFirebaseParams(token, null, false, -1))
        }.data as User
        // As between two onboarding pages: the app's managers take the session before the profile is put.
        waitFor("the app's managers to hold the session") { GlobalContext.get().get<UserBasicManager>().userId == signedIn.id }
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
        waitFor("the app's managers to hold the role $role") { UserSessionManager.featureState == role }
        return signedIn.id
    }

    /**
     * Robolectric keeps a test class's static objects from one test to the next (a new process would
     * not): the app's UserSessionManager keeps the managers of the first test's Application. This builds
     * it again, as the process start does, from the current Application.
     */
    private fun renewProcessObjects() {
        val type = UserSessionManager::class.java
        val fresh = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        type.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            it.set(UserSessionManager, it.get(fresh))
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs [action] and gives the first result that [flow] publishes once it is no longer loading. */
    private fun call(flow: MutableSharedFlow<DataResource>, action: suspend () -> Unit): DataResource = runBlocking {
        val result = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            flow.first { it.status != DataResource.Status.LOADING }
        }
        action()
        val resource = withTimeout(20_000) { result.await() }
        check(resource.status == DataResource.Status.SUCCESS) { "sign-in failed: ${resource.error}" }
        resource
    }
}
