package com.braredor.util.toolbar

import kotlinx.coroutines.flow.Flow

/** The toolbar's navigation clicks as a screen's top bar hands them to its collectors. */
class NavigationFlow(val pageFlow: Flow<Unit>)
