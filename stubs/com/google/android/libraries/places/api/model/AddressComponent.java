// Stand-in for com.google.android.libraries.places.api.model.AddressComponent (Places SDK): one part of an address
// (street, number, district, city, state, ZIP code, country) with its Google types ("route", "postal_code", ...).
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponent {

    private final String name;
    private final String shortName;
    private final List<String> types;

    public AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = Collections.unmodifiableList(types);
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
