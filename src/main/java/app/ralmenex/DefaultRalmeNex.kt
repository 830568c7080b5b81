package app.ralmenex

import com.braredor.kmm.client.remote.RemoteUrls

/**
 * Overrides nothing, so every call runs BaseRalmeNex's behaviour with the given config.
 */
class DefaultRalmeNex(apiConfig: RemoteUrls): BaseRalmeNex(apiConfig)
