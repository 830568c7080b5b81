/*
 * Builds the single-sign-on login launcher from the application, a boolean resource flag and the
 * logging and navigation helpers. It also hands that same launcher back under the AuthRepository
 * type.
 */
package app.di12

import android.app.Application
import app.auth.AuthRepository
import app.navigation2.ProfileNavigator
import app.state.ErrorLogger
import com.braredor.kmm.client.remote.RemoteConfig
import com.braredor.manager.FacebookInitializer
import com.braredor.manager.LoginLauncher
import com.braredor.manager.SsoManager
import k5.d_2

class ManagerProvider {
    /**
     * Nothing is wrapped, so both types refer to one object; if the launcher does not implement
     * AuthRepository, the cast throws ClassCastException.
     */
    fun provideHandlerAsService(handler: LoginLauncher): AuthRepository = handler as AuthRepository

    fun provideManager(
        application: Application,
        fb: FacebookInitializer,
        remoteConfig: RemoteConfig,
        profileRouter: ProfileNavigator,
        errorLogger: ErrorLogger
    ): LoginLauncher {
        // Resources.getBoolean throws NotFoundException when the id is not among the app's
        // resources.
        val enabled = application.resources.getBoolean(d_2.a)
        return SsoManager(
            context = application,
            fbInitializer = fb,
            profileRouter = profileRouter,
            errorLogger = errorLogger,
            enabled = enabled
        )
    }
}
