// Stand-in for an obfuscated part of androidx.fragment.app.Fragment.registerForActivityResult: the launcher
// handed out at once, which launches through the one registered when the fragment got attached.
package androidx.fragment.app;

import androidx.activity.result.c_2;

import java.util.concurrent.atomic.AtomicReference;

public final class p_2<I> extends c_2<I> {
    private final AtomicReference<c_2<I>> ref;

    public p_2(AtomicReference<c_2<I>> ref) {
        this.ref = ref;
    }

    @Override
    public void launch(I input) {
        c_2<I> delegate = ref.get();
        if (delegate == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        delegate.launch(input);
    }

    @Override
    public void unregister() {
        c_2<I> delegate = ref.getAndSet(null);
        if (delegate != null) delegate.unregister();
    }
}
