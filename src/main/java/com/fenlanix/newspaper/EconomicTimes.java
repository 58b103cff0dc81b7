/*
 * Displays every item under the "EconomicTimes" node of Firebase Realtime Database in a
 * single-column list, plus a horizontal strip of the entries whose ids the local NEWSPAPERS table
 * holds. onCreate sets up both lists and attaches one value listener to the node and one per
 * stored id. It then closes SQLite, shows a centred loading toast and sets the offline notice from
 * the current network. Firebase delivers data later through the listeners, which append to
 * newsItems or favouriteItems and attach fresh adapters. Between onStart and onStop a broadcast
 * receiver keeps the offline notice matched to connectivity changes.
 */
package com.fenlanix.newspaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.newspaper.ui.NewspaperDbHelper;
import app.newspaper.ui.ThListAdapter;

import java.util.ArrayList;
import java.util.List;

public class EconomicTimes extends AppCompatActivity {
    /**
     * Vertical list whose adapter is set once in onCreate and again by each node listener
     * callback.
     */
    public RecyclerView mainRecyclerView;
    public RecyclerView favouriteRecyclerView;
    /**
     * Shared between the node listener, which appends to it, and every adapter created for the
     * main list.
     */
    public List<ThModel> newsItems;
    /**
     * Grows by one entry each time a saved id's remote child is reported as existing.
     */
    public List<ThModel> favouriteItems;
    public ThListAdapter newsAdapter;
    /**
     * Recreated per resolved favourite rather than updated in place.
     */
    public ThListAdapter favouriteAdapter;
    public LinearLayout noConnectionLayout;
    public ImageView backButton;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_economic_times);
            noConnectionLayout = findViewById(R.id.NoMain);
            backButton = findViewById(R.id.backbtn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Explicit intent that opens MainActivity.
                    Intent i = new Intent(EconomicTimes.this, MainActivity.class);
                    startActivity(i);
                }
            });
            // Initialize RecyclerViews and match with XML

            mainRecyclerView = findViewById(R.id.mainrecyclerview_th);
            // Span count 1 makes the grid behave as a plain vertical list.
            mainRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            favouriteRecyclerView=findViewById(R.id.fvrecycview);
            favouriteRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // Initialize data lists
            newsItems = new ArrayList<>();
            favouriteItems = new ArrayList<>();
            // Populate main RecyclerView with the items stored in the remote database
            FirebaseDatabase.getInstance().getReference().child("EconomicTimes").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Called with the current contents of EconomicTimes and again after any
                    // change; nothing happens when the node is absent.
                    if (snapshot.exists()) {
                        for (DataSnapshot newsSnapshot : snapshot.getChildren()) {
                            // getValue fills ThModel from the child's keys by property name, so
                            // those keys must match ThModel's properties.
                            ThModel newsItem = newsSnapshot.getValue(ThModel.class);
                            newsItems.add(newsItem);
                        }
                        newsAdapter = new ThListAdapter(getApplicationContext(), newsItems);
                        mainRecyclerView.setAdapter(newsAdapter);
                    }
                }
                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
            NewspaperDbHelper newspaperDb;
            newspaperDb = new NewspaperDbHelper(this);
            SQLiteDatabase db = newspaperDb.getReadableDatabase();
            // Of the selected columns, only column 0 (NEWSID) is read; each value is used as a
            // child key under EconomicTimes.
            Cursor cursor = db.rawQuery("SELECT NEWSID,NEWSNAME FROM NEWSPAPERS", new String[]{});
            // Show the newspapers saved in the local database in the horizontal list
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Copying the id to a local string lets the listener outlive the cursor, which
                    // is closed right after the loop.
                    String newsId = cursor.getString(0);
                    // Each stored id gets a separate listener on EconomicTimes/<id>, so favourites
                    // can arrive in any order.
                    FirebaseDatabase.getInstance().getReference().child("EconomicTimes").child(newsId).addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                // A child missing from the snapshot gives a null field in the
                                // ThModel.
                                String id = snapshot.child("id").getValue(String.class);
                                String name = snapshot.child("name").getValue(String.class);
                                String url = snapshot.child("url").getValue(String.class);
                                String image = snapshot.child("image").getValue(String.class);
                                ThModel newsItem = new ThModel(id, name, url, image);
                                favouriteItems.add(newsItem);
                                LinearLayout linearLayout = findViewById(R.id.linearLayoutH);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                );
                                Resources r = getResources();
                                // Density converts dp to px and the cast truncates; at density
                                // 3.0, 80dp is 240 px and 50dp is 150 px.
                                int marginTopPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, r.getDisplayMetrics());
                                int marginBottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
                                // Set the top and bottom margins
                                layoutParams.setMargins(0, marginTopPx, 0, marginBottomPx);
                                // The margins are applied to linearLayoutH only once a saved entry
                                // resolves, as the favourites strip becomes visible.
                                linearLayout.setLayoutParams(layoutParams);
                                favouriteRecyclerView.setVisibility(View.VISIBLE);
                                // The new adapter covers all favourites resolved so far;
                                // notifyDataSetChanged then redraws them.
                                favouriteAdapter = new ThListAdapter(getApplicationContext(), favouriteItems);
                                favouriteRecyclerView.setAdapter(favouriteAdapter);
                                favouriteAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError error) {
                        }
                    });
                } while (cursor.moveToNext());
            }
            // The listeners use only the copied id strings, so the cursor and database can be
            // closed before any callback runs.
            cursor.close();
            db.close();
            // Binds the main list before Firebase can deliver data, so it starts empty and fills
            // when the node listener attaches its own adapter.
            newsAdapter = new ThListAdapter(getApplicationContext(), newsItems);
            mainRecyclerView.setAdapter(newsAdapter);
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            //custom toast msg show
            LayoutInflater inflater = getLayoutInflater();
            // custom_toast supplies the toast's view, and its txtvw text is set below.
            View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView text = layout.findViewById(R.id.txtvw);
            text.setText("Wait Page Is Loading! ");
            Toast toast = new Toast(getApplicationContext());
            // Centred vertically with zero offsets and LENGTH_SHORT, so it appears briefly while
            // loading.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            // Check internet connectivity
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            // Online only when an active network exists and reports connected; otherwise NoMain is
            // shown.
            boolean isConnected = activeNetworkInfo != null &&
                    activeNetworkInfo.isConnected();

            if (isConnected) {
                noConnectionLayout.setVisibility(View.GONE);
            } else {
                noConnectionLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Listens for CONNECTIVITY_ACTION and changes only the visibility of the offline notice.
         */
        public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // EXTRA_NO_CONNECTIVITY true means no network at all; a missing extra defaults
                    // to false and counts as online.
                    boolean isConnected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                    if (!isConnected) {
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
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Matched by unregisterReceiver in onStop, so the receiver is active only while the
            // activity is started.
            registerReceiver(connectivityReceiver, filter);
        }

        @Override
        public void onStop() {
            super.onStop();
            // Removes the receiver registered in onStart; an unregister without a matching
            // register throws IllegalArgumentException.
            unregisterReceiver(connectivityReceiver);
        }
    }
