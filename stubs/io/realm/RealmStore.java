// Stand-in for Realm's storage engine, whose native code cannot load here: one database file with
// its schema version and its tables, kept in memory while the process runs and written on commit.
package io.realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    private static final Map<String, RealmStore> OPEN = new HashMap<>();

    /** A table: its columns (name to type name) and its rows, or the model objects made from them. */
    static final class Table implements Serializable {
        final LinkedHashMap<String, String> columns = new LinkedHashMap<>();
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        transient List<Object> objects;
    }

    private final File file;
    long version;
    LinkedHashMap<String, Table> tables = new LinkedHashMap<>();

    private RealmStore(File file) {
        this.file = file;
    }

    /**
     * Reads the file once per process, again only once it was deleted; a stored version below the
     * configuration's is migrated.
     */
    static synchronized RealmStore open(File file, RealmConfiguration config) {
        RealmStore store = OPEN.get(file.getPath());
        if (store == null || !file.exists()) {
            store = new RealmStore(file);
            if (file.exists()) {
                store.load();
            } else {
                store.version = config.schemaVersion;
                store.save();
            }
            OPEN.put(file.getPath(), store);
        }
        // A stored version above the configuration's, or below it with no migration set, opens as
        // it stands, unlike Realm, which throws IllegalArgumentException or
        // RealmMigrationNeededException.
        if (store.version < config.schemaVersion && config.migration != null) {
            config.migration.migrate(new DynamicRealm(store), store.version, config.schemaVersion);
            store.version = config.schemaVersion;
            store.save();
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        // Only files this stub wrote can be read; a file in Realm's own format fails here with
        // IllegalStateException.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            version = in.readLong();
            tables = (LinkedHashMap<String, Table>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    synchronized void save() {
        for (Table table : tables.values()) {
            if (table.objects != null) {
                table.rows = new ArrayList<>();
                for (Object object : table.objects) {
                    HashMap<String, Object> row = new HashMap<>();
                    for (Field field : fields(object.getClass())) {
                        row.put(field.getName(), get(object, field.getName()));
                    }
                    table.rows.add(row);
                }
            }
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(version);
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** The live objects of a model class, made from its table's rows on first use. */
    synchronized List<Object> objects(Class<?> type) {
        Table table = tables.get(type.getSimpleName());
        if (table == null) {
            table = new Table();
            for (Field field : fields(type)) {
                table.columns.put(field.getName(), field.getType().getName());
            }
            tables.put(type.getSimpleName(), table);
        }
        if (table.objects == null) {
            table.objects = new ArrayList<>();
            for (Map<String, Object> row : table.rows) {
                Object object = newInstance(type);
                for (Field field : fields(type)) {
                    if (row.containsKey(field.getName())) {
                        set(object, field, row.get(field.getName()));
                    }
                }
                table.objects.add(object);
            }
        }
        return table.objects;
    }

    static <E> E newInstance(Class<E> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " is no model class", e);
        }
    }

    static Object get(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name '" + name + "' in " + object.getClass().getSimpleName());
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalStateException("Column " + field.getName() + " does not fit its field", e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
