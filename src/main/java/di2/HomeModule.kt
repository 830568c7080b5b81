/*
 * Builds a Koin module that binds SessionInfoFactory to ContextSessionInfoFactory, pulling an
 * Android Context and four device and user managers from definitions elsewhere in the Koin graph.
 */
package di2

import android.content.Context
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceOSManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import org.koin.core.module.Module
import org.koin.dsl.module
import app.session.ContextSessionInfoFactory
import app.session.SessionInfoFactory

/**
 * Koin module providing a new [SessionInfoFactory] on each request.
 */
fun homeModule(): Module {

    return module {
        // The five get calls run only when an instance is requested, so a missing binding fails at
        // injection time rather than when the module is built.
        factory<SessionInfoFactory> {
            ContextSessionInfoFactory(
                appContext = get<Context>(),
                deviceAppManager = get<DeviceAppManager>(),
                deviceOSManager = get<DeviceOSManager>(),
                userBasicManager = get<UserBasicManager>(),
                userRoleManager = get<UserRoleManager>()
            )
        }
    }
}
