package kr.valnonex.snocure1;

import android.app.Application;

import io.realm.p;
import io.realm.s;

/**
 * Application subclass whose onCreate runs the setup below once per process, before any activity.
 */
public final class BaseApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        p.a(this);
        // The 8L lines up with SnoreRealmMigration's last step, from 7 to scheme version 8; change
        // both together.
        s realmConfiguration = new s.a_2().a("snoCure.realm").a(8L).a(new SnoreRealmMigration()).a();
        p.b(realmConfiguration);
    }

}
