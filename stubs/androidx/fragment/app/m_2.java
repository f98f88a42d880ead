// Stand-in for the obfuscated name of androidx.fragment.app.Fragment (fragment, an AAR on Google's repository
// only). Fragment extends it, so every fragment is also an m_2; p0 = startActivityForResult.
package androidx.fragment.app;

import android.content.Intent;

public abstract class m_2 {
    /** startActivityForResult */
    public abstract void p0(Intent intent, int requestCode);
}
