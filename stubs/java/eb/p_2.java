package eb;

import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Kotlin's compiled suspend lambda: a suspend block of one argument, invoked as
 * (argument, continuation) (Kotlin's compiled suspend lambda shape: Function2 marked
 * SuspendFunction).
 */
public interface p_2 extends Function2<Object, Object, Object>, SuspendFunction {
}
