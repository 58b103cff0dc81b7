/*
 * Lists the items of the "Deccan_chronicle" node of Firebase Realtime Database in a vertical list,
 * with a horizontal strip above for the entries whose ids are stored in the local NEWSPAPERS
 * table. onCreate binds the views, attaches a value listener to the node and one to each saved id,
 * and reads and closes the SQLite database. It also shows a loading toast and sets the offline
 * notice from the current network. The listeners run later and rebuild adapters over the shared
 * newsItems and favouriteItems lists. A broadcast receiver, registered in onStart and unregistered
 * in onStop, updates the offline notice while the screen is visible.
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

public class Deccan_chronicle extends AppCompatActivity {
    public RecyclerView mainRecyclerView;
    /**
     * Horizontal strip that stays as the layout defines it until at least one saved id resolves to
     * an existing remote entry.
     */
    public RecyclerView favouriteRecyclerView;
    public List<ThModel> newsItems;
    /**
     * Filled one ThModel per saved id whose remote child exists; ids whose child is missing add
     * nothing.
     */
    public List<ThModel> favouriteItems;
    public ThListAdapter newsAdapter;
    public ThListAdapter favouriteAdapter;
        /**
         * Offline notice, shown or hidden by both the onCreate check and the connectivity
         * receiver.
         */
        public LinearLayout noConnectionLayout;
        public ImageView backButton;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_deccan_chronicle);
            noConnectionLayout = findViewById(R.id.NoMain);
            backButton = findViewById(R.id.backbtn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MainActivity through an explicit intent.
                    Intent i = new Intent(Deccan_chronicle.this, MainActivity.class);
                    startActivity(i);
                }
            });
            // Initialize RecyclerViews and match with XML

            mainRecyclerView = findViewById(R.id.mainrecyclerview_th);
            mainRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            favouriteRecyclerView=findViewById(R.id.fvrecycview);
            // Horizontal and not reversed, so the first favourite added sits at the start edge.
            favouriteRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // Initialize data lists
            newsItems = new ArrayList<>();
            favouriteItems = new ArrayList<>();
            // Populate main RecyclerView with the items stored in the remote database
            FirebaseDatabase.getInstance().getReference().child("Deccan_chronicle").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The listener fires with the node's current data and again on each later
                    // change; a missing node leaves the main list as it was.
                    if (snapshot.exists()) {
                        for (DataSnapshot newsSnapshot : snapshot.getChildren()) {
                            // Firebase builds each ThModel from the child's keys by property name.
                            ThModel newsItem = newsSnapshot.getValue(ThModel.class);
                            newsItems.add(newsItem);
                        }
                        // A new adapter over the same newsItems list is attached so the list
                        // redraws with every entry now present.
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
            // Read access suffices since only a SELECT runs on this handle.
            SQLiteDatabase db = newspaperDb.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT NEWSID,NEWSNAME FROM NEWSPAPERS", new String[]{});
            // Show the newspapers saved in the local database in the horizontal list
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Walks every row; the do-while form works because moveToFirst already placed the
                // cursor on row 0.
                do {
                    String newsId = cursor.getString(0);
                    // One listener per saved id on Deccan_chronicle/<id>; with three saved rows,
                    // three listeners are added and each fires on its own.
                    FirebaseDatabase.getInstance().getReference().child("Deccan_chronicle").child(newsId).addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                // Fields are read one by one, and a missing child gives null for
                                // that field instead of failing.
                                String id = snapshot.child("id").getValue(String.class);
                                String name = snapshot.child("name").getValue(String.class);
                                String url = snapshot.child("url").getValue(String.class);
                                String image = snapshot.child("image").getValue(String.class);
                                ThModel newsItem = new ThModel(id, name, url, image);
                                favouriteItems.add(newsItem);
                                // linearLayoutH gets its margins only once an entry resolves, in
                                // the same step that makes the favourites strip visible.
                                LinearLayout linearLayout = findViewById(R.id.linearLayoutH);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                );
                                Resources r = getResources();
                                int marginTopPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, r.getDisplayMetrics());
                                // Density scaling then truncation: at density 1.5, 80dp gives 120
                                // px and 50dp gives 75 px.
                                int marginBottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
                                // Set the top and bottom margins
                                layoutParams.setMargins(0, marginTopPx, 0, marginBottomPx);
                                linearLayout.setLayoutParams(layoutParams);
                                favouriteRecyclerView.setVisibility(View.VISIBLE);
                                // Rebuilt from the full favouriteItems list on each resolved
                                // entry, so the strip always shows all entries resolved so far.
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
            // The listeners hold only the copied id strings, so closing the cursor and database
            // here does not affect them.
            cursor.close();
            db.close();
            // Attaches the main adapter right away, before any Firebase data can arrive, so the
            // list starts empty and fills when the node listener swaps in its adapter.
            newsAdapter = new ThListAdapter(getApplicationContext(), newsItems);
            mainRecyclerView.setAdapter(newsAdapter);
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            //custom toast msg show
            LayoutInflater inflater = getLayoutInflater();
            // The custom_toast layout provides the toast's view, and its txtvw text is set next.
            View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView text = layout.findViewById(R.id.txtvw);
            text.setText("Wait Page Is Loading! ");
            Toast toast = new Toast(getApplicationContext());
            // Centred vertically with zero offsets and LENGTH_SHORT, shown while the remote data
            // loads.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            // Check internet connectivity
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            // Counts as online only when an active network exists and reports connected; every
            // other case shows NoMain.
            boolean isConnected = activeNetworkInfo != null &&
                    activeNetworkInfo.isConnected();

            if (isConnected) {
                noConnectionLayout.setVisibility(View.GONE);
            } else {
                noConnectionLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Receives CONNECTIVITY_ACTION broadcasts and toggles only the offline notice.
         */
        public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // An absent EXTRA_NO_CONNECTIVITY defaults to false and is therefore read as
                    // connected.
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
            // Paired with unregisterReceiver in onStop, so the receiver is registered once per
            // start.
            registerReceiver(connectivityReceiver, filter);
        }

        @Override
        public void onStop() {
            super.onStop();
            // Unregisters the receiver added in onStart; an unregister without a matching register
            // throws IllegalArgumentException.
            unregisterReceiver(connectivityReceiver);
        }
    }
