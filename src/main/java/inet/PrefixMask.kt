package inet

import java.net.InetAddress

/** The number of leading one bits of a netmask, e.g. 255.255.255.0 gives 24. */
fun prefixLength(mask: InetAddress): Int {
    var length = 0
    for (byte in mask.address) {
        val bits = Integer.numberOfLeadingZeros((byte.toInt() and 0xff).inv() shl 24).coerceAtMost(8)
        length += bits
        if (bits < 8) break
    }
    return length
}

/** Clears, in place, every bit of this address after the first [prefix] bits. */
fun ByteArray.applyPrefixMask(prefix: Int) {
    for (i in indices) {
        val keep = (prefix - i * 8).coerceIn(0, 8)
        this[i] = (this[i].toInt() and (0xff shl (8 - keep))).toByte()
    }
}
