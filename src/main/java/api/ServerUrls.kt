package api

/**
 * Where the app's server is. The base URL is a setting: the system property "api.base.url" (the
 * start script and tests point it at this machine) or the field below; it defaults to a server
 * on this machine. The web pages (feedback, agreements, messages) are served from the same base.
 */
object ServerUrls {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080"

    @JvmField
    var baseUrlSetting: String = System.getProperty("api.base.url") ?: DEFAULT_BASE_URL

    /** Scheme and host of the API, without a trailing slash (paths start with "/v1/"). */
    @JvmStatic
    fun apiBaseUrl(): String = baseUrlSetting.trimEnd('/')

    @JvmStatic
    fun baseUrl(): String = apiBaseUrl()

    @JvmStatic
    fun getFeedbackUrl(): String = baseUrl() + "/feedback"
}
