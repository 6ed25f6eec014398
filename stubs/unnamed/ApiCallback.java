package unnamed;

/** Stand-in for the GreedyGame ads SDK's callback for an API call sending Q and answered with R. */
public interface ApiCallback<Q, R> {
    void onSuccess(ApiRequest<Q, R> request, ApiResponse<R> response);

    void onFailure(ApiRequest<Q, R> request, ApiResponse<String> response, Throwable t);
}
