/*
 * Writes the device's public IP to the feedback log: it asks one of two services, chosen at
 * random, and logs the first line of the response after a fixed label.
 */
package app.ui

import app.bridge.FeedbackLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.Random

object PublicIpFetcher : () -> Unit {
    override fun invoke() {
        val stringBuilder = StringBuilder("公网IP：")

        val urlStrings = arrayOf(
            "https://api.ipify.org", "https://checkip.amazonaws.com"
        )

        val random = Random()
        val randomIndex = random.nextInt(urlStrings.size)

        // On IOException the stack trace is printed and the log gets the label alone; the read
        // blocks the calling thread.
        val ip: String = try {
            val url = URL(urlStrings[randomIndex])
            BufferedReader(InputStreamReader(url.openStream())).use { it.readLine() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }

        stringBuilder.append(ip)

        FeedbackLogger.writeLog(stringBuilder.toString())
    }
}
