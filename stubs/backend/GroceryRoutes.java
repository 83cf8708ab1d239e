package backend;

/**
 * Stand-in for the backend's grocery and store endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/grocery.json, and keeps what the app posts.
 */
public class GroceryRoutes {

    private final BackendServer backend;

    GroceryRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
