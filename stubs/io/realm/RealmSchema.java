// Stand-in for Realm's io.realm.RealmSchema: creates and finds the file's tables by name.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema create(String className) {
        RealmStore.Table table = new RealmStore.Table();
        store.tables.put(className, table);
        return new RealmObjectSchema(table);
    }

    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tables.get(className);
        return table == null ? null : new RealmObjectSchema(table);
    }
}
