// Stand-in for the obfuscated name of androidx.activity.result.contract.ActivityResultContracts.RequestPermission.
package h;

import androidx.activity.result.contract.ActivityResultContracts;

public final class c_2 extends ActivityResultContracts.RequestPermission {
}
