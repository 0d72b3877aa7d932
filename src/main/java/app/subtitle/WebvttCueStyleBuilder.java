/*
 * Mutable holder for WebVTT cue style values. Several ints start at -1 and the strings start
 * empty. A helper scores how well a selector matches.
 */
package app.subtitle;

import java.util.Collections;
import java.util.Set;

public final class WebvttCueStyleBuilder {
    public int endTime;
    public int fontSizeUnit;
    public int lineAnchor;
    public int lineNumber;
    public int position;
    public int size;
    public final int startTime;
    public boolean underline;
    public String id = "";
    public String text = "";
    public Set<String> styleIds = Collections.emptySet();
    public String textAlignment = "";
    public String fontFamily = null;
    public float fontSize;
    public int textAlign;
    public boolean italic = false;
    public boolean bold = false;

    public WebvttCueStyleBuilder() {
        this.startTime = -1;
        this.endTime = -1;
        this.lineNumber = -1;
        this.position = -1;
        this.size = -1;
        this.lineAnchor = -1;
        this.underline = false;
    }

    /**
     * Passes specificity through when the selector is empty or already -1, adds weight on an exact
     * match, and returns -1 on a mismatch, so a failure carries through chained calls. For
     * example, (0, 2, "c", "c") gives 2, then (2, 4, "x", "y") gives -1.
     */
    public static int getSpecificityFor(int specificity, int weight, String selector, String value) {
        if (selector.isEmpty() || specificity == -1) {
            return specificity;
        }
        if (selector.equals(value)) {
            return specificity + weight;
        }
        return -1;
    }
}
