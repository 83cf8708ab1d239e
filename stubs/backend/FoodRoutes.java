package backend;

/**
 * Stand-in for the backend's food (and the shared food and grocery order) endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/food.json, and keeps what the app posts.
 */
public class FoodRoutes {

    private final BackendServer backend;

    FoodRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
