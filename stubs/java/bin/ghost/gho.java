// Stand-in for bin.ghost.gho, the outside native-library helper that BaseApplication calls once: it does nothing.
package bin.ghost;

public final class gho {
    private gho() {
    }

    public static void z(boolean flag) {
    }
}
