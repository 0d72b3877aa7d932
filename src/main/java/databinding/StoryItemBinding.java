package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of story_item.xml: the progress frame, its empty track and the growing bar.
 */
public final class StoryItemBinding implements ViewBinding {
    public final View progressFrame;
    public final View progressEmpty;
    public final View storyProgress;

    public StoryItemBinding(View progressFrame, View progressEmpty, View storyProgress) {
        this.progressFrame = progressFrame;
        this.progressEmpty = progressEmpty;
        this.storyProgress = storyProgress;
    }

    @Override
    public View getRoot() {
        return progressFrame;
    }
}
