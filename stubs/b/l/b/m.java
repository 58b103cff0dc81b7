package b.l.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the fragment base class under its compiled name, which can't be had here. It hands
 * on to the framework's Fragment: P creates the view, h() is the activity, w0 starts an activity.
 */
public class m extends Fragment {
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return P(inflater, container, savedInstanceState);
    }

    public Activity h() {
        return getActivity();
    }

    public void w0(Intent intent) {
        startActivity(intent);
    }
}
