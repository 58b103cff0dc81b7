package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for androidx's RecyclerView, which this machine can't reach: a small scrolling list
 * that creates and binds a holder for every adapter position, laid out in the manager's
 * orientation (in rows of its span count), and does so again on notifyDataSetChanged().
 */
public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    void rebuild() {
        // Every rebuild discards all item views, so nothing is recycled, unlike RecyclerView,
        // which reuses its holders.
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.orientation == HORIZONTAL;
        ViewGroup scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout items = new LinearLayout(getContext());
        items.setOrientation(layoutManager.orientation);
        scroller.addView(items);
        addView(scroller);
        LinearLayout row = items;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (layoutManager.spanCount > 1 && position % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(horizontal ? VERTICAL : HORIZONTAL);
                items.addView(row, layoutManager.reverseLayout ? 0 : -1);
            }
            View itemView = adapter.createAndBind(row, position);
            row.addView(itemView, layoutManager.reverseLayout ? 0 : -1);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        View createAndBind(ViewGroup parent, int position) {
            // Always viewType 0 here, whereas the real adapter asks getItemViewType for each
            // position.
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                // This rebuilds at once, unlike RecyclerView, which defers the work to its next
                // layout pass.
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
        boolean reverseLayout;
    }
}
