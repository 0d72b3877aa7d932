/*
 * Models a tag with an id, a label and a color; setLabel normalizes the label, and equality
 * depends on tagId alone.
 */
package app.conversation.model;

import android.util.Log;

public final class Tag {
    public long tagId;

    public String label;

    public String color;

    public Tag(String label, String color) {

        this.label = label;
        this.color = color;
    }

    // Shortens long labels, trims them and replaces spaces with underscores.
    public void setLabel(String addTag) {
        // A 17-character label is cut to its first 15 characters, but one of exactly 16 is kept
        // whole; trimming runs after the cut.
        if (addTag.length() > 16) {
            addTag = addTag.substring(0, 15);
        }
        addTag = addTag.trim().replace(' ', '_');
        Log.d("TagEntity", "addTag:" + addTag + "|size:" + addTag.length());

        this.label  = addTag;
    }



    @Override
    public boolean equals(Object obj) {
        // Labels and colors are ignored, so two tags that both still have the default tagId of 0
        // are equal.
        if(!(obj instanceof Tag)) return false;
        else return tagId == ((Tag) obj).tagId;
    }

}
