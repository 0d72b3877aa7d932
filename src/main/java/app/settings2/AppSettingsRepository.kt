package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.evbetro.common.data.settings.HorizontalAlignment
import com.evbetro.common.data.settings.VerticalAlignment
import kotlinx.coroutines.flow.Flow

/**
 * Exposes one read-only Flow per stored setting, each built once when the repository is
 * constructed. The inner flows are cold: every collection subscribes to dataStore.data and maps
 * each Preferences snapshot to a single value.
 */
public class AppSettingsRepository(context: Context) {
    /**
     * Public so callers can write through the same store. The inner flows below map every
     * snapshot, including ones where only an unrelated key changed.
     */
    public val dataStore: DataStore<Preferences> = context.appSettingsDataStore

    /**
     * A missing key yields that flow's own default rather than an error, and defaults differ by
     * type: -1L here, false, 0.0f, 5.
     */
    public val longSetting: Flow<Long> =
        m0.d_2.s(LongSettingFlow(dataStore.data))

    public val booleanSetting1: Flow<Boolean> =
        m0.d_2.s(FifthBooleanFlow(dataStore.data))

    public val stringSetting: Flow<String> =
        m0.d_2.s(DefaultSystemStringFlow(dataStore.data))

    public val booleanSetting2: Flow<Boolean> =
        m0.d_2.s(DefaultFalseBooleanFlowC(dataStore.data))

    public val booleanSetting3: Flow<Boolean> =
        m0.d_2.s(DefaultFalseBooleanFlowD(dataStore.data))

    public val booleanSetting4: Flow<Boolean> =
        m0.d_2.s(DefaultFalseBooleanFlowE(dataStore.data))

    public val booleanSetting5: Flow<Boolean> =
        m0.d_2.s(SettingsBooleanFlow(dataStore.data))

    public val booleanSetting6: Flow<Boolean> =
        m0.d_2.s(BooleanSettingFlow3(dataStore.data))

    public val booleanSetting7: Flow<Boolean> =
        m0.d_2.s(BooleanSettingFlow4(dataStore.data))

    public val booleanSetting8: Flow<Boolean> =
        m0.d_2.s(BooleanSettingFlow1(dataStore.data))

    public val floatSetting: Flow<Float> =
        m0.d_2.s(FloatSettingFlow(dataStore.data))

    public val booleanSetting9: Flow<Boolean> =
        m0.d_2.s(BooleanSettingFlow2(dataStore.data))

    public val intSetting: Flow<Int> =
        m0.d_2.s(IntSettingFlow(dataStore.data))

    public val verticalAlignmentSetting: Flow<VerticalAlignment> =
        m0.d_2.s(VerticalAlignmentFlow(dataStore.data))

    public val horizontalAlignmentSetting: Flow<HorizontalAlignment> =
        m0.d_2.s(HorizontalAlignmentFlow(dataStore.data))

    public val booleanSetting10: Flow<Boolean> =
        m0.d_2.s(FirstBooleanFlow(dataStore.data))

    public val booleanSetting11: Flow<Boolean> =
        m0.d_2.s(SecondBooleanFlow(dataStore.data))

    public val booleanSetting12: Flow<Boolean> =
        m0.d_2.s(ThirdBooleanFlow(dataStore.data))

    public val booleanSetting13: Flow<Boolean> =
        m0.d_2.s(FourthBooleanFlow(dataStore.data))

    public val booleanSetting14: Flow<Boolean> =
        m0.d_2.s(SixthBooleanFlow(dataStore.data))

    public val booleanSetting15: Flow<Boolean> =
        m0.d_2.s(SeventhBooleanFlow(dataStore.data))

    public val booleanSetting16: Flow<Boolean> =
        m0.d_2.s(EighthBooleanFlow(dataStore.data))

    public val booleanSetting17: Flow<Boolean> =
        m0.d_2.s(DefaultTrueBooleanFlow(dataStore.data))

    public val booleanSetting18: Flow<Boolean> =
        m0.d_2.s(DefaultFalseBooleanFlow(dataStore.data))

    public val appThemeSetting: Flow<UnitSystem> = m0.d_2.s(
        EnumSettingFlow(
            UnitSystemFlow(dataStore.data)
        )
    )

    public val booleanSetting19: Flow<Boolean> =
        m0.d_2.s(DefaultTrueBooleanFlowB(dataStore.data))

    public val booleanSetting20: Flow<Boolean> =
        m0.d_2.s(DefaultFalseBooleanFlowB(dataStore.data))
}
