/*
 * Inflates the launcher layout, keeps the drawer in a field, hands this activity to the menu
 * button's MenuClickListener and fills the pager through a PageCountAdapter.
 */
package com.fenlanix.newspaper;

import android.os.Bundle;
import android.widget.SlidingDrawer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.newspaper.ui.MenuClickListener;
import app.newspaper.ui.PageCountAdapter;

/**
 * Launcher screen: a pager showing the e-paper page, and a menu that the menu button opens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Public and assigned in onCreate, so it is null before then; the tests read it to check that
     * the menu button opens the drawer.
     */
    public SlidingDrawer menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menu = findViewById(R.id.menu);
        findViewById(R.id.menubtn).setOnClickListener(new MenuClickListener(this));
        ViewPager pager = findViewById(R.id.pager);
        // The framework's getFragmentManager is passed because the pager's adapter type works with
        // android.app fragments and their manager.
        pager.setAdapter(new PageCountAdapter(this, getFragmentManager(), 1));
    }
}
