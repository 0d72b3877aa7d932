/*
 * Holds intermediate values for HiddenAppsView.toSettingsView: an entity, several results and two
 * buttons, plus a label. It re-enters that method with itself as the final argument.
 */
package app.settings.hiddenapps;

import app.components.db.AppComponentEntity;
import com.daldatia.ui.main.settings.item.SettingItemButton;

@yj.e_2(f = "HiddenAppsView.kt", l = {63, 64}, m = "toSettingsView", c = "com.daldatia.ui.main.settings.tiles.bottomsheet.HiddenAppsView")
public final class ToSettingsViewContinuation extends yj.c_2 {

    public HiddenAppsView hiddenAppsView;   // receiver kept across suspension points

    public AppComponentEntity firstResult;

    public Object secondResult;

    public Object thirdResult;

    public Object lastInput;       // raw argument passed into `invokeSuspend`

    public SettingItemButton buttonOne;

    public Object fourthResult;

    public SettingItemButton buttonTwo;

    public final HiddenAppsView owner;           // outer receiver

    public int suspendLabel;         // continuation jump table slot

    public ToSettingsViewContinuation(HiddenAppsView owner, wj.d_2<? super ToSettingsViewContinuation> $completion) {
        super((wj.d_2) $completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.lastInput = input;

        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the label in the lower 31 bits
        // survives; for example, label 1 becomes 0x80000001.
        this.suspendLabel |= Integer.MIN_VALUE;

        // Every argument other than the owner and this object is passed as null.
        return HiddenAppsView.toSettingsView(this.owner, null, null, null, null, this);
    }
}
