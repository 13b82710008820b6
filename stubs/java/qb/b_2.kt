package qb

/**
 * Stand-in for kotlinx's Flow, a cold flow: e collects it into the collector and returns when
 * done.
 */
interface b_2 {
    suspend fun e(collector: c_2): Any?
}
