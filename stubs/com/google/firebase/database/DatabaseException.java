/*
 * Stand-in for Firebase's DatabaseException: a call the database refuses.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

  public DatabaseException(String message) {
    super(message);
  }
}
