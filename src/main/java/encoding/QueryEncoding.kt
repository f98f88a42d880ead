package encoding

import app.common.AttributionTracker

/**
 * URL-encodes a query key or value as the signature expects ("%20" for spaces, "~" kept); null
 * gives "".
 */
fun String?.encodeQuery(): String = AttributionTracker.encodeQueryValue(this)
