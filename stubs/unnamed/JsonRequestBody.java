package unnamed;

/** Stand-in for the GreedyGame ads SDK's JSON request body: the object and the class it is written as. */
public class JsonRequestBody<T> {
    public final T body;
    public final Class<? extends T> type;

    public JsonRequestBody(T body, Class<? extends T> type) {
        this.body = body;
        this.type = type;
    }
}
