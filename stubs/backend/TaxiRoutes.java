package backend;

/**
 * Stand-in for the backend's taxi booking endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/taxi.json, and keeps what the app posts.
 */
public class TaxiRoutes {

    private final BackendServer backend;

    TaxiRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
