// Stand-in for the Facebook SDK's share result callback (obfuscated r4.o_2): takes the result of
// its request code.
package r4;

import android.content.Intent;

public final class o_2 implements g4.e_2.a_2 {
    public final int requestCode;
    public final s3.f_2<?> callback;

    public o_2(int requestCode, s3.f_2<?> callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return true;
    }
}
