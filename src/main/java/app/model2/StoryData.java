/*
 * Value object for three int values: image, title and description. Two instances are equal only
 * when all three fields match, and toString lists each field by name.
 */
package app.model2;

import app.text.BuilderAppender;

import gesture.longpress.HashUtils;

public final class StoryData {
    public final int description;
    public final int image;
    public final int title;

    /**
     * Arguments come in image, title, description order, which differs from the field declaration
     * order, so a positional call must follow this order.
     */
    public StoryData(int image, int title, int description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryData)) {
            return false;
        }
        StoryData storyData = (StoryData) obj;
        if (this.image != storyData.image || this.title != storyData.title || this.description != storyData.description) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from all three fields that equals compares, so objects that are equal get equal
        // hash codes.
        return Integer.hashCode(this.description) + HashUtils.combine(this.title, Integer.hashCode(this.image) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StoryData(image=");
        sb.append(this.image);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        return BuilderAppender.appendAndBuild(this.description, ")", sb);
    }
}
