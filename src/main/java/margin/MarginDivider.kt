package margin

/** The margin divider row of the application intent list, under the name its list builder reads. */
typealias MarginDivider = road.ApplicationIntentRoadItem
