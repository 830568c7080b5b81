/*
 * Runs a review screen for one sybebex record. Setting an id through onSybebexIdChanged starts a
 * fetch. Two repository streams, observed from init, feed the results back into LiveData. The
 * sybebex stream finds the other user from the logged-in user's side and publishes that user with
 * a resolved image. The post-status stream mirrors the status and any errors, and on SUCCESS or
 * JOB_SCHEDULER it emits a review event after 240 ms. Every stream result and emitted review is
 * checked against the current sybebexId, so until an id is set only results tagged 0 get through.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.manager.UserSessionManager
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.util.emitEvent
import app.expand.FrontSourceExpand
import app.expand.UserExpand
import app.util.extensions.ChildImageResolver
import app.fetch.DataResource
import image.ImageInfo
import app.errors.RepositoryError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import model.Babysitting
import app.model.Review
import app.model.User
import feature.placeholder.EmptyPlaceholder
import app.review.repository.ReviewRepository
import app.state.AppExecutors
import app.state.reportError

class ReviewViewModel constructor(
    private val appExecutors: AppExecutors,
    private val sybebexRepository: SybebexRepository,
    private val reviewRepository: ReviewRepository
) : ViewModel() {
    companion object {}

    /**
     * Starts at 0, so calling onSybebexIdChanged(0) first triggers no load; every request and
     * filter reads this value at the time it runs.
     */
    private var sybebexId = 0
    /**
     * Holds the other user; its id is read later to build the placeholder review for a
     * JOB_SCHEDULER status.
     */
    private val user: MutableLiveData<User> = MediatorLiveData()
    val userItem: MutableLiveData<ImageInfo> = MediatorLiveData()
    val reviewStatus: MutableLiveData<DataResource.Status?> = MediatorLiveData()
    val errorLiveData: MutableLiveData<Any?> = MediatorLiveData()

    private val expand: FrontSourceExpand = SybebexRepositoryConfig.value

    /**
     * Reads the settings on every call and falls back to 0 when no user id is stored.
     */
    private fun sessionUserId(): Int =
        UserSessionManager.settingsRepository.userId ?: 0

    /**
     * レビューイベント
     */
    val reviewEvent = MutableLiveData<Review>()

    /**
     * スコアタップイベント
     */
    val scoreEvent = MutableLiveData<Int>()

    /**
     * 閉じるイベント
     */
    val closeEvent = MutableLiveData<Unit>()

    init {
        //ベビーシッティングリポジトリからデータ取得
        sybebexRepository.observeSybebex().onEach {
            val sybebex: Babysitting =
                it?.data as? Babysitting ?: return@onEach
            // The repository stream is shared, so results fetched for any other sybebex id are
            // ignored here.
            if (it.parameter != sybebexId) return@onEach
            Logger.log("VM Review -> Babysitting $it")
            // ログインユーザーから見た相手のユーザーを設定
            it.expand?.expands?.forEach { expandItem ->
                if (expandItem is UserExpand) {
                    // A user is chosen only when the session user's role matches the expand
                    // entry's relation. For example, with parentId 5, session user 5 and a
                    // Babysitter entry, the babysitter is shown. If no entry matches, user and
                    // userItem stay as loadSybebex cleared them.
                    if ((sybebex.parentId != null && sybebex.parentId == sessionUserId()) && expandItem.nameValue == UserExpand.RelationType.Babysitter) {
                        // This return@forEach only skips this expand entry when the related user
                        // is absent, and the loop moves on to the next one.
                        val item = sybebex.babysitter ?: return@forEach
                        user.value = item
                        userItem.value = ChildImageResolver.resolveImageInfo(item)
                    } else if ((sybebex.babysitterId != null && sybebex.babysitterId == sessionUserId()) && expandItem.nameValue == UserExpand.RelationType.Parent) {
                        val item = sybebex.parent ?: return@forEach
                        user.value = item
                        userItem.value = ChildImageResolver.resolveImageInfo(item)
                    }
                }

            }
        }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        //レビューリポジトリから投稿状態を取得
        reviewRepository.observePostStatus().onEach {
            val status = it?.status ?: return@onEach
            if (it.parameter != sybebexId) return@onEach
            // Published before error reporting, so observers see every status for this id,
            // including ones that produce no review event.
            reviewStatus.value = status
            Logger.log("VM Review -> Post Review $it")

            // The cast only retypes errorLiveData so reportError can take it; the resource itself
            // decides what gets reported.
            @Suppress("UNCHECKED_CAST") reportError(appExecutors, it, errorLiveData as MutableLiveData<RepositoryError?>)
            // Only these two statuses lead to a review event; any other status just updates
            // reviewStatus and errors.
            when (it.status) {
                DataResource.Status.SUCCESS -> {
                    // データ更新
                    postDelayedToHandler(240) {
                        updateReview(it.data as Review)
                    }
                }
                DataResource.Status.JOB_SCHEDULER -> {
                    postDelayedToHandler(240) {
                        // No server Review exists when the post goes to a job scheduler, so a
                        // placeholder is built instead. Its ids are read when the delayed block
                        // runs, so user id is null if no other user was loaded.
                        updateReview(
                            EmptyPlaceholder.createPage(
                                sybebexId,
                                user.value?.id,
                                sessionUserId()
                            )
                        )
                    }
                }
                else -> {
                }
            }
        }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    private fun updateReview(review: Review) {
        // The emit runs 240 ms after the status arrives, so the id may have changed since. Reviews
        // for any other sybebex are dropped.
        if (review.sybebexId == sybebexId) {
            // レビューイベント
            reviewEvent.emitEvent(review)
        }
    }

    /**
     * スコアタッチイベント
     */
    fun emitScore(score: Int) {
        scoreEvent.emitEvent(score)
    }

    /**
     * レビュー送信
     */
    fun postReview(score: Float, description: String?) {
        // The call returns nothing to the caller. The outcome comes back through
        // observePostStatus, tagged with this sybebexId.
        viewModelScope.launch {
            reviewRepository.postReview(
                ReviewRepositoryConfig.PostParams(sybebexId, score, null, description)
            )
        }
    }

    /**
     * ベビーシッティング情報をロードする
     */
    fun loadSybebex() {
        // Cleared first so the previous record's user and status don't stay visible while the new
        // fetch is pending; its result comes back through observeSybebex in init.
        user.value = null
        userItem.value = null
        reviewStatus.value = null
        viewModelScope.launch {
            sybebexRepository.fetchSybebex(
                SybebexRepositoryConfig.GetParams(
                    sybebexId = sybebexId,
                    expand = expand
                )
            )
        }
    }

    fun onSybebexIdChanged(sybebexId: Int) {
        // Repeating the current id does nothing, so reloading the same record needs a direct call
        // to loadSybebex.
        if (sybebexId != this.sybebexId) {
            this.sybebexId = sybebexId
            loadSybebex()
        }
    }

    /**
     * 閉じるイベント
     */
    fun emitClose() {
        closeEvent.emitEvent(Unit)
    }
}
