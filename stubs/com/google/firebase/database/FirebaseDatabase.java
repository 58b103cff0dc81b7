package com.google.firebase.database;

/**
 * Stand-in for Firebase's realtime database, which can't be had here: the JSON tree lies in the
 * file that the system property {@value #FILE_PROPERTY} names (by default the sample data in
 * stubs/), and is read afresh for each request.
 */
public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    public static final String SAMPLE_FILE = "stubs/sample-database.json";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * No FirebaseApp is needed here; Firebase's getInstance throws without an initialized default
     * app.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
