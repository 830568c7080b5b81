/*
 * Supplies the Android side of calendar item creation by turning booking fields into strings from
 * app resources through the given Context. The base factory calls these format methods and the
 * title getter while it builds an item. Each method fills a resource format string and puts a
 * resource placeholder text in place of any null field. Each child's road type becomes a short
 * phrase, and these phrases are joined into the description.
 */
package com.braredor.kmm.feature.fennozo.common.sybebex.calendar

import app.account.RoadType
import android.content.Context
import app.res3.ResourceIds

/**
 * This class adds the android part of the calendar data like localized strings
 */

class AndroidCalendarItemFactory(
    private val appContext: Context,
    shortRoadName: Boolean
) : CalendarItemFactory(shortRoadName) {
    override val title: String
        get() = appContext.getString(ResourceIds.calendarText)

    override fun formatDescription(
        codes: String?,
        floor: String?,
        telephone: String?,
        children: List<Pair<String, RoadType>>,
        sybebexId: Int,
    ): String {
        // Arguments go in this order to fill the placeholders of the calendarDescription resource:
        // codes, floor, telephone, the children text, then the id as a string.
        return appContext.getString(
            ResourceIds.calendarDescription,
            codes ?: appContext.getString(ResourceIds.missingCodes),
            floor ?: appContext.getString(ResourceIds.missingFloor),
            telephone ?: appContext.getString(ResourceIds.missingTelephone),
            if (children.isEmpty()) {
                appContext.getString(ResourceIds.noChildren)
            } else {
                // For example, ("Ann", DirectRoad) and ("Ben", NoRoad) give "Ann " plus the
                // direct-road text, then ", Ben " plus the no-road text.
                children.joinToString(", ") { "${it.first} ${describeRoad(it.second)}" }
            },
            sybebexId.toString()
        )
    }

    private fun describeRoad(road: RoadType) : String {
        // Road cases that carry a value pass that value as a string argument into their own
        // resource.
        return when (road) {
            RoadType.DirectRoad -> appContext.getString(ResourceIds.roadDirect)
            RoadType.NoRoad -> appContext.getString(ResourceIds.roadNone)
            RoadType.UnknownRoad -> appContext.getString(ResourceIds.roadUnknown)
            is RoadType.StopsRoad -> appContext.getString(ResourceIds.roadStops, road.value.toString())
            is RoadType.TransfersRoad -> appContext.getString(ResourceIds.roadTransfers, road.value.toString())
            is RoadType.DurationRoad -> appContext.getString(ResourceIds.roadDuration, road.value.toString())
        }
    }

    override fun formatWhen(lastName: String?): String {
        return appContext.getString(
            ResourceIds.calendarTitle,
            lastName ?: appContext.getString(ResourceIds.missingLastName)
        )
    }

    /**
     * The fallback item uses this as its description, so it only has the phone number and the id
     * to show.
     */
    override fun formatCount(telephone: String?, sybebexId: Int): String {
        return appContext.getString(
            ResourceIds.fallbackCalendarDescription,
            telephone ?: appContext.getString(ResourceIds.missingTelephone),
            sybebexId.toString()
        )
    }

    override fun formatPlace(firstName: String?): String {
        return appContext.getString(ResourceIds.fallbackCalendarTitle, firstName ?: appContext.getString(ResourceIds.missingFirstName))
    }
}
