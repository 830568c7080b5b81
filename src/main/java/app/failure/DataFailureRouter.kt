package app.failure

/**
 * The app-side handler that createKoinApp puts in every repository's failure chain; it turns the
 * HTTP gate failures into the matching screens.
 */
interface DataFailureRouter : ErrorHandler
