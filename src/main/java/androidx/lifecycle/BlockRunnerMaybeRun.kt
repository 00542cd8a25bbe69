/*
 * Runs the block on a LiveDataScopeImpl built from the scope's context, then calls onDone.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> BlockRunner<T>.c(validScope: CoroutineScope) {
    val requestObserver = LiveDataScopeImpl(liveData, validScope.coroutineContext)
    this.block(requestObserver)
    this.onDone.invoke()
}
