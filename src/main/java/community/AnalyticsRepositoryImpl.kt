package community

class AnalyticsRepositoryImpl : AnalyticsRepository()
