package b.l.b;

import android.app.FragmentManager;

/**
 * Stand-in for the fragment manager under its compiled name, which can't be had here: it hands
 * on to the framework's FragmentManager.
 */
public class c0 {
    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }
}
