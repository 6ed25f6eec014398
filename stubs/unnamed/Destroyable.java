package unnamed;

/** Stand-in for the GreedyGame ads SDK's hook for objects told of its teardown. */
public interface Destroyable {
    void onDestroy();
}
