/*
 * Reads the url, id and name extras once in onCreate and loads the url into the WebView. It then
 * either hides the save button or attaches a listener that writes a row through NewspaperDbHelper.
 */
package com.fenlanix.newspaper;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.newspaper.ui.NewspaperDbHelper;

/**
 * Shows the page at extra url. Opened from a list row with extra id, its button saves that id and
 * extra name into NEWSPAPERS, which the newspaper screens' favourites strips read.
 */
public class webView extends AppCompatActivity {
    public WebView page;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        page = findViewById(R.id.webview);
        // A WebViewClient must be set so that followed links load inside this view instead of
        // being handed to another app.
        page.setWebViewClient(new WebViewClient());
        page.loadUrl(getIntent().getStringExtra("url"));
        saveButton = findViewById(R.id.savebtn);
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        // Without an id there is nothing to save, so the button is hidden and no listener is
        // attached; the main screen's direct links open the page this way, with only a url.
        if (id == null) {
            saveButton.setVisibility(View.GONE);
            return;
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens a fresh helper and runs a new INSERT with bound arguments, so
                // two clicks issue two inserts of the same id.
                new NewspaperDbHelper(webView.this).getWritableDatabase().execSQL(
                        "INSERT INTO NEWSPAPERS (NEWSID,NEWSNAME) VALUES (?,?)", new Object[]{id, name});
            }
        });
    }
}
