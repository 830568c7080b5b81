/*
 * Wires a rating-prompt chain on each call. The application context feeds a preference store, a
 * resolver reads that store, and a coordinator joins the resolver, the store and the external
 * rating router.
 */
package app.di12

import android.app.Application
import app.navigation2.AppUpdateNavigator
import com.braredor.manager.rater.ContextRater
import com.braredor.manager.rater.RaterCoordinator
import com.braredor.manager.rater.RaterRenderer
import rater.state.RaterPrefStore
import rater.state.RatingStatusResolver

open class RaterProvider {
    fun provideRater(
        application: Application,
        externalRateRouter: AppUpdateNavigator
    ): RaterRenderer {
        val baseProvider = ContextRater(application)
        val prefs = RaterPrefStore(baseProvider)
        val logicResolver = RatingStatusResolver(prefs)

        // prefs goes both here and into the resolver, so the prompt and the status calculation
        // share one stored state.
        return RaterCoordinator(
            calculator = logicResolver,
            externalRateRouter = externalRateRouter,
            prompt = prefs
        )
    }
}
