/*
 * Holds one download's URL, headers, MIME type and length; every field is nullable.
 */
package app.ui

data class DownloadParam(
    val url: String?,
    val userAgent: String?,
    val contentDisposition: String?,
    val mimeType: String?,
    val contentLength: Long?
)
