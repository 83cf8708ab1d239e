package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Realm database library: the rows a query found.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }

    /**
     * The rows are read when the query runs, so they are always loaded.
     */
    public boolean load() {
        return true;
    }
}
