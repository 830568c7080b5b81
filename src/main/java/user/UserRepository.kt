package user

import com.braredor.kmm.data.config.UserRepositoryConfig.ActionAuthWithFirebaseParams
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionLoginWithIdParams
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionLogout
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionPhoneVerifyParams
import com.braredor.kmm.data.config.UserRepositoryConfig.DeleteUserParam
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserIdParam
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.data.config.UserRepositoryConfig.PutUserParam
import app.dao.DaoProvider
import app.fetch.DataResource
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Operations that UserRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface UserRepository {
    val meFlow: MutableSharedFlow<DataResource>
    val idFlow: MutableSharedFlow<DataResource>
    val putFlow: MutableSharedFlow<DataResource>
    val deleteFlow: MutableSharedFlow<DataResource>
    val phoneVerifyFlow: MutableSharedFlow<DataResource>
    val loginWithIdFlow: MutableSharedFlow<DataResource>
    val authWithFirebaseFlow: MutableSharedFlow<DataResource>
    val logoutFlow: MutableSharedFlow<DataResource>
    suspend fun phoneVerify(params: ActionPhoneVerifyParams)
    suspend fun fetchId(params: GetUserIdParam)
    suspend fun fetchMe(params: GetUserMeParam)
    suspend fun put(params: PutUserParam)
    suspend fun authWithFirebase(params: ActionAuthWithFirebaseParams)
    suspend fun loginWithId(params: ActionLoginWithIdParams)
    suspend fun logout(params: ActionLogout)
    suspend fun delete(params: DeleteUserParam)

    companion object {
        /** Marks the stored user as banned; a null id or a user not stored leaves the table as it is. */
        fun insertBanned(daoProvider: DaoProvider, userId: Int?) {
            val user = userId?.let(daoProvider.userDao::findById) ?: return
            daoProvider.userDao.update(user.copy(isBanned = true))
        }
    }
}
