/*
 * Sealed, so every subclass is declared in this package and module, and each one is Parcelable.
 */
package app.size

import android.os.Parcelable

sealed class Size : Parcelable
