package kr.valnonex.snocure1.activities;

import io.realm.aa;
import io.realm.p;

final class TransactionCallback implements p.a_2 {
    final aa realm1;
    final aa realm2;
    final aa realm3;

    TransactionCallback(aa para, aa para2, aa para3) {
        this.realm1 = para;
        this.realm2 = para2;
        this.realm3 = para3;
    }

    @Override
    public final void a(p db) {
        // All three are called in the order given, inside a single callback.
        this.realm1.c();
        this.realm2.c();
        this.realm3.c();
    }

}
