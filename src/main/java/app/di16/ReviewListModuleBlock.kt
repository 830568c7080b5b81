package app.di16

import com.braredor.kmm.feature.review.list.ReviewListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ReviewListModuleBlock
{
    // Registers the review list view model as a factory in the root scope.
    fun defineModule(module: Module)
    {
        module.apply {
            // Bound only under ReviewListViewModel, so lookups must request exactly this type.
            viewModel<ReviewListViewModel>(
                definition = ReviewListViewModelFactory::createViewModel
            )
        }
    }
}
