package standin

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Idles the main looper in short steps until [value] gives a non-null result (an exception counts as not yet), failing after [seconds]. */
fun <T> waitFor(what: String, seconds: Int = 8, value: () -> T?): T {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        runCatching(value).getOrNull()?.let { return it }
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Idles the main looper until [check] holds, failing after [seconds]. */
fun waitUntil(what: String = "the expected state", seconds: Int = 5, check: () -> Boolean) {
    waitFor(what, seconds) { check().takeIf { it } }
}
