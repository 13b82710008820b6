package qb

/** The collector a flow emits into (kotlinx FlowCollector shape). */
interface c_2 {
    suspend fun emit(value: Any?)
}
