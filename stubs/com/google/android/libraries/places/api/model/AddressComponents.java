// Stand-in for com.google.android.libraries.places.api.model.AddressComponents (Places SDK): a place's address parts.
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponents {

    private final List<AddressComponent> components;

    /**
     * The real class is made by newInstance instead.
     */
    public AddressComponents(List<AddressComponent> components) {
        this.components = Collections.unmodifiableList(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
