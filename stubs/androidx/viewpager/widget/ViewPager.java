package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.legacy.app.FragmentPagerAdapter;

/**
 * Stand-in for androidx's ViewPager, which this machine can't reach: it shows the adapter's
 * first page, added through the adapter's fragment manager into this view.
 */
public class ViewPager extends FrameLayout {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        if (adapter.getCount() > 0) {
            // Only page 0 is ever added, with no swiping or neighbour pages, unlike ViewPager.
            adapter.fragmentManager.beginTransaction().add(getId(), adapter.getItem(0)).commitNow();
        }
    }
}
