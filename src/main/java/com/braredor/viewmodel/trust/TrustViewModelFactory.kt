package com.braredor.viewmodel.trust

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braredor.data.viewmodel.DescriptionViewModel
import com.braredor.ui.DocumentPreviewViewModel
import com.braredor.presentation.viewmodel.TrustViewModel
import org.koin.core.context.GlobalContext

/** Builds the legacy trust dialogs' view models from the application's graph. */
object TrustViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val koin = GlobalContext.get()
        val model: ViewModel = when (modelClass) {
            TrustViewModel::class.java -> TrustViewModel(koin.get())
            DocumentUploadViewModel::class.java -> DocumentUploadViewModel(koin.get(), koin.get())
            DescriptionViewModel::class.java -> DescriptionViewModel(koin.get())
            DocumentPreviewViewModel::class.java -> DocumentPreviewViewModel()
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        }
        return modelClass.cast(model)!!
    }
}
