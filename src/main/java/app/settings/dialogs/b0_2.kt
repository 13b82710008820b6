/*
 * Replays a fixed list as a flow: every call of e emits each value in list order and then returns
 * ta.i_2.a.
 */
package app.settings.dialogs

/** A cold flow of the values it was built with; e emits them in order into the collector. */
class b0_2(private val values: List<Any?>) : qb.b_2 {
    override suspend fun e(collector: qb.c_2): Any? {
        for (value in values) collector.emit(value)
        return ta.i_2.a
    }
}
