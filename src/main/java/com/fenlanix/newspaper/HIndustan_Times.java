/*
 * Shows the entries stored under the fixed "HIndustan_Times" node of the Firebase Realtime
 * Database. All children of the node fill a one-column list, and the children whose ids appear in
 * the local NEWSPAPERS table fill a horizontal strip. onCreate builds both lists, attaches the
 * node listener and one listener per saved id, then shows a loading toast and sets the offline
 * banner from the current network. connectivityReceiver updates that banner between onStart and
 * onStop.
 */
package com.fenlanix.newspaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newspaper.ui.NewspaperDbHelper;
import app.newspaper.ui.ThListAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class HIndustan_Times extends AppCompatActivity {
    public RecyclerView newsRecyclerView, favoritesRecyclerView;
    /**
     * Both lists are filled only by the Firebase callbacks below and read by the adapters built
     * over them.
     */
    public List<ThModel> newsItems, favoriteItems;
    public ThListAdapter newsAdapter, favoriteAdapter;
    public ImageView backButton;
    /**
     * R.id.NoMain, shown when the device has no connected network and hidden otherwise.
     */
    public LinearLayout noConnectionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindustan__times);

        noConnectionLayout = findViewById(R.id.NoMain);
        backButton = findViewById(R.id.backbtn);
        // Starts MainActivity with a plain intent and leaves this activity in place.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HIndustan_Times.this, MainActivity.class);
                startActivity(intent);

            }
        });


        newsRecyclerView = findViewById(R.id.mainrecyclerview_th);
        // A span count of 1 makes the grid a single vertical column.
        newsRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        favoritesRecyclerView = findViewById(R.id.fvrecycview);
        favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newsItems = new ArrayList<>();
        favoriteItems = new ArrayList<>();
        // The key must match the database node exactly, including its capitalisation; the per-id
        // lookups below use the same key.
        FirebaseDatabase.getInstance().getReference().child("HIndustan_Times").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Each child is turned into a ThModel by Firebase's class mapping, which
                    // relies on the stored field names matching ThModel's properties.
                    for (DataSnapshot newsSnapshot : snapshot.getChildren()) {
                        ThModel newsItem = newsSnapshot.getValue(ThModel.class);
                        newsItems.add(newsItem);
                    }
                    // The adapter is created afresh over newsItems each time data arrives, and the
                    // RecyclerView then draws from the whole list.
                    newsAdapter = new ThListAdapter(getApplicationContext(),newsItems);
                    newsRecyclerView.setAdapter(newsAdapter);

                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });


        // NEWSNAME is selected but never read; only NEWSID, column 0, is used.
        String selectAllNewspapers = "SELECT NEWSID,NEWSNAME FROM NEWSPAPERS";
        NewspaperDbHelper newspaperDb = new NewspaperDbHelper(this);
        Cursor newspaperCursor = newspaperDb.getReadableDatabase().rawQuery(selectAllNewspapers, new String[]{});
        // An empty table skips the loop, so no per-id listeners are attached and the strip keeps
        // its layout-file visibility.
        if (newspaperCursor.getCount() > 0) {
            newspaperCursor.moveToFirst();
            do {
                // Copied out of the cursor before the listener is added, so the callback can run
                // after the cursor is closed.
                String newsId = newspaperCursor.getString(0);
                // Each saved row gets its own long-lived listener on HIndustan_Times/<id>, and it
                // fires when that child loads and again on each change.
                FirebaseDatabase.getInstance().getReference().child("HIndustan_Times").child(newsId).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Ids with no child under the node give a non-existing snapshot and add
                        // nothing.
                        if (snapshot.exists()) {
                            // Each of the four fields is read separately, and an absent field
                            // becomes null in the ThModel.
                            String id = snapshot.child("id").getValue(String.class);
                            String name = snapshot.child("name").getValue(String.class);
                            String url = snapshot.child("url").getValue(String.class);
                            String image = snapshot.child("image").getValue(String.class);
                            ThModel favoriteItem = new ThModel(id, name, url,image);
                            favoriteItems.add(favoriteItem);
                            LinearLayout linearLayout = findViewById(R.id.linearLayoutH);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            // applyDimension scales dp by screen density, and the int cast drops
                            // the fraction: at density 3.0 the margins are 240 px and 150 px; at
                            // 1.33, 80 dp is about 106.4, giving 106 px.
                            int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
                            int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                            layoutParams.setMargins(0, topMargin, 0, bottomMargin);
                            // The margins are applied only once a saved entry has arrived; until
                            // then the container keeps its layout-file params.
                            linearLayout.setLayoutParams(layoutParams);
                            favoritesRecyclerView.setVisibility(View.VISIBLE);
                            // The new adapter covers every entry in favoriteItems so far, not just
                            // the one just added.
                            favoriteAdapter = new ThListAdapter(getApplicationContext(),favoriteItems);
                            favoritesRecyclerView.setAdapter(favoriteAdapter);
                            favoriteAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });


            } while (newspaperCursor.moveToNext());
        }
        // The listeners keep only copied id strings, so the cursor and helper can be closed once
        // the loop is done.
        newspaperCursor.close();
        newspaperDb.close();
        // Firebase callbacks run after onCreate returns, so newsItems is normally still empty
        // here; the first onDataChange with data swaps in a filled adapter.
        newsAdapter = new ThListAdapter(getApplicationContext(),newsItems);
        newsRecyclerView.setAdapter(newsAdapter);


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        LayoutInflater layoutInflater = getLayoutInflater();
        // The inflated view becomes the toast's body, with the loading text set on its TextView.
        View mLayout = layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));

        TextView mTextView = mLayout.findViewById(R.id.txtvw);
        mTextView.setText("Wait Page Is Loading! ");
        Toast mToast = new Toast(getApplicationContext());
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(mLayout);
        mToast.show();

        NetworkInfo activeNetworkInfo = (connectivityManager != null)
                ? connectivityManager.getActiveNetworkInfo() : null;
        // Connected only when both the manager and an active network exist and that network
        // reports connected; otherwise the banner is shown.
        boolean isConnected = (activeNetworkInfo != null)
                && activeNetworkInfo.isConnected();

        if (isConnected) {
            noConnectionLayout.setVisibility(View.GONE);
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads EXTRA_NO_CONNECTIVITY from each CONNECTIVITY_ACTION broadcast; when the extra is
     * absent, its false default hides the banner.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                if (noConnectivity) {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                } else {
                    noConnectionLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onStop, so the receiver is active only while the
        // activity is started; unregistering without an earlier registration throws
        // IllegalArgumentException, so the two calls must change together.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }
}
