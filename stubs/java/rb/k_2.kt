package rb

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Stand-in for kotlinx's SafeCollector, the collector a flow block emits into: passes each value
 * on while emitted from the collecting coroutine, and refuses emits once released.
 */
class k_2(private val collector: qb.c_2, private val collectContext: CoroutineContext) : qb.c_2 {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released && coroutineContext == collectContext) { "Flow invariant is violated: emission from another coroutine or after completion" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
