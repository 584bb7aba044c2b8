/*
 * Stand-in for Firebase's DatabaseReference: a path into the JSON tree that FirebaseDatabase
 * holds. A listener is handed the node's current value on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.util.Arrays;

public final class DatabaseReference {

  private final FirebaseDatabase database;
  private final String[] path;

  DatabaseReference(FirebaseDatabase database, String[] path) {
    this.database = database;
    this.path = path;
  }

  /** The reference one or more levels down; "a/b" goes two levels. */
  public DatabaseReference child(String pathString) {
    String[] parts = pathString.split("/");
    String[] childPath = Arrays.copyOf(path, path.length + parts.length);
    System.arraycopy(parts, 0, childPath, path.length, parts.length);
    return new DatabaseReference(database, childPath);
  }

  public ValueEventListener addValueEventListener(final ValueEventListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        JsonElement node = database.root();
        if (node == null) {
          listener.onCancelled(new DatabaseError(database.loadError()));
          return;
        }
        for (String key : path) {
          node = DataSnapshot.child(node, key);
        }
        listener.onDataChange(new DataSnapshot(node));
      }
    });
    return listener;
  }
}
