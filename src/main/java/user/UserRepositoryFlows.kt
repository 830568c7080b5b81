package user

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

// The user repository results under the names the current-user states and the session use case
// read: each name reaches the flows of the operations that publish that kind of user.

/** Users fetched by id. */
fun UserRepository.userFlow(): Flow<DataResource> = idFlow

/** The signed-in user fetched again. */
fun UserRepository.userMeFlow(): Flow<DataResource> = meFlow

/** The signed-in user as a sign-in (by id or with Firebase) returns it. */
fun UserRepository.accountFlow(): Flow<DataResource> = merge(loginWithIdFlow, authWithFirebaseFlow)

/** The user as its profile update returns it. */
fun UserRepository.profileFlow(): Flow<DataResource> = putFlow

/** The signed-in user with its pictures, as its fetch returns it. */
fun UserRepository.picturesFlow(): Flow<DataResource> = meFlow

/** The results of the session actions: both sign-ins and the sign-out. */
fun UserRepository.sessionFlow(): Flow<DataResource> = merge(loginWithIdFlow, authWithFirebaseFlow, logoutFlow)

/** The sign-out results: the current user is gone once one arrives. */
fun UserRepository.badgeFlow(): Flow<DataResource> = logoutFlow

/** The account deletion results: the current user is gone once one arrives. */
fun UserRepository.charterFlow(): Flow<DataResource> = deleteFlow

/** Results of the login with an id (the switch-id dialog). */
fun UserRepository.loginWithIdResource(): Flow<DataResource> = loginWithIdFlow

/** Results of the signed-in user's fetch. */
fun UserRepository.currentUserResource(): Flow<DataResource> = meFlow

/** Results of the user update. */
fun UserRepository.updatedUserResource(): Flow<DataResource> = putFlow

/** Results of the fetches of a user by id; the resource's parameter is that user's id. */
fun UserRepository.userChangeResource(): Flow<DataResource> = idFlow

/** Fetches the user the config param names (by id), so its stored copy follows the update. */
suspend fun UserRepository.setConfigParam(params: com.braredor.kmm.data.config.UserRepositoryConfig.GetUserIdParam) =
    fetchId(params)
