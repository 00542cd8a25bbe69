/*
 * Makes an observable whose value comes from a suspend block run by a BlockRunner on its own
 * scope. Becoming active calls h on the runner and becoming inactive calls g.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class n<T>(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: suspend l0<T>.() -> Unit
) : p0<T>() {

    private var c: q? = null

    private var b: BlockRunner<T>? = null

    init {
        // A child of any Job in context, so cancelling that outer job cancels the block too; with
        // no Job in context this is a root job.
        val localBlockContext = Job(context[Job])
        // In a context sum the right side wins, so a dispatcher in context overrides
        // Main.immediate, and localBlockContext replaces the Job of context.
        val scope = CoroutineScope(Dispatchers.Main.immediate + context + localBlockContext)
        // Once the runner calls the trailing lambda, b is null and the ?. calls in onActive and
        // onInactive do nothing.
        b = BlockRunner(
            this,
            block,
            timeoutInMs,
            scope
        ) { b = null }
    }

    // Releases the current source, if any, and forgets it.
    internal suspend fun g() {
        c?.a()
        c = null
    }

    override fun onActive() {
        super.onActive()
        b?.h()
    }

    override fun onInactive() {
        super.onInactive()
        b?.g()
    }

}
