package app.friend.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetAddressBookParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetCommonFriendParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetEnterpriseParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFacebookParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFriendParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.PostAddressBookParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that FriendRepository provides; each one publishes its result on the matching flow.
 */
interface FriendRepository2 {
    val addressBookFlow: MutableSharedFlow<DataResource>
    val facebookFlow: MutableSharedFlow<DataResource>
    val enterpriseFlow: MutableSharedFlow<DataResource>
    val commonFriendsFlow: MutableSharedFlow<DataResource>
    val friendsFlow: MutableSharedFlow<DataResource>
    val postAddressBookFlow: MutableSharedFlow<DataResource>
    suspend fun getAddressBook(params: GetAddressBookParams, userUid: Long)
    suspend fun getCommonFriends(params: GetCommonFriendParams, userUid: Long)
    suspend fun getEnterprise(params: GetEnterpriseParams, syncDate: Long)
    suspend fun getFacebook(params: GetFacebookParams, syncDate: Long)
    suspend fun getFriends(params: GetFriendParams, userUid: Long)
    suspend fun postAddressBook(params: PostAddressBookParams)
}
