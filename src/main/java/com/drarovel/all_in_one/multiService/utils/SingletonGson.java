package com.drarovel.all_in_one.multiService.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SingletonGson {

    /**
     * A single Gson with default settings is shared app-wide; Gson instances are thread-safe.
     */
    private static final Gson instance = new GsonBuilder().create();

    private SingletonGson() {
        // This prevents the instantiation of this class
    }

    public static Gson getInstance() {
        return instance;
    }
}
