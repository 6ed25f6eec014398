package unnamed;

/** Stand-in for the GreedyGame ads SDK's callback for the response R to a request about T. */
public interface ResponseCallback<T, R> {
}
