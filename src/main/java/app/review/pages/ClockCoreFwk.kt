package app.review.pages

/** The clock the core Koin module binds (one per consumer); nothing in this part reads it yet. */
interface ClockCoreFwk

class ClockImpl : ClockCoreFwk
