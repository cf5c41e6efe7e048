/*
 * Deletes every object in the three result sets given to the constructor, sessions first, then
 * measures, then presets; Realm calls execute inside a write transaction, which deleteAllFromRealm
 * requires.
 */
package kr.valnonex.snocure1.activities;

import io.realm.Realm;
import io.realm.RealmResults;

final class TransactionCallback implements Realm.Transaction {
    final RealmResults sessions;
    final RealmResults measures;
    final RealmResults presets;

    TransactionCallback(RealmResults sessions, RealmResults measures, RealmResults presets) {
        this.sessions = sessions;
        this.measures = measures;
        this.presets = presets;
    }

    @Override
    public final void execute(Realm db) {
        this.sessions.deleteAllFromRealm();
        this.measures.deleteAllFromRealm();
        this.presets.deleteAllFromRealm();
    }

}
