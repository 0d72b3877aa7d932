/*
 * Composable StoryCard passes storyStatus and a content lambda built from all four arguments to
 * w.m_2.a along with ContentFadeTransform. It then registers a LabelContentWrapper with the
 * recompose scope.
 */
package app.ui4;

import M.Composer;
import M.ComposerImpl;
import M.RecomposeScopeImpl;

import androidx.compose.ui.e_2;

import quiz.stats.ContentStatus;

public final class StoryCardKt {
    public static final void StoryCard(e_2 modifier, String label, ContentStatus storyStatus, long badgeColor, Composer composer, int changed) {
        int dirty;
        ComposerImpl restartComposer = composer.j(-1607352848);
        // Each parameter owns a 3-bit slot in changed. If the caller reports nothing for it, K
        // compares the value and sets 4 if it changed and 2 if not, with the value shifted for
        // later slots.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.K(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.K(label) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= restartComposer.K(storyStatus) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= restartComposer.f(badgeColor) ? 2048 : 1024;
        }
        // When the masked flags equal 1170 (2+16+128+1024), all four parameters are unchanged, and
        // if k() allows it, F() is called instead of building content.
        if ((dirty & 5851) != 1170 || !restartComposer.k()) {
            U.a_2 content = U.b_2.b(restartComposer, 1815108900, new AnimatedLabelContent(storyStatus, label, modifier, badgeColor));
            // Shifting right by 6 moves storyStatus's slot into the first slot, because
            // storyStatus is the first argument here.
            w.m_2.a(storyStatus, null, ContentFadeTransform.INSTANCE, null, null, null, content, restartComposer, (dirty >> 6 & 14) | 1573248, 58);
        } else {
            restartComposer.F();
        }
        RecomposeScopeImpl recomposeScope = restartComposer.a0();
        if (recomposeScope != null) {
            // Gives the scope a LabelContentWrapper holding every original argument, including the
            // unmodified changed value.
            recomposeScope.d = new LabelContentWrapper(modifier, label, storyStatus, badgeColor, changed);
        }
    }
}
