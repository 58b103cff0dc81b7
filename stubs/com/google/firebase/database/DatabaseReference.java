package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for Firebase's DatabaseReference: a path of child keys into the JSON tree that
 * FirebaseDatabase names. addValueEventListener(listener) reads the value and answers on the main
 * thread, as the real service does, but does not watch the file for later changes; a file that
 * can't be read or parsed is answered with onCancelled.
 */
public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        // A key containing slashes stays one key here, whereas Firebase splits it into a path and
        // rejects keys containing characters such as . or #.
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(childPath);
    }

    public void addValueEventListener(ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, FirebaseDatabase.SAMPLE_FILE);
        try {
            DataSnapshot snapshot = new DataSnapshot(
                    new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String key : path) {
                snapshot = snapshot.child(key);
            }
            DataSnapshot answer = snapshot;
            mainThread.post(() -> listener.onDataChange(answer));
        } catch (IOException | JSONException e) {
            DatabaseError error = new DatabaseError(e);
            mainThread.post(() -> listener.onCancelled(error));
        }
    }
}
