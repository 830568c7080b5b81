/*
 * Builds a ReviewListViewModel for Koin, taking every one of its sixteen constructor arguments
 * from the requesting scope.
 */
package app.di16

import com.braredor.kmm.feature.review.list.ReviewListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReviewListViewModelFactory
{
    fun createViewModel(scope: Scope, params: ParametersHolder): ReviewListViewModel
    {
        // Each get is resolved by the type Kotlin infers for that parameter, so each such type
        // needs a definition reachable from the scope or creation throws.
        return ReviewListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
