/*
 * A composable body that places the theme colours into ThemeDefaults.theme and then runs the
 * wrapped content under that provider, skipping the work when Compose reports that nothing
 * changed.
 */
package content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.State;
import app.theme2.RatioColors;
import app.theme2.ThemeMode;
import app.timing.ThemeDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** MaterialTheme content of AppTheme: provides the preset's colours to the content. */
public final class ContentLambda implements Function2<Composer, Integer, Unit> {
    private final RatioColors colors;
    private final Function2<? super Composer, ? super Integer, Unit> content;
    private final int changed;

    public ContentLambda(RatioColors colors, State<ThemeMode> themeMode, Function2<? super Composer, ? super Integer, Unit> content, int changed, int kind) {
        this.colors = colors;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // When the change flags say the inputs are unchanged and the composer allows skipping, the
        // group is skipped and the content is not recomposed.
        if ((flags & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The constructor's changed flags are forwarded to the provider call.
            CompositionLocalKt.CompositionLocalProvider(ThemeDefaults.theme.provides(colors), content, composer, 8 | ((changed >> 3) & 112));
        }
        return Unit.INSTANCE;
    }
}
