// Stand-in for androidx.viewpager2.widget.ViewPager2 (an AAR on Google's repository only): shows one page of
// its RecyclerView.Adapter at a time; a horizontal fling or setCurrentItem moves to another page and tells the
// OnPageChangeCallbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which lays its pages out in a RecyclerView, this stub holds one page in a
 * FrameLayout and builds a fresh ViewHolder for each page it shows, with no recycling; the page
 * changes only on a fling, never by dragging.
 */
public final class ViewPager2 extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;

    /** Told of page changes. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private final FrameLayout page;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final GestureDetector gestures;
    private RecyclerView.Adapter<?> adapter;
    /**
     * Starts at -1 when there is no adapter, whereas the library's getCurrentItem gives 0.
     */
    private int currentItem = RecyclerView.NO_POSITION;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            showPage(count == 0 ? RecyclerView.NO_POSITION : Math.max(0, Math.min(currentItem, count - 1)), true);
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new FrameLayout(context);
        addView(page);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                setCurrentItem(currentItem + (velocityX < 0 ? 1 : -1), true);
                return true;
            }
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter<?> newAdapter) {
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = newAdapter;
        currentItem = RecyclerView.NO_POSITION;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            if (adapter.getItemCount() > 0) showPage(0, false);
        } else {
            page.removeAllViews();
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll flag is ignored and the page switches at once; only onPageSelected fires,
     * never the onPageScrolled or onPageScrollStateChanged calls the library makes.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) return;
        showPage(item, false);
    }

    private void showPage(int item, boolean rebind) {
        boolean changed = item != currentItem;
        currentItem = item;
        page.removeAllViews();
        if (item == RecyclerView.NO_POSITION) return;
        RecyclerView.ViewHolder holder = bind(adapter, page, item);
        page.addView(holder.itemView);
        if (changed) {
            for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                callback.onPageSelected(item);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <VH extends RecyclerView.ViewHolder> RecyclerView.ViewHolder bind(RecyclerView.Adapter<VH> adapter, ViewGroup parent, int position) {
        VH holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each ACTION_DOWN went through onInterceptTouchEvent already; the detector sees every event once.
        boolean handled = event.getActionMasked() == MotionEvent.ACTION_DOWN || gestures.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        page.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(page.getMeasuredWidth(), widthMeasureSpec),
                getDefaultSize(page.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        page.layout(0, 0, r - l, b - t);
    }
}
