/*
 * Copies a collection into an array in the manner of Java's Collection.toArray: a fills a plain
 * Any array, while b reuses the caller's array or allocates one of its component type. Both size
 * the array from collection.size but go by the iterator, growing by about half when it yields more
 * and trimming when it yields fewer.
 */
@file:JvmName("d")

package l.o.c

@JvmField
val a = emptyArray<Any?>()


fun a(collection: Collection<*>): Array<Any?> {
    var r: Array<Any?> = a
    val size: Int = collection.size
    // An empty collection yields the shared empty array, never a new one.
    if (size==0) return r

    val it: Iterator<Any?> = collection.iterator()
    if (!it.hasNext()) return r

    r = arrayOfNulls(size)

    var i=0
    while (true) {
        r[i++] = it.next()

        if (i >= r.size) {
            if (!it.hasNext()) return r

            val oldSize = i

            // Growth example: a full array of 10 grows to (31 ushr 1) = 15. If that arithmetic
            // overflows, the size is capped at Int.MAX_VALUE-2.
            var newSize: Int = ((oldSize*3+1) ushr 1)

            if (newSize <= oldSize) newSize = if (oldSize >= Int.MAX_VALUE-2)
                throw OutOfMemoryError() else Int.MAX_VALUE-2

            r = r.copyOf(newSize)
        }
        else if (!it.hasNext()) return r.copyOf(i)
    }
}


fun b(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
    val size: Int = collection.size
    if (size==0) {
        if (os.isNotEmpty()) os[0]=null
        return os
    }

    val it: Iterator<Any?> = collection.iterator()
    if (!it.hasNext()) {
        if (os.isNotEmpty()) os[0]=null
        return os
    }

    var r: Array<Any?>
    if (size<=os.size) {
        r = os
    } else {
        @Suppress("UNCHECKED_CAST")
        r = (java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>?)!!
    }

    var i=0
    while (true) {
        r[i++] = it.next()

        if (i >= r.size) {
            if (!it.hasNext()) return r

            val oldSize = i

            var newSize: Int = ((oldSize*3+1) ushr 1)
            if (newSize <= oldSize) {
                newSize = if (oldSize >= Int.MAX_VALUE-2)
                    throw OutOfMemoryError() else Int.MAX_VALUE-2
            }

            r = r.copyOf(newSize)
        }
        else if (!it.hasNext()) {
            // When the caller's array held everything, the slot after the last element is set to
            // null, marking the end as toArray(T[]) requires.
            if (r===os) {
                os[i]=null
                return os
            }

            return r.copyOf(i)
        }
    }
}
