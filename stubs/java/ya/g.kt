package ya

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Stand-in for kotlinx's flow block (the suspend-lambda base behind `flow { }`): invoked as eb.p_2
 * with a collector and a continuation, it runs the block with that collector as receiver.
 */
class g(private val block: suspend qb.c_2.() -> Unit) : eb.p_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(p1 as qb.c_2, p2 as Continuation<Unit>)
}
