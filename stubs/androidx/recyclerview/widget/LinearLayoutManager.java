package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx's LinearLayoutManager, which this machine can't reach: it tells the
 * RecyclerView stand-in its orientation and whether to lay the items out in reverse.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // No check here; the real LinearLayoutManager throws on an invalid orientation.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
