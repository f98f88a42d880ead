/*
 * Reports the app's primary locale as a language_country string, with Chinese script subtags
 * mapped to fixed region codes.
 */
package app.bridge

import android.os.Build
import androidx.core.os.LocaleListCompat

object LocaleUtil {
    private val traditionalChineseLocales = listOf("zh_TW", "zh_HK", "zh_MO")
    private val simplifiedChineseLocales = listOf("zh_CN", "zh_SG")

    @JvmStatic
    val appLocale: String
        get() {
            val configuration = appContext.resources.configuration
            val locales: LocaleListCompat
            // API 24 and above expose a locale list, and older versions only a single locale. It
            // is wrapped so both paths read index 0 the same way.
            if (Build.VERSION.SDK_INT >= 24) {
                locales = LocaleListCompat.wrap(configuration.locales)
            } else {
                @Suppress("DEPRECATION")
                locales = LocaleListCompat.create(configuration.locale)
            }
            val locale = locales.get(0)!!
            val script = locale.script
            // Script takes priority over region: zh-Hant-TW gives "zh_HK", while en-US gives
            // "en_US". A locale with no country gives a trailing underscore, e.g. "en_".
            return when (script) {
                "Hans" -> "zh_CN"
                "Hant" -> "zh_HK"
                else -> "${locale.language}_${locale.country}"
            }
        }
}
