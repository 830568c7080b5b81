package app.datetime

/** The prompt module's date renderer (ContextDateRenderer); nothing reads it yet. */
abstract class DateRenderer
