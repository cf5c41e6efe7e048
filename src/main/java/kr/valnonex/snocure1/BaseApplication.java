/*
 * Initializes Realm at application start and sets the default configuration: file snoCure.realm at
 * schema version 8, upgraded from older versions by SnoreRealmMigration.
 */
package kr.valnonex.snocure1;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class BaseApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().name("snoCure.realm").schemaVersion(8L).migration(new SnoreRealmMigration()).build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

}
