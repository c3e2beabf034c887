@file:JvmName("ResultBox")

package values

/** Boxes a finished value as a kotlin.Result, which Java cannot construct. */
fun box(value: Any?): Any = Result.success(value)
