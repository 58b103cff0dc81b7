/*
 * Shows one newspaper's items, read from the "DainikJagran" node of Firebase Realtime Database, in
 * a vertical list. Above it sits a horizontal list of the entries whose ids are saved in the local
 * NEWSPAPERS SQLite table. onCreate wires the views and starts one value listener on the whole
 * node and one per saved id. It then closes the local database and shows a centred loading toast,
 * while later Firebase callbacks rebuild the adapters from the shared newsItems and favouriteItems
 * lists. Network state is checked once in onCreate, then tracked by a receiver registered in
 * onStart and removed in onStop.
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

public class DainikJagran extends AppCompatActivity {
    /**
     * Single-column list of every item under the remote node; its adapter is replaced each time
     * the node's listener fires.
     */
    public RecyclerView mainRecyclerView;
    public RecyclerView favouriteRecyclerView;
    /**
     * Backing list for the main adapter, filled only by the node listener with one ThModel per
     * child snapshot.
     */
    public List<ThModel> newsItems;
    /**
     * Entries for the saved ids, in the order their separate asynchronous listeners report, which
     * need not match cursor order.
     */
    public List<ThModel> favouriteItems;
    public ThListAdapter newsAdapter;
    public ThListAdapter favouriteAdapter;
    public LinearLayout noConnectionLayout;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dainik_jagran);
        noConnectionLayout = findViewById(R.id.NoMain);
        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DainikJagran.this, MainActivity.class);
                startActivity(i);
            }
        });
        // Initialize RecyclerViews and match with XML

        mainRecyclerView = findViewById(R.id.mainrecyclerview_th);
        // A grid with a span count of 1 lays items out as one vertical column.
        mainRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        favouriteRecyclerView=findViewById(R.id.fvrecycview);
        favouriteRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Initialize data lists
        newsItems = new ArrayList<>();
        favouriteItems = new ArrayList<>();
        // Populate main RecyclerView with the items stored in the remote database
        FirebaseDatabase.getInstance().getReference().child("DainikJagran").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // addValueEventListener calls back with the node's current contents and again
                // after each change; when the node is absent, the list and adapter are left
                // untouched.
                if (snapshot.exists()) {
                    for (DataSnapshot newsSnapshot : snapshot.getChildren()) {
                        // getValue maps the child's keys onto ThModel by property name, so the
                        // remote keys must match ThModel's properties.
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
        // Column 0, NEWSID, is the value used below; each id names a child key under the same
        // remote node.
        Cursor cursor = db.rawQuery("SELECT NEWSID,NEWSNAME FROM NEWSPAPERS", new String[]{});
        // Show the newspapers saved in the local database in the horizontal list
        if (cursor.getCount() > 0) {
            // The getCount check guards this move, so the do-while body runs once per row only
            // when at least one row exists; with no rows the favourites list keeps its
            // layout-defined visibility.
            cursor.moveToFirst();
            do {
                // The id string is copied out of the cursor, which is what lets the cursor and
                // database be closed right after the loop while listeners are still pending.
                String newsId = cursor.getString(0);
                FirebaseDatabase.getInstance().getReference().child("DainikJagran").child(newsId).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // A missing child yields null, so a partly filled entry still becomes
                            // a ThModel with null fields.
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
                            // applyDimension scales dp by display density and the cast truncates;
                            // at density 2.0, 80dp becomes 160 px and 50dp becomes 100 px.
                            int marginTopPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, r.getDisplayMetrics());
                            int marginBottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
                            // Set the top and bottom margins
                            layoutParams.setMargins(0, marginTopPx, 0, marginBottomPx);
                            linearLayout.setLayoutParams(layoutParams);
                            favouriteRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is rebuilt over the whole favourites list on each
                            // resolved entry, so after a second entry arrives it shows both.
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
        cursor.close();
        db.close();
        // Binds the main list to newsItems before any Firebase callback can run on the main
        // thread; items appear when the node listener later attaches its own adapter.
        newsAdapter = new ThListAdapter(getApplicationContext(), newsItems);
        mainRecyclerView.setAdapter(newsAdapter);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //custom toast msg show
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
        TextView text = layout.findViewById(R.id.txtvw);
        text.setText("Wait Page Is Loading! ");
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        // Check internet connectivity
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isConnected = activeNetworkInfo != null &&
                activeNetworkInfo.isConnected();

        if (isConnected) {
            noConnectionLayout.setVisibility(View.GONE);
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps NoMain in step with network changes after onCreate's one-time check; it listens only
     * between onStart and onStop.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // EXTRA_NO_CONNECTIVITY is true when all connectivity is lost; if the extra is
                // absent, the default false counts as connected.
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
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }
}
