package app.community.item

class NotificationRepositoryImpl : NotificationRepository()
