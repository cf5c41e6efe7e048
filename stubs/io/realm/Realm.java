// Stand-in for Realm's io.realm.Realm (its native engine cannot load here): the database file lies in
// the app's files folder under the configuration's name, and is read and written by RealmStore.
package io.realm;

import android.content.Context;

import java.io.File;

public class Realm extends BaseRealm {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmStore store) {
        super(store);
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(new File(filesDir, configuration.getRealmFileName()), configuration));
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public <E> E createObject(Class<E> clazz) {
        E object = RealmStore.newInstance(clazz);
        store.objects(clazz).add(object);
        return object;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
