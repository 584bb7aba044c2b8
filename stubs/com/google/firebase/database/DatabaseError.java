/*
 * Stand-in for Firebase's DatabaseError: why a read failed.
 */
package com.google.firebase.database;

public final class DatabaseError {

  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  public RuntimeException toException() {
    return new RuntimeException(message);
  }
}
