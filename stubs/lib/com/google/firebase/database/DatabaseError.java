package com.google.firebase.database;

/** Stand-in for Firebase's read error; the in-memory store never fails a read. */
public final class DatabaseError {
}
