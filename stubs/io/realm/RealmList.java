// Stand-in for io.realm.RealmList (realm-android-library): the list type of to-many fields, here a plain ArrayList.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }
}
