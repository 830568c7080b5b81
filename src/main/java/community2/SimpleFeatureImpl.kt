package community2

/**
 * Concrete list state factory with no overrides (the di15 NoDepsFactory binding).
 */
class SimpleFeatureImpl : CommunityPreferencesStore()
