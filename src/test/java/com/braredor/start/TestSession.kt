package com.braredor.start

import app.fetch.DataResource
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.util.dateFromMillis
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import user.UserRepository

/**
 * A signed-in user for the tests, made through the app's own sign-in: the Firebase Auth stand-in's
 * Facebook sign-in gives the ID token, the app's UserRepository trades it for the backend's session
 * (kept in the app's DataStore), then puts the basic data (role, names, birthday, CGU) as onboarding does.
 */
object TestSession {
    /** Signs in a new parent (or babysitter) named [firstName]; returns the backend's user id. */
    fun signIn(parent: Boolean = true, firstName: String = "Alice"): Int {
        val firebaseUser = FirebaseAuth.getInstance()
            .signInWithCredential(FacebookAuthProvider.getCredential("facebook-" + UUID.randomUUID())).result.user!!
        val token = firebaseUser.getIdToken(false).result.token!!
        val users = GlobalContext.get().get<UserRepository>()
        val signedIn = call(users.authWithFirebaseFlow) {
            users.authWithFirebase(UserRepositoryConfig.ActionAuthWithFirebaseParams(token, null, false, -1))
        }.data as User
        call(users.putFlow) {
            users.put(
                UserRepositoryConfig.PutUserParam(
                    signedIn.id, if (parent) "parent" else "babysitter", firstName, "Martin", null, null, null,
                    dateFromMillis(631152000000L), null, null, true, null, null, UserRepositoryConfig.putUserConfig
                )
            )
        }
        return signedIn.id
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
