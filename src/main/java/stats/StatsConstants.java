package stats;

/**
 * Constants of the battery stats provider.
 */
public final class StatsConstants {
    public static int value;
}
