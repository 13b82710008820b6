package qb

/** A cold flow (kotlinx Flow shape): e collects it into the collector and returns when done. */
interface b_2 {
    suspend fun e(collector: c_2): Any?
}
