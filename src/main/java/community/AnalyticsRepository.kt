package community

/**
 * Builds the loading row at the end of a community list (the community list view model's
 * loadFactory).
 */
abstract class AnalyticsRepository {
    fun create(): CommunityListItemLoadDataUI = CommunityListItemLoadDataUI()
}
