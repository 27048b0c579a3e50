package openutil

/**
 * The open SDK's server-side settings; 0 means unset.
 */
interface SdkSettings {
    fun getInt(key: String): Int
}
