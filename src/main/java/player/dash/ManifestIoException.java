/*
 * IOException subtype that declares no members, so only its type sets it apart.
 */
package player.dash;

import java.io.IOException;

public final class ManifestIoException extends IOException { }
