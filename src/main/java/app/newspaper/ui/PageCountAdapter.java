package app.newspaper.ui;

import android.content.Context;

import b.l.b.c0;
import b.l.b.h0;
import b.l.b.m;

public class PageCountAdapter extends h0 {
    public int count;
    /**
     * The context argument is not stored. Only the count is kept.
     */
    public PageCountAdapter(Context context, c0 fragmentManager, int count) {
        super(fragmentManager);
        this.count=count;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public m getItem(int position) {
        return new EpaperFragment();
    }
}
