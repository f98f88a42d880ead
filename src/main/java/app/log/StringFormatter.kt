package app.log

/**
 * Small string helpers of the share and result code: three-part concatenation, and the check of a
 * share platform name before it is mapped to an event type (null or blank is an
 * IllegalArgumentException, which the caller treats as "nothing to report").
 */
object StringFormatter {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun parse(name: String?): String {
        require(!name.isNullOrBlank()) { "no platform" }
        return name
    }
}
