// Stand-in for Realm's io.realm.RealmQuery: matches a model class's stored objects by field.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /**
     * The field name is checked only when findAll reads a stored object, so an empty table hides a
     * wrong name, unlike Realm, which throws IllegalArgumentException here.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object object : store.objects(clazz)) {
            boolean matches = true;
            for (Object[] condition : conditions) {
                matches &= Objects.equals(RealmStore.get(object, (String) condition[0]), condition[1]);
            }
            if (matches) {
                found.add(clazz.cast(object));
            }
        }
        return new RealmResults<>(store, clazz, found);
    }

    /** Ascending, nulls first. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName) {
        RealmResults<E> results = findAll();
        results.list.sort((a, b) -> {
            Object x = RealmStore.get(a, fieldName), y = RealmStore.get(b, fieldName);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : ((Comparable<Object>) x).compareTo(y);
        });
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
