/*
 * Stand-in for the Firebase Realtime Database (its library and server can't be had here): the
 * database is a JSON tree read once from a data file, lalon-database.json beside this folder's
 * root on the class path, or the file that the system property "firebase.database.file" names.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class FirebaseDatabase {

  static final String FILE_PROPERTY = "firebase.database.file";

  private static FirebaseDatabase instance;

  private JsonElement root;
  private String loadError;
  private boolean persistenceEnabled;
  private boolean used;

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      instance = new FirebaseDatabase();
    }
    return instance;
  }

  /**
   * Kept for the caller's sake: the tree lives in memory either way. As with the real database, it
   * may only be called before the instance is first used.
   */
  public void setPersistenceEnabled(boolean enabled) {
    if (used) {
      throw new DatabaseException("setPersistenceEnabled() must be called before any other usage of FirebaseDatabase");
    }
    persistenceEnabled = enabled;
  }

  public DatabaseReference getReference() {
    used = true;
    return new DatabaseReference(this, new String[0]);
  }

  /** The whole tree, read on first use; null when the file could not be read. */
  synchronized JsonElement root() {
    if (root == null && loadError == null) {
      String file = System.getProperty(FILE_PROPERTY);
      try (InputStream in = file != null ? new FileInputStream(file)
          : FirebaseDatabase.class.getResourceAsStream("/lalon-database.json")) {
        if (in == null) {
          throw new java.io.FileNotFoundException("lalon-database.json is not on the class path");
        }
        root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      } catch (Exception e) {
        loadError = "Cannot read the database: " + e.getMessage();
      }
    }
    return root;
  }

  String loadError() {
    return loadError;
  }
}
