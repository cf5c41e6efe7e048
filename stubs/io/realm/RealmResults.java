// Stand-in for Realm's io.realm.RealmResults: the objects a query found, in order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    final List<E> list;

    RealmResults(RealmStore store, Class<E> clazz, List<E> list) {
        this.store = store;
        this.clazz = clazz;
        this.list = list;
    }

    @Override
    public E get(int location) {
        return list.get(location);
    }

    @Override
    public int size() {
        return list.size();
    }

    public E last() {
        return list.get(list.size() - 1);
    }

    /** A Long for whole-number fields, a Double for float and double ones. */
    public Number sum(String fieldName) {
        long whole = 0;
        double real = 0;
        boolean fraction = false;
        for (E object : list) {
            // A null value throws here, unlike Realm, whose sum skips nulls.
            Number value = (Number) RealmStore.get(object, fieldName);
            fraction |= value instanceof Float || value instanceof Double;
            whole += value.longValue();
            real += value.doubleValue();
        }
        return fraction ? (Number) real : (Number) whole;
    }

    public boolean deleteAllFromRealm() {
        // No write transaction is checked, unlike Realm.
        boolean deleted = store.objects(clazz).removeAll(list);
        list.clear();
        return deleted;
    }
}
