package b.l.b;

/**
 * Stand-in for the fragment pager adapter under its compiled name, which can't be had here: c()
 * is the page count and getItem gives the fragment for a page, which the pager adds through the
 * fragment manager.
 */
public abstract class h0 {
    public final c0 fragmentManager;

    public h0(c0 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int c();

    public abstract m getItem(int position);
}
