package unnamed;

/** Stand-in for the GreedyGame ads SDK's signal, the events it reports to its server. */
public class BaseSignal {
}
