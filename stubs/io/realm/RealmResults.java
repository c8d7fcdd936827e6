// Stand-in for io.realm.RealmResults (realm-android-library): the result of RealmQuery.findAll, a list of the managed
// objects that matched when the query ran.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final transient RealmStore store;

    RealmResults(RealmStore store) {
        this.store = store;
    }

    /** Deletes every object of this result from the Realm; true if there was anything to delete. */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        boolean any = !isEmpty();
        store.delete(new ArrayList<RealmObject>(this));
        clear();
        return any;
    }
}
