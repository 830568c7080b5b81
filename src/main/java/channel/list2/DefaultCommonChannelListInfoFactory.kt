/*
 * Makes a concrete class over the base factory, passing the date formatter, delete factory, remote
 * URLs and remote flag straight through unchanged.
 */
package channel.list2

import app.action.label.DeleteFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.DateFormatter

class DefaultCommonChannelListInfoFactory(
    dateFactory: DateFormatter,
    deleteFactory: DeleteFactory,
    apiConfig: RemoteUrls,
    isRemote: Boolean
) : CommonChannelListInfoFactory(
    dateFactory = dateFactory,
    deleteFactory = deleteFactory,
    apiConfig = apiConfig,
    isRemote = isRemote
)
