package l.m.i

import kotlin.coroutines.Continuation
import l.m.j.a.g_2

/**
 * Continuation that runs [h_3] on [i] when first resumed and passes the
 * result through when resumed the second time.
 */
@Suppress("UNCHECKED_CAST")
class b<in T>(
    private val g: kotlin.coroutines.Continuation<T>,
    uncompleted: kotlin.coroutines.Continuation<T>,
    private val h_3: (T, kotlin.coroutines.Continuation<T>) -> Any?,
    private val i: T
) : g_2(
    uncompleted as kotlin.coroutines.Continuation<Any?>
) {
    /**
     * 0 means not started, 1 means h_3 has been called, and 2 means done; resuming again throws.
     */
    private var f = 0

    override fun i(result: Any?): Any? {
        when (f) {
            0 -> {
                f = 1
                h.g.a.c.a.d0(result)
                // h_3 receives this continuation, so its later resume arrives in state 1 and is
                // returned unchanged.
                return h_3(i, this)
            }
            1 -> {
                f = 2
                h.g.a.c.a.d0(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
