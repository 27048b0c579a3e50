package openconfig

/**
 * Options of the next QQ login: OEM login and the channels it reports.
 */
object LoginOptions {
    @JvmField
    var oemLogin = false

    @JvmField
    var installChannel: String? = null

    @JvmField
    var registerChannel: String? = null

    @JvmField
    var businessId: String? = null
}
