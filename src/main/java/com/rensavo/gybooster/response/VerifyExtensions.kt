package com.rensavo.gybooster.response

/** True when this object is present and passes its own isVerified. */
@JvmName("verifySelf")
fun Verifiable?.verify(): Boolean = verify(this)

/** Keeps the verified items; [onFailed] is called for each dropped one. */
fun <T : Verifiable> List<T>.removeVerifyFailed(onFailed: (T) -> Unit): List<T> =
    removeVerifyFailed(this as Collection<T>, object : OnVerifyListener<T> {
        override fun onVerifyFailed(t: T) = onFailed(t)
    })

fun <T : Verifiable> Collection<T>.removeArrayListVerifyFailed(onFailed: (T) -> Unit): ArrayList<T> =
    removeArrayListVerifyFailed(this, object : OnVerifyListener<T> {
        override fun onVerifyFailed(t: T) = onFailed(t)
    })
