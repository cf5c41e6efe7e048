// Stand-in for Realm's io.realm.RealmObjectSchema: adds and removes one table's columns.
package io.realm;

import java.lang.reflect.Array;
import java.util.Map;

public class RealmObjectSchema {
    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore.Table table) {
        this.table = table;
    }

    /** Each stored row gets the type's default value: zero, false or null. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (table.columns.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists: " + fieldName);
        }
        // Any field type is accepted here, unlike Realm, which throws IllegalArgumentException for
        // a type it cannot store.
        table.columns.put(fieldName, fieldType.getName());
        Object value = fieldType.isPrimitive() ? Array.get(Array.newInstance(fieldType, 1), 0) : null;
        for (Map<String, Object> row : table.rows) {
            row.put(fieldName, value);
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (table.columns.remove(fieldName) == null) {
            throw new IllegalStateException("Field does not exist: " + fieldName);
        }
        for (Map<String, Object> row : table.rows) {
            row.remove(fieldName);
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.columns.containsKey(fieldName);
    }
}
