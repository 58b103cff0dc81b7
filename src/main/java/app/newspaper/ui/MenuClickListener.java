/*
 * Click handler that opens the menu of the MainActivity it was built with, keeping that activity
 * reference.
 */
package app.newspaper.ui;

import android.view.View;

import com.fenlanix.newspaper.MainActivity;

public class MenuClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menu.open();
    }
}
