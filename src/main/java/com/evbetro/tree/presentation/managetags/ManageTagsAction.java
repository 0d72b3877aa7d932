/*
 * Defines the fixed set of user actions on the tag-management screen, each one a stateless
 * singleton.
 */
package com.evbetro.tree.presentation.managetags;

/**
 * No subclass carries data, so callers compare actions by identity against each Instance.
 */
public abstract class ManageTagsAction {

    public static final class Save extends ManageTagsAction {
        public static final Save Instance = new Save();
    }

    public static final class Cancel extends ManageTagsAction {
        public static final Cancel Instance = new Cancel();
    }

    public static final class Delete extends ManageTagsAction {
        public static final Delete Instance = new Delete();
    }

    public static final class Rename extends ManageTagsAction {
        public static final Rename Instance = new Rename();
    }

    public static final class Reset extends ManageTagsAction {
        public static final Reset Instance = new Reset();
    }
}
