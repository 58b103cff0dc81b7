package com.google.firebase.database;

/**
 * Stand-in for Firebase's ValueEventListener: answered with the value, or with the error.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
