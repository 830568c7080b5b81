/*
 * Supplies core platform objects: the Application serves directly as the Context and is wrapped
 * into platform info, while the DataStore is fetched from a running Koin container.
 */
package app.di12

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.KoinApplication
import platform.PlatformInfo
import platform.PlatformInfoImpl

class CoreModule {

    fun provideContext(application: Application): Context {
        return application
    }

    fun provideDataStore(koinApplication: KoinApplication): DataStore<Preferences> {
        // Koin's get throws if no DataStore<Preferences> definition is registered in that
        // container.
        return koinApplication.koin.get<DataStore<Preferences>>()
    }

    fun providePlatformInfo(application: Application): PlatformInfo {
        return PlatformInfoImpl(application)
    }

}
