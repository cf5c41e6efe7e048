// Stand-in for Realm's io.realm.internal.RealmObjectProxy, which Realm's generated proxies implement;
// this stand-in makes none.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
