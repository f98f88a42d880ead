/*
 * Checks that ResponseParcelCreator rebuilds a ConnectionInfo from a parcel made of one outer
 * field that wraps tagged inner fields, and that Result reports success and failure messages. The
 * `field` helper writes each header and fills in the payload size afterwards, so fields can nest
 * and come in any order. The parcel must be rewound to position 0 before the creator reads it.
 */
package app.result

import android.app.Application
import android.os.Binder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseParcelCreatorTest {

    /** Writes a field header with the size given separately, then the payload, then fills in the size. */
    private fun field(parcel: Parcel, id: Int, write: () -> Unit) {
        // The header int keeps all ones in its upper 16 bits and the field id in its lower 16
        // bits. For example, id 3 gives 0xFFFF0003. Kotlin's infix `shl` and `or` group from the
        // left, so the shift happens before the id is merged.
        parcel.writeInt(0xFFFF shl 16 or id)
        val sizeAt = parcel.dataPosition()
        // This placeholder is overwritten once the payload length is known.
        parcel.writeInt(0)
        val start = parcel.dataPosition()
        write()
        val end = parcel.dataPosition()
        // The code jumps back to the placeholder, writes the payload length, then returns to the
        // end so the next field starts after this payload. A nested call writes inside `write()`,
        // so the outer size also counts the inner headers.
        parcel.setDataPosition(sizeAt)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    @Test
    fun readsKnownFieldsInAnyOrderAndSkipsUnknownOnes() {
        val parcel = Parcel.obtain()
        val binder = Binder()
        field(parcel, 0x4F45) {
            field(parcel, 3) { parcel.writeInt(1) }
            // The creator must step past id 9 using only its size; no field of ConnectionInfo is
            // expected to hold it.
            field(parcel, 9) { parcel.writeString("ignored") }
            field(parcel, 1) { parcel.writeString("com.example.caller") }
            field(parcel, 2) { parcel.writeStrongBinder(binder) }
        }
        parcel.setDataPosition(0)

        // The creator returns a general type, so the result is cast to ConnectionInfo before its
        // fields are read.
        val info = ResponseParcelCreator().createFromParcel(parcel) as ConnectionInfo
        assertEquals("com.example.caller", info.name)
        assertEquals(binder, info.binder)
        assertTrue(info.firstFlag)
        // No field was written for the second flag, so it keeps its default of false.
        assertFalse(info.secondFlag)
        // `newArray` only has to allocate an array of the requested length.
        assertEquals(3, ResponseParcelCreator().newArray(3).size)
        parcel.recycle()
    }

    @Test
    fun failureCarriesItsMessage() {
        val result = Result.failure("no match")
        assertFalse(result.success)
        assertEquals("no match", result.getErrorMessage())
        assertNull(Result.SUCCESS.getErrorMessage())
        assertTrue(Result.SUCCESS.success)
    }
}
