/*
 * Continuation object for SettingsFragment.setWallpaperSettingsPath. On resume it stores the
 * incoming value in result and calls that method again with the same fragment and with itself.
 */
package app.settings3;

import com.daldatia.ui.main.settings.SettingsFragment;

import wj.d_2;

import yj.c_2;
import yj.e_2;

@e_2(c = "com.daldatia.ui.main.settings.SettingsFragment", f = "SettingsFragment.kt", l = 313, m = "setWallpaperSettingsPath")
public final class SetWallpaperSettingsPathContinuation extends c_2 {
    public SettingsFragment L$0;
    public Object result;
    public int label;
    public final SettingsFragment this$0;

    public SetWallpaperSettingsPathContinuation(SettingsFragment settingsFragment, d_2<? super SetWallpaperSettingsPathContinuation> continuation) {
        super((d_2) continuation);
        this.this$0 = settingsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, so a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return SettingsFragment.setWallpaperSettingsPath(this.this$0, this);
    }
}
