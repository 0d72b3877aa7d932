/*
 * Three card modes, each fixed to an icon rotation of 0, 90 or 180, returned by getIconRotation.
 */
package notes.ui;

public enum NoteCardMode {
        COLLAPSED(0f),
        EXPANDED(90f),
        NOTE_ADDING_OR_EDITING(180f);

        private final float iconRotation;

        NoteCardMode(float iconRotation) {
            this.iconRotation = iconRotation;
        }

        public final float getIconRotation() {
            return this.iconRotation;
        }
    }
