/*
 * Builds session info the same way as its base class, taking an Android Context alongside the four
 * device and user managers and passing only the managers up to SessionInfoFactory.
 */
package app.session

import android.content.Context
import com.braredor.kmm.client.device.DeviceAppManager
import com.braredor.kmm.client.device.DeviceOSManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager

class ContextSessionInfoFactory(
    appContext: Context,
    deviceAppManager: DeviceAppManager,
    deviceOSManager: DeviceOSManager,
    userBasicManager: UserBasicManager,
    userRoleManager: UserRoleManager,
) : SessionInfoFactory(
    deviceAppManager = deviceAppManager,
    deviceOSManager = deviceOSManager,
    userBasicManager = userBasicManager,
    userRoleManager = userRoleManager,
)
