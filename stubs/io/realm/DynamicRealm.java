// Stand-in for Realm's io.realm.DynamicRealm: the file's tables by name, as a migration sees them.
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmStore store) {
        super(store);
    }
}
