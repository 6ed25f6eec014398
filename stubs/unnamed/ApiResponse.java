package unnamed;

/** Stand-in for the GreedyGame ads SDK's API response: its HTTP status and parsed body. */
public class ApiResponse<T> {
    public final int statusCode;
    public final T body;

    public ApiResponse(int statusCode, T body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public T getBody() {
        return body;
    }
}
