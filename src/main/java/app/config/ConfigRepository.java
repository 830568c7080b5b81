/*
 * Exposes configuration as seven untyped kotlinx Flow streams plus six home-data fetches. Each
 * fetch takes a HomeRepositoryConfig parameter object, a long duration and a trailing
 * Continuation. That is the shape a Kotlin suspend function has when seen from Java, so the Object
 * result is either the value or the coroutine suspension marker.
 */
package app.config;

import com.braredor.kmm.data.config.HomeRepositoryConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ConfigRepository {
    /**
     * The Flow type is raw, so callers must cast emitted items themselves.
     */
    Flow getConfigFlow();

    Flow getVersionFlow();

    Flow getCurrenciesFlow();

    Flow getFeaturesFlow();

    Flow getRegionsFlow();

    Flow getLimitsFlow();

    Flow getSettingsFlow();

    Object getHomeBSDay(
            HomeRepositoryConfig.GetHomeBSDayParams getHomeBSDayParams,
            long duration,
            Continuation continuation);

    Object getHomeBSDays(
            HomeRepositoryConfig.GetHomeBSDaysParams getHomeBSDaysParams,
            long duration,
            Continuation continuation
    );

    Object getHomeBSBooked(
            HomeRepositoryConfig.GetHomeBSBookedParams getHomeBSBookedParams,
            long duration,
            Continuation continuation
    );

    Object getHomeBSFavorites(
            HomeRepositoryConfig.GetHomeBSFavoritesParams getHomeBSFavoritesParams,
            long duration,
            Continuation continuation);

    Object getHomeBSDays2(
            HomeRepositoryConfig.GetHomeBSDays2Params getHomeBSDays2Params,
            long duration,
            Continuation continuation);

    Object getHomePA(
            HomeRepositoryConfig.GetHomePAParams getHomePAParams,
            long duration,
            Continuation continuation
    );
}
