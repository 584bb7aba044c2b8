/*
 * Stand-in for Firebase's DataSnapshot: one node of the JSON tree, mapped onto a class with Gson.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class DataSnapshot {

  private static final Gson GSON = new Gson();

  private final JsonElement value;

  DataSnapshot(JsonElement value) {
    this.value = value;
  }

  /** The children in key order: an array's by index, an object's by key. */
  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value instanceof JsonArray) {
      JsonArray array = (JsonArray) value;
      for (int i = 0; i < array.size(); i++) {
        children.add(new DataSnapshot(array.get(i)));
      }
    } else if (value instanceof JsonObject) {
      for (JsonElement child : new TreeMap<>(((JsonObject) value).asMap()).values()) {
        children.add(new DataSnapshot(child));
      }
    }
    return children;
  }

  /** The node as an instance of valueType, or null where the node is absent. */
  public <T> T getValue(Class<T> valueType) {
    return value == null || value.isJsonNull() ? null : GSON.fromJson(value, valueType);
  }

  static JsonElement child(JsonElement node, String key) {
    if (node instanceof JsonObject) {
      return ((JsonObject) node).get(key);
    }
    if (node instanceof JsonArray && key.matches("\\d+") && Integer.parseInt(key) < ((JsonArray) node).size()) {
      return ((JsonArray) node).get(Integer.parseInt(key));
    }
    return null;
  }
}
