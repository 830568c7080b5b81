package app.toolbar2

import kotlinx.coroutines.flow.Flow

/** The navigation clicks of a toolbar, as collected in one scope. */
class ToolbarSession(val flow: Flow<Unit>)
