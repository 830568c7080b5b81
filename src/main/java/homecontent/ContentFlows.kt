package homecontent

import kotlinx.coroutines.flow.Flow

/** The events of the community home content card: a pull to refresh. */
class ContentFlows(val refresh: Flow<Unit>)
