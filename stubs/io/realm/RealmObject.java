// Stand-in for io.realm.RealmObject (realm-android-library): base class of the stored model classes. An object is
// managed while it belongs to a Realm store (see RealmStore); a plain "new" object or a copyFromRealm copy is not.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object; null for unmanaged or deleted objects. Transient so Gson and serialization skip it. */
    transient RealmStore realmStore;

    /** Removes this object from its Realm, and from every list or link of other stored objects that points at it. */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.delete(java.util.Collections.<RealmObject>singletonList(this));
    }
}
