package timing

import java.util.concurrent.TimeUnit

/** The time unit that a helper counts in. */
class TimeUnitHolder(@JvmField val timeUnit: TimeUnit)
