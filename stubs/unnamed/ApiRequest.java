package unnamed;

/** Stand-in for the GreedyGame ads SDK's API request sending Q and answered with R. */
public class ApiRequest<Q, R> {
    public final Q body;

    public ApiRequest(Q body) {
        this.body = body;
    }
}
