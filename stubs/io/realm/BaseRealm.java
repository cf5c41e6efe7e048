// Stand-in for Realm's io.realm.BaseRealm: what Realm and DynamicRealm share over one open file.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    final RealmStore store;

    BaseRealm(RealmStore store) {
        this.store = store;
    }

    public long getVersion() {
        return store.version;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public void beginTransaction() {
    }

    /** Writes every table to the file. */
    public void commitTransaction() {
        store.save();
    }

    @Override
    public void close() {
    }
}
