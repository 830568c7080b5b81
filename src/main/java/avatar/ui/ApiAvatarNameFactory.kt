/*
 * Concrete AvatarNameFactory that passes all three constructor arguments unchanged to its parent.
 */
package avatar.ui

import app.action.label.DeleteFactory
import com.braredor.kmm.client.remote.RemoteUrls

class ApiAvatarNameFactory(
    apiConfig: RemoteUrls,
    deleteFactory: DeleteFactory,
    deleteEnabled: Boolean
) : AvatarNameFactory(apiConfig, deleteFactory, deleteEnabled)
