package androidx.legacy.app;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Stand-in for androidx's FragmentPagerAdapter for the framework's fragments, which this machine
 * can't reach: getCount() is the page count and getItem gives the fragment for a page, which the
 * pager adds through the fragment manager.
 */
public abstract class FragmentPagerAdapter {
    /**
     * Public here; the real adapter keeps its manager private.
     */
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);
}
