/*
 * Pager adapter that reports the page count given at construction and returns a fresh
 * EpaperFragment for every position, so each page shows the same screen.
 */
package app.newspaper.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentPagerAdapter;

public class PageCountAdapter extends FragmentPagerAdapter {
    public int count;
    public PageCountAdapter(Context context, FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count=count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return new EpaperFragment();
    }
}
