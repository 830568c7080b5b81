package user

import app.fetch.DataResource
import com.braredor.kmm.data.config.UserRepositoryConfig.DeleteUserParam
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserIdParam
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.data.config.UserRepositoryConfig.PutUserParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

// The user repository calls under the names the feature view models use: each reaches the
// operation of UserRepository and the flow that operation publishes on.

/** Results of [deleteUser] (the account deletion), as the delete dialog reads them. */
fun UserRepository.observeUser(): Flow<DataResource> = deleteFlow

/** The same results, as the picture list reads them (users fetched by id). */
fun UserRepository.observeUsers(): Flow<DataResource> = idFlow

/** Results of [fetchUserMe] (the signed-in user). */
fun UserRepository.observeUserMe(): Flow<DataResource> = meFlow

/** Results of [putUser]. */
fun UserRepository.getUserFlow(): Flow<DataResource> = putFlow

suspend fun UserRepository.fetchUser(params: GetUserIdParam) = fetchId(params)

suspend fun UserRepository.fetchUserMe(params: GetUserMeParam) = fetchMe(params)

suspend fun UserRepository.putUser(params: PutUserParam) = put(params)

suspend fun UserRepository.deleteUser(params: DeleteUserParam) = delete(params)

/** Results of [fetchPage] (the phone verification), as the phone-verify use case reads them. */
fun UserRepository.resources(): Flow<DataResource> = phoneVerifyFlow

/** The phone verification, under the name the phone-verify use case calls. */
suspend fun UserRepository.fetchPage(params: com.braredor.kmm.data.config.UserRepositoryConfig.ActionPhoneVerifyParams) =
    phoneVerify(params)

/** The results of both user fetches (by id and the signed-in user), as the user use case reads them. */
fun UserRepository.observe(): Flow<DataResource> = merge(idFlow, meFlow)

suspend fun UserRepository.loadUserId(params: GetUserIdParam) = fetchId(params)

suspend fun UserRepository.loadUserMe(params: GetUserMeParam) = fetchMe(params)
