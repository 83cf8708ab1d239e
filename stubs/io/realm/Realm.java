package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realm database library (its native engine can't run on the JVM): each
 * configuration names a store held in memory for the life of the process; objects created in a
 * transaction are stored when it commits.
 */
public class Realm {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static boolean initialised;

    private final Map<Class<?>, List<RealmObject>> store;
    private List<RealmObject> pending;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> s = STORES.get(configuration.name);
            if (s == null) {
                s = new HashMap<>();
                STORES.put(configuration.name, s);
            }
            store = s;
        }
    }

    public static void init(Context context) {
        initialised = true;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (!initialised) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public void beginTransaction() {
        pending = new ArrayList<>();
    }

    public void commitTransaction() {
        synchronized (STORES) {
            for (RealmObject object : pending) {
                List<RealmObject> rows = store.get(object.getClass());
                if (rows == null) {
                    rows = new ArrayList<>();
                    store.put(object.getClass(), rows);
                }
                rows.add(object);
            }
        }
        pending = null;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            pending.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no public no-arg constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (STORES) {
            List<RealmObject> rows = store.get(clazz);
            return new RealmQuery<>(clazz, rows == null ? new ArrayList<>() : (List<E>) (List<?>) rows);
        }
    }
}
