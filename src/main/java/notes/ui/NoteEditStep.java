/*
 * Editing steps in declared order: content, then two delete steps.
 */
package notes.ui;

public enum NoteEditStep { CONTENT, DELETE_STEP_1, DELETE_STEP_2 }
