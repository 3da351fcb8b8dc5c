package unnamed;

/**
 * provides the api instance
 */
public interface ApiProvider {

    /**
     * This returns the concrete DelegatingApi rather than ApiService, so callers depend on the
     * wrapper type.
     */
    DelegatingApi getApi();

}
