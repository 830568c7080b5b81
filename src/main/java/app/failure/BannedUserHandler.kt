package app.failure

import app.dao.DaoProvider
import logging.Logger
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.service.exception.ClientApiException
import user.UserRepository

/**
 * Handler for failures related to user bans.
 * 
 * When the remote API rejects a request, this handler marks the current
 * user as banned in the database.
 */
class BannedUserHandler(
    private val daoProvider: DaoProvider,
    private val basicUser: UserBasicManager
) : ErrorHandler {
    
    /**
     * Every other throwable is ignored here, so only a RejectedException leads to a ban record for
     * the current basicUser.userId.
     */
    override suspend fun handleFailure(e: Throwable) {
        // Only handle RejectedException
        if (e !is ClientApiException.RejectedException) {
            return
        }

        // The log line comes before the insert, so it is written even if the insert throws.
        Logger.Log2.d("DataFailure -> DB -> Insert user as banned")
        
        // Insert ban record into database
        UserRepository.insertBanned(daoProvider, basicUser.userId)
    }
}
