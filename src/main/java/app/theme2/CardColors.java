package app.theme2;

import graphics.Color2;
import hashing.HashUtils;
import strings.ColorWriter;

/**
 * Immutable set of eighteen color values for card surfaces. The equals, hashCode and toString
 * methods each list every field, so adding or removing a field means updating the constructor and
 * all three together.
 */
public final class CardColors {
    public final long primary;
    public final long secondary;
    public final long hint;
    public final long base;
    public final long secondaryHighlight;
    public final long primaryHighlight;
    public final long marker;
    public final long inputBarDock;
    public final long panel;
    public final long panelFocus;
    public final long sheet;
    public final long touchFeedBack;
    public final long pillTextColor;
    public final long buttonText;
    public final long compose;
    public final long pinnedSecondary;
    public final long smallText;
    public final long roundedInputBarBackground;

    /**
     * All eighteen arguments are long and positional, so the compiler cannot catch two swapped
     * colors. ThemePresets depends on this exact order.
     */
    public CardColors(long primary, long secondary, long hint, long base, long secondaryHighlight, long primaryHighlight, long marker, long inputBarDock, long panel, long panelFocus, long sheet, long touchFeedBack, long pillTextColor, long buttonText, long compose, long pinnedSecondary, long smallText, long roundedInputBarBackground) {
        this.primary = primary;
        this.secondary = secondary;
        this.hint = hint;
        this.base = base;
        this.secondaryHighlight = secondaryHighlight;
        this.primaryHighlight = primaryHighlight;
        this.marker = marker;
        this.inputBarDock = inputBarDock;
        this.panel = panel;
        this.panelFocus = panelFocus;
        this.sheet = sheet;
        this.touchFeedBack = touchFeedBack;
        this.pillTextColor = pillTextColor;
        this.buttonText = buttonText;
        this.compose = compose;
        this.pinnedSecondary = pinnedSecondary;
        this.smallText = smallText;
        this.roundedInputBarBackground = roundedInputBarBackground;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardColors)) {
            return false;
        }
        CardColors other = (CardColors) obj;
        // Two instances are equal only when all eighteen fields match. This covers the same field
        // set as hashCode, so equal objects get equal hashes.
        return Color2.areEqual(this.primary, other.primary) && Color2.areEqual(this.secondary, other.secondary) && Color2.areEqual(this.hint, other.hint) && Color2.areEqual(this.base, other.base) && Color2.areEqual(this.secondaryHighlight, other.secondaryHighlight) && Color2.areEqual(this.primaryHighlight, other.primaryHighlight) && Color2.areEqual(this.marker, other.marker) && Color2.areEqual(this.inputBarDock, other.inputBarDock) && Color2.areEqual(this.panel, other.panel) && Color2.areEqual(this.panelFocus, other.panelFocus) && Color2.areEqual(this.sheet, other.sheet) && Color2.areEqual(this.touchFeedBack, other.touchFeedBack) && Color2.areEqual(this.pillTextColor, other.pillTextColor) && Color2.areEqual(this.buttonText, other.buttonText) && Color2.areEqual(this.compose, other.compose) && Color2.areEqual(this.pinnedSecondary, other.pinnedSecondary) && Color2.areEqual(this.smallText, other.smallText) && Color2.areEqual(this.roundedInputBarBackground, other.roundedInputBarBackground);
    }

    @Override
    public final int hashCode() {
        int i = Color2.hashSeed;
        // Folds the fields with multiplier 31 in declaration order, from primary through
        // smallText. The hash of roundedInputBarBackground is then added last rather than
        // combined. Keep the field set in step with equals.
        return Long.hashCode(this.roundedInputBarBackground) + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.hint), 31, this.base), 31, this.secondaryHighlight), 31, this.primaryHighlight), 31, this.marker), 31, this.inputBarDock), 31, this.panel), 31, this.panelFocus), 31, this.sheet), 31, this.touchFeedBack), 31, this.pillTextColor), 31, this.buttonText), 31, this.compose), 31, this.pinnedSecondary), 31, this.smallText);
    }

    @Override
    public final String toString() {
        // Each ColorWriter.append call writes one value followed by the label of the next field.
        // The label for a field therefore sits on the line before its value, and the last value
        // and the closing parenthesis are written by hand.
        StringBuilder text = new StringBuilder("CardColors(primary=");
        ColorWriter.append(this.primary, ", secondary=", text);
        ColorWriter.append(this.secondary, ", hint=", text);
        ColorWriter.append(this.hint, ", base=", text);
        ColorWriter.append(this.base, ", secondaryHighlight=", text);
        ColorWriter.append(this.secondaryHighlight, ", primaryHighlight=", text);
        ColorWriter.append(this.primaryHighlight, ", marker=", text);
        ColorWriter.append(this.marker, ", inputBarDock=", text);
        ColorWriter.append(this.inputBarDock, ", panel=", text);
        ColorWriter.append(this.panel, ", panelFocus=", text);
        ColorWriter.append(this.panelFocus, ", sheet=", text);
        ColorWriter.append(this.sheet, ", touchFeedBack=", text);
        ColorWriter.append(this.touchFeedBack, ", pillTextColor=", text);
        ColorWriter.append(this.pillTextColor, ", buttonText=", text);
        ColorWriter.append(this.buttonText, ", compose=", text);
        ColorWriter.append(this.compose, ", pinnedSecondary=", text);
        ColorWriter.append(this.pinnedSecondary, ", smallText=", text);
        ColorWriter.append(this.smallText, ", roundedInputBarBackground=", text);
        text.append((Object) Color2.toText(this.roundedInputBarBackground));
        text.append(')');
        return text.toString();
    }
}
