package app.community.item2

/** The error row factory that the community module binds. */
class LocationRepositoryImpl : ConfigFactory()
