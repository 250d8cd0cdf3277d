/*
 * Holds an immutable coroutine context as a left-leaning chain: each node stores its newest
 * element, and left holds everything added before it, ending in a plain element. Lookup, removal,
 * folding and equality all walk this chain from the newest element toward the oldest. No node is
 * changed after creation, so minusKey builds new nodes instead of editing old ones.
 */
package l.m

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Persistent context consisting of a [left] context and an [element] context
 * that are folded recursively into a single context when operated upon.
 *
 * The [left] context is a [CoroutineContext] and may recursively eventually be a [c].
 */
internal class c(
    val left: CoroutineContext,
    val element: Element
) : CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean {
        if ((this === other))
        {
            return true
        }
        if ((other !is c))
        {
            return false
        }
        // Two chains can only be equal if they hold the same number of elements; after that, every
        // element here must also be found by its key in other.
        if ((other.b() != b()))
        {
            return false
        }

        var current : c = this

        while (true){
            val currentElement = current.element
            if ((other.get(currentElement.key) != currentElement))
            {
                return false
            }

            val leftElement = current.left

            if (leftElement !is c) {
                // A left that is not a c is the chain's last single element. minusKey keeps this
                // true by returning the bare element instead of building a c on
                // EmptyCoroutineContext.
                val leftElement = leftElement as Element
                return other.get(leftElement.key) == leftElement
            }

            current = leftElement
        }
    }

    // Number of elements in the chain of nested contexts.
    fun b() : Int  {
        // Starts at 2 because this node's element and the final non-c left each count once. For
        // example, c(c(e1, e2), e3) counts 2, then 3 after one step.
        var count = 2
        var cur  = this.left
        while (true){
             if (cur is c) {
                count++
                cur = cur.left
            }
            else {
                return count
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element.get(key)?.let { return it }
            val next = cur.left
            if (next is c) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node's element has the key, removing it just means returning left. Otherwise the
        // removal is pushed into left, and this node is rebuilt only if something changed.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Collapses to the bare element rather than wrapping an empty left.
            newLeft === EmptyCoroutineContext -> element
            else -> c(newLeft, element)
        }
    }


    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.length == 0) {
            element.toString()
        } else {
            "$acc, $element"
        }
    } + "]"

}
