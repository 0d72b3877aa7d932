/*
 * Injection entry point that the component obtained by HiltPromptView is cast to, so that it can
 * fill a DorneDexCompletionPromptView's dependencies.
 */
package onboarding.view;

import com.evbetro.dornedex.presentation.completion.DorneDexCompletionPromptView;

public interface PromptViewInjector {
    void inject(DorneDexCompletionPromptView dorneDexCompletionPromptView);
}
