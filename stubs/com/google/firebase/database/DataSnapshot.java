package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Firebase's DataSnapshot: one node of the JSON tree, or no node (null). exists() tells
 * whether the node exists; getValue maps an object node onto a class by its field names.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(child(keys.next()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            // Any value becomes its text here, so a number maps to a String, where Firebase throws
            // DatabaseException.
            return type.cast(value.toString());
        }
        try {
            T instance = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                DataSnapshot fieldValue = child(field.getName());
                if (!Modifier.isStatic(field.getModifiers()) && fieldValue.exists()) {
                    field.setAccessible(true);
                    field.set(instance, fieldValue.getValue(field.getType()));
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            // Firebase throws DatabaseException here instead of IllegalStateException.
            throw new IllegalStateException("Can't map the value onto " + type.getName(), e);
        }
    }
}
