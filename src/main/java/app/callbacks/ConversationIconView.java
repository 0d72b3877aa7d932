/*
 * A small LinearLayout that inflates its own layout and shows a single icon; setIcon puts the
 * given drawable resource into the view found by R.id.background.
 */
package app.callbacks;

import android.content.Context;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableImageView;

public final class ConversationIconView extends LinearLayout {
    public final ThemeableImageView iconView;

    public ConversationIconView(Context context) {
        super(context);
        inflate(context, 2131558603, this);
        this.iconView = findViewById(R.id.background);
    }

    public void setIcon(int icon) {
        this.iconView.setImageResource(icon);
    }
}
