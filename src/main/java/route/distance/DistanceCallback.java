package route.distance;

/**
 * Told when a RouteRequest has its distance and duration filled in.
 */
public interface DistanceCallback {
    void measure(RouteRequest request);
}
