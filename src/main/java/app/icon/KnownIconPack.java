/*
 * Fixed list of icon packs, each tied to one Android package name string read through getPkg.
 * getEntries exposes the constants in declaration order, and that order also fixes each ordinal,
 * so reordering changes both.
 */
package app.icon;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KnownIconPack {

    /**
     * SYSTEM and RATIO are the two packs getIconPackLabels always lists, even when nothing answers
     * a theme intent.
     */
    SYSTEM("com.evbetro.systemicons"),
    RATIO("one4studio.ratiolinear"),
    BEELINE_WHITE("com.alphaone.beeline.white.iconpack"),
    EVBETRO_LINES("com.designerone.blloclines"),
    CAELUS_WHITE("studio14.application.caeluswhite"),
    COMPACT_ICONS("com.tatosxl.compacticonshd"),
    FLAT_WHITE_ICON_PACK("com.designertwo.flatwhite"),
    FLIGHT_LITE("com.designerone.flightlite"),
    FLIGHT_PRO("com.designerone.flight"),
    GHOST_ICONPACK("com.jndapp.ghost.glyph.iconpack"),
    HEXANET_WHITE("com.panotogomo.iconpack.hexanet"),
    LIGHT_VOID("com.designerone.lightvoidfree"),
    LINEBIT_LIGHT("com.designerthree.linebitlight"),
    /**
     * Some values are prefixes of others, such as LINES of LINES_FREE and ARCTICONS_DARK of
     * ARCTICONS_LIGHT, so matching by prefix would be ambiguous and needs full equality.
     */
    LINES("com.designerone.lines"),
    LINES_FREE("com.designerone.linesfree"),
    LINES_SQUARE("com.panotogomo.iconpack.lines.white"),
    LINEX_WHITE_ICON_PACK("com.jndapp.linex.white.iconpack"),
    MINIMAL_WHITE("com.hexoline.whiteiconpack"),
    MONOIC_ICON_PACK("com.kdpixels.iconpacks.monoic"),
    PASTY("com.designerone.pastyiconsfree"),
    PASTY_PRO("com.designerone.pastyicons"),
    PIXEL_NET_WHITE("com.panotogomo.iconpack.net.white"),
    REEV_LITE("com.reevicons.grabsterstudios"),
    REEV_PRO("com.reevpro.grabsterstudios"),
    TAP_WHITE("com.coastalimages.tap_white"),
    WHICONS("com.whicons.iconpack"),
    WHITELOG("com.il0g.whitelog"),
    ARCTICONS_DARK("com.designerfour.arcticons"),
    ARCTICONS_LIGHT("com.designerfour.arcticons.light"),
    NOTHING("com.jndapp.nothing.white.dots.iconpack");

    /**
     * Built once from values() at class init, so getEntries returns the same read-only list each
     * time instead of the fresh array copy that values() gives on every call.
     */
    private static final EnumEntries<KnownIconPack> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Package name of the pack. No two constants share a value, so a package maps back to at most
     * one constant.
     */
    private final String pkg;

    KnownIconPack(String str) {
        this.pkg = str;
    }

    /**
     * Same list object on every call, in declaration order.
     */
    public static EnumEntries<KnownIconPack> getEntries() {
        return entries;
    }

    public final String getPkg() {
        return this.pkg;
    }
}
