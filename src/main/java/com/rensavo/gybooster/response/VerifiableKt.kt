/*
 * Top-level verify overloads define what valid means. A string must be non-null and non-empty, and
 * a Verifiable must be non-null with isVerified true. List and vararg forms need every element to
 * pass. The remove functions filter a collection with these checks, call the optional listener
 * once for each failing item, and return a List, Set or ArrayList. The JvmName fixes the class
 * name Java callers see.
 */
@file:JvmName("VerifiableKt")

package com.rensavo.gybooster.response

fun verify(s: String?): Boolean {
    return !(s.isNullOrEmpty())
}

/**
 * A null list fails, but an empty list passes because the loop never runs.
 */
fun verify(list: List<String>?): Boolean {
    if (null == list) {
        return false
    }
    for (item in list) {
        if (!verify(item)) {
            return false
        }
    }
    return true
}

fun verify(verifiable: Verifiable?): Boolean {
    return verifiable?.isVerified() ?: false
}

fun verify(vararg data: Verifiable?): Boolean {
    // Unlike an empty list, an empty vararg fails, so a call with no arguments returns false.
    if (data.isEmpty()) {
        return false
    }
    data.forEach {
        if (!verify(it)) {
            return false
        }
    }
    return true
}

fun verify(vararg data: String?): Boolean {
    if (data.isEmpty()) {
        return false
    }
    data.forEach {
        if (!verify(it)) {
            return false
        }
    }
    return true
}

fun <T : Verifiable> removeVerifyFailed(collection: Collection<T>, listener: OnVerifyListener<T>?): List<T> {
    return collection.filter {
        val isValid = verify(it)
        if (!isValid) {
            listener?.onVerifyFailed(it)
        }
        isValid
    }
}

// Only reports the items that fail verification; the list itself is left unchanged.
fun <T : Verifiable> removeVerifyFailed(list: List<T>, listener: OnVerifyListener<T>?) {
    for (item in list) {
        if (!verify(item) && listener != null) {
            listener.onVerifyFailed(item)
        }
    }
}

fun <T : Verifiable> removeVerifyFailedInSet(collection: Collection<T>, listener: OnVerifyListener<T>?): Set<T> {
    // Filtering runs first, so the listener fires for every failed element, duplicates included.
    // The HashSet then collapses equal survivors by equals and hashCode.
    return HashSet(collection.filter {
        val isValid = verify(it)
        if (!isValid) {
            listener?.onVerifyFailed(it)
        }
        isValid
    })
}

fun <T : Verifiable> removeArrayListVerifyFailed(collection: Collection<T>, listener: OnVerifyListener<T>?): ArrayList<T> {
    return collection.filterTo(arrayListOf()) {
        val isValid = verify(it)
        if (!isValid) {
            listener?.onVerifyFailed(it)
        }
        isValid
    }
}

fun removeStringVerifyFailed(collection: Collection<String>, listener: OnVerifyListener<String>?): List<String> {
    return collection.filter {
        val isValid = verify(it)
        if (!isValid) {
            listener?.onVerifyFailed(it)
        }
        isValid
    }
}
