package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError: why a request was cancelled.
 */
public class DatabaseError {
    /**
     * Only the cause is kept here; Firebase's DatabaseError also gives a code and a message.
     */
    public final Exception cause;

    DatabaseError(Exception cause) {
        this.cause = cause;
    }
}
