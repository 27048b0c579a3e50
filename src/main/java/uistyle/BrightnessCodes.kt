package uistyle

/**
 * Decodes a Flutter Brightness name: 1 for light, 2 for dark.
 */
object BrightnessCodes {
    @JvmStatic
    fun fromName(name: String): Int {
        return when (name) {
            "Brightness.light" -> 1
            "Brightness.dark" -> 2
            else -> throw NoSuchFieldException("No such Brightness: " + name)
        }
    }
}
