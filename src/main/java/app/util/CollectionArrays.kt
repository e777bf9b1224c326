/*
 * Copies a collection's elements into an array. The array is sized from size(), and copying
 * follows the iterator: the array grows by about half when the iterator yields more elements and
 * is trimmed when it yields fewer. The second method fills the caller's array when it is large
 * enough.
 */
package app.util

import java.util.Arrays

public object CollectionArrays {
    /**
     * A shared empty array returned for empty collections.
     */
    @JvmField
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    /**
     * Returns an array containing all of the elements in the collection.
     */
    @JvmStatic
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val it = collection.iterator()
        // The iterator is checked as well, because it may have no elements even when size() was
        // not zero.
        if (!it.hasNext()) {
            return EMPTY_ARRAY
        }
        var a = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            a[i++] = it.next()
            if (i == a.size) {
                if (!it.hasNext()) {
                    return a
                }
                // Grows by roughly 1.5 times: with i = 10, 31 ushr 1 gives 15.
                var newLen = (i * 3 + 1) ushr 1
                // overflow-conscious code
                if (newLen <= i) {
                    if (i < Int.MAX_VALUE - 2) {
                        newLen = Int.MAX_VALUE - 2
                    } else {
                        throw OutOfMemoryError()
                    }
                }
                a = Arrays.copyOf(a, newLen)
            } else if (!it.hasNext()) {
                // If the iterator yields fewer elements than the array holds, the array is trimmed
                // to exactly i.
                return Arrays.copyOf(a, i)
            }
        }
    }

    /**
     * Returns an array containing all of the elements in the collection;
     * the runtime type of the returned array is that of the given array.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> toObjectArrayInto(collection: Collection<*>, a: Array<T?>): Array<T?> {
        val size = collection.size
        if (size == 0) {
            // An empty result still sets slot 0 of the caller's array to null.
            if (a.size > 0)
                a[0] = null
            return a
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (a.size > 0)
                a[0] = null
            return a
        }
        var array = a
        if (size > a.size) {
            // Reflection keeps the runtime component type of the caller's array.
            val dummy = java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<T?>
            array = dummy
        }
        var i = 0
        while (true) {
            array[i++] = it.next() as T
            if (i == array.size) {
                if (!it.hasNext()) {
                    return array
                }
                var newLen = (i * 3 + 1) ushr 1
                // overflow-conscious code
                if (newLen <= i) {
                    if (i < Int.MAX_VALUE - 2) {
                        newLen = Int.MAX_VALUE - 2
                    } else {
                        throw OutOfMemoryError()
                    }
                }
                array = Arrays.copyOf(array, newLen)
            } else if (!it.hasNext()) {
                if (array === a) {
                    // The null after the last element marks where the copied elements end.
                    a[i] = null // termination
                    return a
                } else {
                    return Arrays.copyOf(array, i)
                }
            }
        }
    }
}
