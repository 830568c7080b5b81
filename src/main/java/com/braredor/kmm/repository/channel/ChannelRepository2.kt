/*
 * Builds a DataFetcher pipeline for each channel sync or update call, and also offers a direct
 * local-or-remote channel lookup. syncChannel pairs a local and a remote profile getter with a
 * storer, a DefaultResulter over ProfileSource and a result factory. updateChannel builds the same
 * shape from the application classes. Each pipeline is handed one of two shared flows, which
 * callers reach through the two flow accessors.
 */
package com.braredor.kmm.repository.channel

import app.model.Channel
import app.fetch.DataResource2
import app.dao.DaoProvider
import com.braredor.kmm.data.config.AppConfig2.GetChannelParams
import com.braredor.kmm.data.config.AppConfig2.PostChannelParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import app.fetch.EmptyGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import app.network.EventRecorder
import profile.ProfileLocalGetter
import profile.ProfileRemoteGetter
import profile.ProfileResulter as ProfileResultFactory
import profile.ProfileFetcher as ProfileSource
import profile.ProfileStorer
import app.application.ApplicationRemoteGetter
import app.application.ApplicationRequest
import app.application.ApplicationSource
import app.application.ApplicationUpdater
import logging.Logger
import com.braredor.kmm.repository.data.getter.DataGetter
import app.failure.ErrorHandler

class ChannelRepository2(
    private val daoProvider: DaoProvider,
    private val service: EventRecorder,
    private val failures: List<ErrorHandler>,
) : ChannelRepository {
    /**
     * Shared by every syncChannel pipeline and returned by getChannelsFlow. With the default
     * MutableSharedFlow settings it keeps no replay, so a collector sees only values emitted after
     * it subscribes.
     */
    private val fetchEvents = MutableSharedFlow<DataResource2>()
    /**
     * Passed to every updateChannel pipeline and returned by getUnreadCountFlow.
     */
    private val postEvents = MutableSharedFlow<DataResource2>()

    override suspend fun syncChannel(
        params: GetChannelParams,
        timestamp: Long,
    ) {
        Logger.log("Repository -> Channel -> get -> params: $params")

        // The getter list holds the local getter first and the remote getter second. ProfileStorer
        // is the only storer, and the timestamp reaches only the result factory.
        DataFetcher(
            fetchEvents,
            listOf(
                ProfileLocalGetter(params, daoProvider),
                ProfileRemoteGetter(
                    params,
                    service,
                ),
            ),
            listOf(
                ProfileStorer(params, daoProvider),
            ),
            DefaultResulter(ProfileSource(params, daoProvider)),
            failures,
            ProfileResultFactory(params, timestamp),
        ).fetch()
    }

    /**
     * Reads the local channel first and calls the remote getter only when that copy is null or
     * lacks a parent or babysitter. For example, a stored channel with a parent but no babysitter
     * triggers a remote load. Nothing is stored or emitted here, and each load must return a
     * DataGetter.FetchResult or the cast throws.
     */
    override suspend fun leaveChannel(params: GetChannelParams): Channel? {
        Logger.log("Repository -> Channel -> get -> params: $params")

        // The local copy is only used when both sides of the channel are loaded
        val channelFromDB = (ProfileLocalGetter(params, daoProvider).load() as DataGetter.FetchResult).data as Channel?
        return if (channelFromDB == null || channelFromDB.parent == null || channelFromDB.babysitter == null) {
            (ProfileRemoteGetter(params, service).load() as DataGetter.FetchResult).data as Channel?
        } else {
            channelFromDB
        }
    }

    override suspend fun updateChannel(
        params: PostChannelParams,
        timestamp: Long,
    ) {
        Logger.log("Repository -> Channel -> post -> params: $params")

        // EmptyGetter takes no params or service, so ApplicationRemoteGetter is the only getter
        // given the service. ApplicationUpdater is the only writer to the DAO.
        DataFetcher(
            postEvents,
            listOf(
                EmptyGetter(),
                ApplicationRemoteGetter(params, service),
            ),
            listOf(
                ApplicationUpdater(params, daoProvider),
            ),
            DefaultResulter(ApplicationSource(params, daoProvider)),
            failures,
            ApplicationRequest(params, timestamp),
        ).fetch()
    }

    override fun getChannelsFlow(): MutableSharedFlow<DataResource2> = fetchEvents
    override fun getUnreadCountFlow(): MutableSharedFlow<DataResource2> = postEvents
}
