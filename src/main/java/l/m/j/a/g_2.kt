package l.m.j.a

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Continuation base: each resume runs the state machine step [i] with the resumed value (a failure
 * is thrown instead) and hands what it returns to [completion], unless the step suspended again.
 */
abstract class g_2(private val completion: Continuation<Any?>) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion.context

    abstract fun i(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // getOrThrow rethrows a failed resume, so i only sees success values. The failure
            // reaches completion through the catch.
            val value = i(result.getOrThrow())
            // completion is not resumed now; a later resumeWith on this continuation finishes the
            // step.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (failure: Throwable) {
            Result.failure(failure)
        }
        completion.resumeWith(outcome)
    }
}
