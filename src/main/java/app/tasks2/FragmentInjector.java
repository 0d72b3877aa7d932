package app.tasks2;

/**
 * BaseSettingsFragment casts its generated component to this type before injecting.
 */
public interface FragmentInjector
{
    /** Injects the members of the given fragment. */
    void inject(TreeSettingsFragment fragment);
}
