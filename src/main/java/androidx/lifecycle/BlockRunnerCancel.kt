/*
 * Waits out the timeout, then cancels and drops the job if still unobserved.
 */
package androidx.lifecycle

import kotlinx.coroutines.delay

internal suspend fun <T> BlockRunner<T>.b() {
    delay(this.timeout)
    if (!liveData.hasActiveObservers()) {
        runningJob?.cancel()
        runningJob = null
    }
}
