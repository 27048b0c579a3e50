@file:JvmName("CursorExtensionsKt")

package com.mivatix.lib.base.extensions

import android.database.Cursor
import io.reactivex.Flowable
import util.ErrorReporter

fun Cursor.asFlowable(): Flowable<Cursor>? {
    val count = this.count
    // A negative count is reported and yields null.
    if (count < 0) {
        ErrorReporter.reportIllegalArgument("count >= 0 required but it was $count")
        return null
    }
    val flowable = when (count) {
        0 -> Flowable.empty<Int>()
        1 -> Flowable.just(0)
        else -> {
            val lastIndex = count - 1
            if (lastIndex > Integer.MAX_VALUE) {
                ErrorReporter.reportIllegalArgument("Integer overflow")
                return null
            }
            Flowable.range(0, count)
        }
    }
    // each index moves the cursor to that row; the action passed last closes the cursor
    val rows = flowable.map { index: Int ->
        this.moveToPosition(index)
        // The same cursor object is returned for every index, positioned at that row.
        this
    }
    return rows.doFinally { this.close() }
}

/**
 * Header joined with ", ", rows with ","; id,name with rows 1,a and 2,b gives "id,
 * name\n1,a\n2,b". Closes the cursor.
 */
fun Cursor.dump(): String {
    val dump = mutableListOf<String>()
    dump.add(this.columnNames.joinToString())
    forEach {
        val rowDump = (0 until this@dump.columnCount).joinToString(",", transform = this@dump::getString)
        dump.add(rowDump)
    }
    return dump.joinToString("\n")
}

/**
 * Runs a function on each item in a [Cursor].
 *
 * Iterates through each item in [Cursor] and upon completion calls [Cursor.close].
 *
 * If you don't want to close [Cursor] pass [autoClose] = false.
 */
fun Cursor.forEach(
        autoClose: Boolean = true,
        operation: Cursor.() -> Unit = {}
) {
    // Resets the position so iteration starts at the first row whatever was read before.
    this.moveToPosition(-1)
    while (this.moveToNext()) {
        operation.invoke(this)
    }
    if (autoClose) this.close()
}

/**
 * Maps each item of a [Cursor] to a map function.
 */
fun <T> Cursor.map(operation: Cursor.() -> T): List<T> {
    // Does not close the cursor; a count of zero gives an empty list.
    val count = this.count
    return mutableListOf<T>().also { array ->
        repeat(count) {
            this.moveToPosition(it)
            array.add(operation.invoke(this))
        }
    }
}
