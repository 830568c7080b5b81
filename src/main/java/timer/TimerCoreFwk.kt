package timer

/** The timer the core Koin module binds (one per consumer); nothing in this part reads it yet. */
interface TimerCoreFwk

class TimerImpl : TimerCoreFwk
