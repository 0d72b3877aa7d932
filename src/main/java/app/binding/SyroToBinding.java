/*
 * Inflates view_syro_to and keeps its LinearLayout root and the text view found under it; getRoot
 * returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The prompt shown by the input action menu: a root row and its text.
 */
public final class SyroToBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView text;

    public SyroToBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SyroToBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and the caller adds it to a view
        // itself.
        View view = inflater.inflate(R.layout.view_syro_to, null, false);
        TextView text = ViewBindings.findChildViewById(view, R.id.syro_to_text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.syro_to_text));
        }
        // The cast assumes the layout's root is a LinearLayout; any other root throws
        // ClassCastException.
        return new SyroToBinding((LinearLayout) view, text);
    }
}
