// Stand-in for androidx.core.os.LocaleListCompat (core, an AAR on Google's repository only) over the platform
// android.os.LocaleList.
package androidx.core.os;

import android.os.LocaleList;

import java.util.Locale;

/**
 * The library class also has forLanguageTags, toLanguageTags and getEmptyLocaleList, which this
 * stub lacks.
 */
public final class LocaleListCompat {
    private final LocaleList list;

    private LocaleListCompat(LocaleList list) {
        this.list = list;
    }

    public static LocaleListCompat wrap(LocaleList list) {
        return new LocaleListCompat(list);
    }

    public static LocaleListCompat create(Locale... locales) {
        return new LocaleListCompat(new LocaleList(locales));
    }

    public Locale get(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public Object unwrap() {
        return list;
    }
}
