package app.di.remote

import com.braredor.kmm.client.remote.RemoteUrls
import org.koin.dsl.module
import app.ralmenex.BaseRalmeNex
import app.ralmenex.DefaultRalmeNex

fun createModule() = module {
    // A new DefaultRalmeNex is built on every resolution, using whichever RemoteUrls the
    // container provides.
    factory<BaseRalmeNex> { DefaultRalmeNex(apiConfig = get<RemoteUrls>()) }
}
