/*
 * Pairs a mode type with the fragment that asked for it, parked on the boost service while a
 * running boost stops for a mode switch.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public final class BoostRequest {
    public final String accType;
    public final Fragment fragment;

    public BoostRequest(String str, Fragment fragment) {
        this.accType = str;
        this.fragment = fragment;
    }
}
