/*
 * Turns a Throwable into a new exception by calling a stored reflected constructor, with the
 * arguments chosen by kind. The cause is passed either as a constructor argument or afterwards
 * through initCause. Every reflective call, cast and initCause runs inside runCatching, so any
 * failure yields null, while an unknown kind throws.
 */
package unnamed

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

// Builds a new exception from a reflected constructor wrapping the given one;
// kind selects the constructor's parameters. Returns null when construction fails.
class ExceptionFactory : Lambda<Throwable?>, (Throwable) -> Throwable?
{
    @JvmField
    val kind: Int
    @JvmField
    val constructor: Any



    /**
     * The arity of 1 given to Lambda matches the single Throwable parameter of invoke.
     */
    public constructor(kind: Int, constructor: Any) : super(1) {
        this.kind = kind
        this.constructor = constructor
    }

    override public fun invoke(value: Throwable): Throwable? {
        // Kind 0 passes (message, cause), kind 1 passes (cause), kind 2 passes (message) and then
        // sets the cause, and kind 3 passes no arguments and then sets the cause.
        val res: Throwable? = when (kind) {
            0 -> runCatching {
                (this.constructor as Constructor<*>).newInstance(value.message, value) as Throwable
            }.getOrNull()
            1 -> runCatching {
                (this.constructor as Constructor<*>).newInstance(value) as Throwable
            }.getOrNull()
            2 -> runCatching {
                val instance = (this.constructor as Constructor<*>).newInstance(value.message) as Throwable
                // initCause throws if the cause is already set, and runCatching turns that into
                // null.
                instance.initCause(value)
                instance
            }.getOrNull()
            3 -> runCatching {
                val instance = (this.constructor as Constructor<*>).newInstance() as Throwable
                instance.initCause(value)
                instance
            }.getOrNull()
            else -> throw NullPointerException()
        }
        return res
    }
}
