/*
 * Turns the one preferences DataStore into typed, read-only flows and one write method. Each
 * property wraps dataStore.data in a mapping flow that reads a single key and supplies a default.
 * It then applies distinctUntilChanged, so collectors see a value only when it differs from the
 * previous one. The flows are cold: building them here reads nothing, and each collector starts
 * its own pass over the store. Writes go through dataStore.edit, and the new snapshot reaches
 * every flow above.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.evbetro.common.data.settings.HorizontalAlignment
import com.evbetro.common.data.settings.VerticalAlignment
import app.units.UnitSystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

public class AppSettingsRepository(context: Context) {
    /**
     * Public, so callers can also edit keys that have no setter here; such writes reach the same
     * flows through dataStore.data.
     */
    public val dataStore: DataStore<Preferences> = context.appSettingsDataStore

    /**
     * dataStore.data emits a whole snapshot whenever any key changes. Without
     * distinctUntilChanged, editing an unrelated key such as the vertical alignment would re-emit
     * the same lastVersionInstalled value, which is -1L while unset.
     */
    public val longSetting: Flow<Long> =
        LongSettingFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting1: Flow<Boolean> =
        FifthBooleanFlow(dataStore.data).distinctUntilChanged()

    public val stringSetting: Flow<String> =
        DefaultSystemStringFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting2: Flow<Boolean> =
        DefaultFalseBooleanFlowC(dataStore.data).distinctUntilChanged()

    public val booleanSetting3: Flow<Boolean> =
        DefaultFalseBooleanFlowD(dataStore.data).distinctUntilChanged()

    public val booleanSetting4: Flow<Boolean> =
        DefaultFalseBooleanFlowE(dataStore.data).distinctUntilChanged()

    public val booleanSetting5: Flow<Boolean> =
        SettingsBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting6: Flow<Boolean> =
        BooleanSettingFlow3(dataStore.data).distinctUntilChanged()

    public val booleanSetting7: Flow<Boolean> =
        BooleanSettingFlow4(dataStore.data).distinctUntilChanged()

    public val booleanSetting8: Flow<Boolean> =
        BooleanSettingFlow1(dataStore.data).distinctUntilChanged()

    public val floatSetting: Flow<Float> =
        FloatSettingFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting9: Flow<Boolean> =
        BooleanSettingFlow2(dataStore.data).distinctUntilChanged()

    /**
     * Reads tilesPerRow and emits 5 until the key is written; explicitly storing 5 afterwards
     * produces no new emission because the value is unchanged.
     */
    public val intSetting: Flow<Int> =
        IntSettingFlow(dataStore.data).distinctUntilChanged()

    public val verticalAlignmentSetting: Flow<VerticalAlignment> =
        VerticalAlignmentFlow(dataStore.data).distinctUntilChanged()

    public val horizontalAlignmentSetting: Flow<HorizontalAlignment> =
        HorizontalAlignmentFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting10: Flow<Boolean> =
        FirstBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting11: Flow<Boolean> =
        SecondBooleanFlow(dataStore.data).distinctUntilChanged()

    /** hide_permanent_notifications: when on, a tile counts only the notifications that show a badge. */
    public val countUnmutedNotifications: Flow<Boolean>
        get() = booleanSetting11

    public val booleanSetting12: Flow<Boolean> =
        ThirdBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting13: Flow<Boolean> =
        FourthBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting14: Flow<Boolean> =
        SixthBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting15: Flow<Boolean> =
        SeventhBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting16: Flow<Boolean> =
        EighthBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting17: Flow<Boolean> =
        DefaultTrueBooleanFlow(dataStore.data).distinctUntilChanged()

    public val booleanSetting18: Flow<Boolean> =
        DefaultFalseBooleanFlow(dataStore.data).distinctUntilChanged()

    /**
     * distinctUntilChanged sits after the string-to-UnitSystem conversion, so it compares
     * UnitSystem values rather than raw strings.
     */
    public val appThemeSetting: Flow<UnitSystem> = (
        EnumSettingFlow(
            DefaultMetricStringFlow(dataStore.data)
        )
    ).distinctUntilChanged()

    public val booleanSetting19: Flow<Boolean> =
        DefaultTrueBooleanFlowB(dataStore.data).distinctUntilChanged()

    public val booleanSetting20: Flow<Boolean> =
        DefaultFalseBooleanFlowB(dataStore.data).distinctUntilChanged()

    /** Stores the tiles' vertical alignment; suspends until DataStore has written it. */
    @Suppress("UNCHECKED_CAST")
    public suspend fun setTilesVerticalAlignment(alignment: VerticalAlignment) {
        // edit runs the action on a mutable copy and commits it as one atomic write. The cast
        // gives the action object the suspending transform type that edit expects, with
        // UNCHECKED_CAST suppressed for it.
        dataStore.edit(SetTilesVerticalAlignmentAction(alignment, null) as suspend (MutablePreferences) -> Unit)
    }
}
