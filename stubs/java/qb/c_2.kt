package qb

/** Stand-in for kotlinx's FlowCollector, the collector a flow emits into. */
interface c_2 {
    suspend fun emit(value: Any?)
}
