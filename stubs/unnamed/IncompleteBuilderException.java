package unnamed;

/**
 * Stand-in for the GreedyGame ads SDK's error for a builder missing a part; the mask and marker
 * stand for defaulted arguments, so a null message takes the default one.
 */
public class IncompleteBuilderException extends RuntimeException {
    public IncompleteBuilderException(String message, int mask, Object marker) {
        super(message != null ? message : "The builder is missing a part");
    }
}
