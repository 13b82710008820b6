package h9

/**
 * Stand-in for a kotlinx flow operator's collector: it hands each value on to the downstream
 * collector it wraps.
 */
class g0_2(private val downstream: qb.c_2) : qb.c_2 {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
