package network

/**
 * One query parameter; the key and value are encoded when the URL and the signature are built.
 */
data class QueryParam(val key: String, val value: String?)
