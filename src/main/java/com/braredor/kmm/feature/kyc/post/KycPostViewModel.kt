/*
 * Drives a KYC post screen: it keeps screen content built from the held kyc and the status of the
 * post request, turns request errors into snack items, and signals Sent when the request succeeds.
 * Images flow the other way: the caller fills a KycImages holder and calls submitImages, the pair
 * reaches the collector started in createViewState, and that collector calls postKyc. The
 * repository's kycPostResult then feeds status, error and success back into the shared flows.
 * Nothing is posted until createViewState has been called with the holder.
 */
package com.braredor.kmm.feature.kyc.post

import app.errors.ApiErrorMessages
import app.fetch.DataResource
import app.model.Kyc
import app.text.TextProvider
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserKycManager
import com.braredor.kmm.data.config.KycRepositoryConfig
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.feature.kyc.post.content.KycPostBuilder
import com.braredor.kmm.ui.PageLabel
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kyc.KycRepository
import viewmodel.ScopedViewModel
import app.fetch.DataResource.Companion.toUiStatusEnum

class KycPostViewModel(
    private val kycRepository: KycRepository,
    private val userRepository: UserRepository2,
    private val userBasicManager: UserBasicManager,
    private val userKycManager: UserKycManager,
    private val contentFactory: KycPostBuilder,
    topbarFactory: TextProvider,
    errorFactory: ApiErrorMessages
) : ScopedViewModel() {
    /**
     * The first content is built from the kyc already held, with no request status.
     */
    private val postState: MutableStateFlow<KycContent> =
        MutableStateFlow(createContent(userKycManager.kyc, null))

    private val topbarState: MutableStateFlow<TopbarItem> = MutableStateFlow(topbarFactory.createTopbar())

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit waits
     * for every current collector otherwise.
     */
    private val errorEvents: MutableSharedFlow<SnackItem?> = MutableSharedFlow()

    private val sentEvents: MutableSharedFlow<KycEvent?> = MutableSharedFlow()

    private var imagesJob: Job? = null

    private var lastPostedImages: Pair<ByteArray, ByteArray?>? = null

    init {
        // Kyc updates from the manager, starting with the value it already holds
        val kycFlow = userKycManager.kycFlowView

        // Retrieve the uiState of the kyc Post request
        val uiStatusFlow = kycRepository.kycPostResult()
            .map<DataResource, UIStatus?> { res -> res.status.toUiStatusEnum() }
            .onStart { emit(null) }

        // Turn errors of the kyc Post request into snack items
        kycRepository.kycPostResult().map {
            // A null item is emitted for every non-error status, and also when messageFor finds no
            // message for the error.
            when (it.status) {
                DataResource.Status.ERROR -> errorFactory.messageFor(it.error)?.let { msg ->
                    SnackItem(
                        contentText = msg
                    )
                }

                // The when has no else branch, so it must name every status; a new status would
                // not compile until it is handled here.
                DataResource.Status.SUCCESS, DataResource.Status.JOB_SCHEDULER, DataResource.Status.LOADING -> null
            }
        }.onEach {
            errorEvents.emit(it)
        }.launchIn(scope)

        // Emit Sent when the kyc Post request succeeds
        kycRepository.kycPostResult()
            .filter { res -> res.status == DataResource.Status.SUCCESS }
            .onEach {
                sentEvents.emit(KycEvent.Sent)
            }.launchIn(scope)

        // Rebuild the content from the latest kyc and request status
        kycFlow
            .combine(uiStatusFlow) { kyc, uiStatus -> createContent(kyc, uiStatus) }
            .distinctUntilChanged()
            .onEach {
                // distinctUntilChanged stops the pipeline from re-emitting content equal to the
                // last built value.
                postState.emit(it)
            }.launchIn(scope)

        // Refresh the current user
        scope.launch {
            // A missing user id is sent as 0.
            userRepository.fetchId(
                UserRepositoryConfig.GetUserIdParam(
                    userBasicManager.userId ?: 0,
                    UserRepositoryConfig.userConfig,
                )
            )
        }
    }

    private fun createContent(kyc: Kyc?, uiStatus: UIStatus?) =
        contentFactory.buildPostContent(kyc, uiStatus)

    /**
     * Each call returns a new object, but all of them expose the same view model flows, so every
     * view state shows the same content and events.
     */
    fun createViewState(input: KycImages) = object : KycViewState {
        override val postState: StateFlow<KycContent> = this@KycPostViewModel.postState
        override val topbarState: StateFlow<TopbarItem> = this@KycPostViewModel.topbarState
        override val errorEvents: Flow<SnackItem?>
            get() = this@KycPostViewModel.errorEvents
        override val sentEvents: Flow<KycEvent?>
            get() = this@KycPostViewModel.sentEvents
    }.also {
        // Each call replaces the previous collection, and a pair that was already posted is not
        // posted again when the replay of 1 hands it to the new collector.
        imagesJob?.cancel()
        imagesJob = input.images.onEach {
            // The check is by reference, so a later submitImages with the same bytes still posts,
            // because each submit builds a new Pair.
            if (it === lastPostedImages) return@onEach
            lastPostedImages = it
            // A missing user id is sent as 0, as in the user refresh.
            kycRepository.postKyc(
                KycRepositoryConfig.KycPostParams(
                    userBasicManager.userId ?: 0,
                    it.first,
                    it.second
                )
            )
        }.launchIn(scope)
    }

    interface KycViewState {
        val postState: StateFlow<KycContent>
        val topbarState: StateFlow<TopbarItem>
        val errorEvents: Flow<SnackItem?>
        val sentEvents: Flow<KycEvent?>
    }

    sealed class KycEvent {
        data object Sent : KycEvent()
    }

    /**
     * Holds the chosen images until they are submitted; the setters only store the bytes, and
     * nothing is emitted until submitImages.
     */
    class KycImages {
        private var frontImage: ByteArray? = null
        private var backImage: ByteArray? = null
        /**
         * The holder's own scope lets submitImages emit from code that cannot suspend.
         */
        private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        /**
         * A replay of 1 keeps the last submitted pair, so a collector that starts after the submit
         * still receives it.
         */
        private val imageEvents: MutableSharedFlow<Pair<ByteArray, ByteArray?>> = MutableSharedFlow(replay = 1)

        val images: Flow<Pair<ByteArray, ByteArray?>> = imageEvents

        fun submitImages() {
            // Nothing is sent until a front image is set
            val frontImage = frontImage ?: return
            scope.launch {
                imageEvents.emit(
                    frontImage to backImage
                )
            }
        }

        fun setBackImage(backImage: ByteArray) {
            this.backImage = backImage
        }

        fun setFrontImage(frontImage: ByteArray) {
            this.frontImage = frontImage
        }
    }
}
