package backend;

/**
 * Stand-in for the backend's delivery endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/delivery.json, and keeps what the app posts.
 */
public class DeliveryRoutes {

    private final BackendServer backend;

    DeliveryRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
