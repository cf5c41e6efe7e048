package kr.valnonex.snocure1.activities;

import io.realm.Realm;
import io.realm.RealmResults;

final class TransactionCallback implements Realm.Transaction {
    final RealmResults realm1;
    final RealmResults realm2;
    final RealmResults realm3;

    TransactionCallback(RealmResults para, RealmResults para2, RealmResults para3) {
        this.realm1 = para;
        this.realm2 = para2;
        this.realm3 = para3;
    }

    @Override
    public final void execute(Realm db) {
        // All three are called in the order given, inside a single callback.
        this.realm1.deleteAllFromRealm();
        this.realm2.deleteAllFromRealm();
        this.realm3.deleteAllFromRealm();
    }

}
