/*
 * Binds the picture list mapper and picture error mapper interfaces to their default
 * implementations, each built fresh on every request from one injected dependency.
 */
package app.di.modules3

import org.koin.core.module.Module
import org.koin.dsl.module
import app.picture.errormap.DefaultPictureErrorMapper
import app.picture.errormap.PictureErrorMapper
import app.picture.list.DefaultPictureListMapper
import app.picture.list.PictureListMapper

fun serviceModule(): Module = module {
    factory<PictureListMapper> { DefaultPictureListMapper(get()) }
    factory<PictureErrorMapper> { DefaultPictureErrorMapper(get()) }
}
