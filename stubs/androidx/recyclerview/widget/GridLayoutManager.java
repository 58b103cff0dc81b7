package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx's GridLayoutManager, which this machine can't reach: a vertical list laid
 * out in rows of spanCount items.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        // No check here; the real GridLayoutManager throws when spanCount is below 1.
        this.spanCount = spanCount;
    }
}
