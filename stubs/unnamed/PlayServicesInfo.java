package unnamed;

/** Stand-in for the GreedyGame ads SDK's Play Services check: there are none here. */
public final class PlayServicesInfo {
    public static int versionCode = 0;
}
