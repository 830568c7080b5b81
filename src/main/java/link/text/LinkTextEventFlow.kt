package link.text

import kotlinx.coroutines.flow.Flow

/** The clicks on a link text (the subscription conditions of the settle recap). */
class LinkTextEventFlow(val clickFlow: Flow<Unit>)
