/*
 * Sets up the app process: Firebase App Check, locale, the dependency graph, activity lifecycle
 * tracking, night mode and the Coil image loader. onCreate runs the steps in a fixed order:
 * Firebase first, then the static instance, then super.onCreate, then initDependencies.
 * initDependencies builds the Koin application, builds the AppComponent from it, and only then
 * adds the module that needs that component. appComponent and koin are lateinit, so the updater
 * checks and the dark mode lookup only work after initDependencies returns. Subclasses can change
 * behaviour through isMockMode, isDebugBuild, initDependencies and configureKoin.
 */
package com.braredor

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.braredor.kmm.client.remote.remoteModule
import app.auth.AuthRepository as SSOManager
import com.braredor.kmm.client.user.UserSessionManager
import com.braredor.kmm.di.createKoinApp
import com.braredor.kmm.util.asDispatcher
import com.braredor.manager.CurrentRoadTracker
import com.braredor.manager.ForegroundRefreshTracker
import com.braredor.manager.updater.UpdateType
import com.braredor.util.TypefaceCache
import com.braredor.util.applyNightMode
import com.braredor.util.date.setLocale
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import app.di20.AppComponent
import app.di20.ComponentFactory
import app.di20.CoreModule
import app.di20.ServiceModule
import featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import tracker.TrackerHolder
import java.util.Locale

/**
 * Because it implements ImageLoaderFactory, Coil takes its loader from newImageLoader.
 */
open class BraredorApp : Application(), ImageLoaderFactory {
    var errorCode: Int? = null
    private val activityTracker = CurrentRoadTracker()
    /**
     * SupervisorJob keeps one failing child from cancelling the others. Nothing here cancels this
     * scope, so it lasts as long as the process.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    /**
     * Reading this before initDependencies assigns it throws UninitializedPropertyAccessException.
     * isUpdaterActive and the two job checks depend on it.
     */
    lateinit var appComponent: AppComponent

    lateinit var koin: KoinApplication

    /**
     * The same value goes to both remoteModule and createKoinApp, so the remote layer and the
     * graph agree on mock mode.
     */
    open fun isMockMode() = false

    open fun isDebugBuild() = false

    /**
     * True under Robolectric, detected by the build fingerprint, or when a subclass reports a
     * debug build.
     */
    fun isTestEnvironment() = isRobolectric() || isDebugBuild()

    private fun isRobolectric(): Boolean = Build.FINGERPRINT == "robolectric"

    fun isUpdaterActive() = appComponent.updaterManager.state == UpdateType.ImmediateUpdate

    /** The background jobs (model/job services) pause while an immediate update blocks the app. */
    fun shouldSkipJobs() = isUpdaterActive()

    val isJobsDisabled: Boolean get() = isUpdaterActive()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The feature flag chooses between the first entry of the locale list and the older single
        // locale field.
        setLocale(if (FeatureFlags.isMultiLocale()) newConfig.locales[0] else newConfig.locale)
    }

    override fun onCreate() {
        // App Check's getInstance needs the default FirebaseApp, so initialization must come
        // first.
        FirebaseApp.initializeApp(this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance(),
        )
        // Set before super.onCreate(). Until onCreate runs, instance holds a BraredorApp built
        // by the companion that was never attached as the running application.
        instance = this
        super.onCreate()
        setLocale(Locale.getDefault())
        // This assigns koin as a side effect, which the darkModeFlow lookup below relies on.
        appComponent = initDependencies()

        Logger.setResourceProvider(appComponent.resourceProvider)
        registerActivityLifecycleCallbacks(
            ForegroundRefreshTracker(
                this,
                appComponent.userSessionManager,
                appComponent.deepLinkHandler,
                GlobalScope,
            ),
        )
        // The same activityTracker object is also registered as a Koin single, so both see one
        // instance.
        registerActivityLifecycleCallbacks(activityTracker)

        // The stored night mode is applied at start (nothing else does it then), then each later change
        koin.koin.get<UserSessionManager>().darkModeFlow
            .onEach { nightMode ->
                applyNightMode(nightMode)
            }.launchIn(scope)
    }

    /**
     * The component builder takes the finished Koin app. The extra module refers to the component,
     * so it is loaded afterwards. configureKoin runs last, so overrides see the complete graph.
     */
    open fun initDependencies(): AppComponent {
        val core = CoreModule.createModule()
        val service = ServiceModule.createModule()
        // No custom service module is defined in this app, and createKoinApp leaves it out when null.
        val extra: Module? = null

        val trackerHolder = TrackerHolder(ActivityTracker(this))

        koin =
            createKoinApp(
                this,
                core,
                service,
                extra,
                remoteModule(isMockMode()),
                isMockMode(),
                trackerHolder,
            )
        val component =
            ComponentFactory.builder()
                .application(this)
                .koin(koin)
                .build()
        // This loads the module into the Koin application that already exists, rather than
        // starting a new one.
        koin.modules(
            module {
                single { component.imageLoader as SSOManager }
                single { activityTracker }
                // Each time a ChannelDetailsViewModel is requested, all twenty constructor
                // arguments are resolved by type.
                viewModel {
                    ChannelDetailsViewModel(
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
            },
        )
        // This reads a Boolean qualified as "isStaging" from the graph. Stetho starts only when
        // that value is true.
        if (koin.koin.get<Boolean>(named("isStaging"))) {
            Stetho.initializeWithDefaults(this)
        }

        configureKoin(koin)

        return component
    }

    /**
     * Empty by default. It runs after all modules are loaded and before the component is returned.
     */
    open fun configureKoin(koin: KoinApplication) {}

    override fun newImageLoader(): ImageLoader {
        val builder =
            ImageLoader.Builder(this)
                .crossfade(true)
        val componentRegistry = ComponentRegistry.Builder()
        // On API 28 and later, Coil decodes through the platform ImageDecoder. Older versions fall
        // back to Coil's GifDecoder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            componentRegistry.add(ImageDecoderDecoder.Factory())
        } else {
            componentRegistry.add(GifDecoder.Factory())
        }
        return builder.components(componentRegistry.build()).build()
    }

    companion object {
        /**
         * Until onCreate replaces it, this holds a separately constructed object. Only this class
         * can reassign it.
         */
        var instance: BraredorApp = BraredorApp()
            private set
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Frees cached typefaces when the system reports low memory. They are loaded again when
        // next needed.
        TypefaceCache.clearCache()
    }
}
