package com.google.android.libraries.places.api.model;

import java.util.UUID;

/**
 * Stand-in for the place search SDK's session token: a fresh random id.
 */
public class AutocompleteSessionToken {

    private final String id = UUID.randomUUID().toString();

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }

    @Override
    public String toString() {
        return id;
    }
}
