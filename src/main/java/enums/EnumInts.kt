package enums

/**
 * Enums kept as ints 1..n: the values of an n-entry enum, and the ordinal of one value.
 */
object EnumInts {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
