/*
 * Registers a Koin module that creates a new TopbarFactory and PictureListViewModel on each
 * request.
 */
package app.di.modules3

import com.braredor.kmm.feature.picture.list.PictureListViewModel
import app.topbar.TopbarFactory
import org.koin.core.module.Module
import org.koin.dsl.module

fun pictureListModule(): Module = module {
    factory { TopbarFactory() }
    // Koin resolves the five constructor arguments by type from other loaded modules.
    factory<PictureListViewModel> {
        PictureListViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
