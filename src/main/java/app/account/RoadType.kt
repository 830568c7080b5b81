package app.account

/**
 * How a road is labelled: none, unknown or direct, or a number of stops, transfers or a duration.
 */
sealed class RoadType {
    object NoRoad : RoadType()
    object UnknownRoad : RoadType()
    object DirectRoad : RoadType()
    data class StopsRoad(val value: Int) : RoadType()
    data class TransfersRoad(val value: Int) : RoadType()
    data class DurationRoad(val value: Int) : RoadType()
}
