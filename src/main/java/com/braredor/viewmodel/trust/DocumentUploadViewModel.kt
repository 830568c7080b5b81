package com.braredor.viewmodel.trust

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.KycRepositoryConfig
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.UserSessionManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kyc.KycRepository
import user.UserRepository

/**
 * The legacy trust dialogs' requests: the profile description and the identity document upload
 * (KYC), for the user set by setUserId (else the signed-in one).
 */
class DocumentUploadViewModel(private val userRepository: UserRepository, private val kycRepository: KycRepository) : ViewModel() {
    private var userId: Int? = null

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    private fun currentUserId(): Int? = userId ?: UserSessionManager.settingsRepository.userId

    /** Puts the user's description; DescriptionViewModel reports the result. */
    fun saveDescription(userId: Int, description: String) {
        viewModelScope.launch {
            userRepository.put(UserRepositoryConfig.PutUserParam(userId, null, null, null, null, null, null, null, null,
                description, null, null, null, UserRepositoryConfig.expandConfig))
        }
    }

    /** Posts the picked document (a file path or file uri) for the identity verification. */
    fun uploadDocument(frontUrl: String) {
        val userId = currentUserId() ?: return
        viewModelScope.launch {
            val bytes = withContext(Dispatchers.IO) {
                (Uri.parse(frontUrl).path ?: frontUrl).let(::File).takeIf { it.exists() }?.readBytes()
            } ?: return@launch
            kycRepository.postKyc(KycRepositoryConfig.KycPostParams(userId, bytes))
        }
    }
}
