// Stand-in for Firebase Realtime Database's DatabaseError (not served).
package com.google.firebase.database;

public class DatabaseError {
}
