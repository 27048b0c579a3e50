package openutil

import java.io.File
import java.io.StringReader
import java.util.Properties
import java.util.zip.ZipFile

/**
 * Reads the channel id written into an APK's zip comment as a "channelNo" property.
 */
object ChannelReader {
    @JvmStatic
    fun readChannelId(apk: File): String? {
        val comment = ZipFile(apk).use { it.comment } ?: return null
        val properties = Properties()
        properties.load(StringReader(comment))
        return properties.getProperty("channelNo")
    }
}
