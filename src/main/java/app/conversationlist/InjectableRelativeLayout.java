/*
 * Abstract RelativeLayout that exposes a Hilt component. When built through the attribute-set
 * constructor, as in XML inflation, it injects itself once as a ConversationView. Its
 * ViewComponentManager is created lazily on first use and reused afterwards.
 */
package app.conversationlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableRelativeLayout extends RelativeLayout implements Gi.b_2 {
    public ViewComponentManager componentManager;
    public boolean injected;

    public InjectableRelativeLayout(Context context) {
        super(context);
    }

    public InjectableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The injected flag keeps injection to a single run. The cast means a subclass that is not
        // a ConversationView fails with a ClassCastException here.
        if (!injected) {
            injected = true;
            ((ConversationViewInjector) generatedComponent()).inject((ConversationView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
