/*
 * Turns a finished fetch or a failure into a Resulter.ResulterResult, optionally consulting a
 * ControlPanelSource. resolveError pairs the error with the source's fallback data.
 * resolveFetchResult keeps fetched data, except API data, which the source may replace. With a
 * null source, errors carry null data and fetched data is kept as is.
 */
package com.braredor.kmm.repository.data.resulter

import controlpanel.ControlPanelSource
import com.braredor.kmm.repository.data.getter.CachePolicy
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class DefaultResulter(
    private val source: ControlPanelSource?
) : Resulter {
    /**
     * The throwable is kept next to the fallback data, so the result's status is still ERROR even
     * when the fallback is not null.
     */
    override suspend fun resolveError(throwable: Throwable?, origin: DataSource, reliance: CachePolicy) : Resulter.ResulterResult {
        return Resulter.ResulterResult(
            data = source?.getFallback(),
            throwable = throwable,
            origin = origin,
            reliance = reliance
        )
    }

    override suspend fun resolveFetchResult(fetchResult: DataGetter.FetchResult): Resulter.ResulterResult {
        return Resulter.ResulterResult(
            data = when(fetchResult.origin) {
                // API data may be replaced by the source; otherwise the fetched data is kept
                DataSource.API ->
                    source?.fetch(fetchResult) ?: fetchResult.data
                // POJO and DB results never reach the source and always keep their own data.
                DataSource.POJO,
                DataSource.DB -> fetchResult.data
            },
            throwable = null,
            origin = fetchResult.origin,
            reliance = fetchResult.reliance
        )
    }

}
