/*
 * Concrete PictureListMapper that adds nothing and passes the RemoteUrls config straight through.
 */
package app.picture.list

import com.braredor.kmm.client.remote.RemoteUrls

class DefaultPictureListMapper(
    apiConfig: RemoteUrls,
): PictureListMapper(apiConfig)
