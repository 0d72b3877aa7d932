package app.settings.hiddenapps;

/**
 * Receives a {@link BackupConfigurationView}.
 */
public interface SelectionListener{
    /**
     * Single abstract method, so it can be supplied as a lambda.
     */
    void onSelected(BackupConfigurationView selector);
}
