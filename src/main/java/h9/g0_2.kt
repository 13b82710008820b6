package h9

/** A collector that hands each value on to the downstream collector it wraps. */
class g0_2(private val downstream: qb.c_2) : qb.c_2 {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
