/*
 * Registers three view-model definitions in a Koin module; each factory fills every constructor
 * parameter by type with get(), so each of those dependencies must be declared in a loaded module
 * or creation throws at runtime.
 */
package app.details.di

import com.braredor.kmm.feature.details.application.content.ApplicationContentViewModel
import com.braredor.kmm.feature.details.application.item.ApplicationItemViewModel
import com.braredor.kmm.feature.details.application.topbar.TopbarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun createModule() = module {
	viewModel {
		ApplicationContentViewModel(get(), get(), get(), get(), get())
	}
	viewModel {
		ApplicationItemViewModel(
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
		)
	}
	viewModel {
		TopbarViewModel(
			get(),
			get(),
			get(),
			get(),
			get(),
		)
	}
}
