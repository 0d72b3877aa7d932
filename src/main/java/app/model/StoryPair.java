/*
 * Holds a StoryInfo and an InboxStyleProcessor together as two final fields, first and second, set
 * once by the constructor.
 */
package app.model;

import inbox.InboxStyleProcessor;

import c8.StoryInfo;

public final class StoryPair {
    public final StoryInfo first;
    public final InboxStyleProcessor second;

    public StoryPair(StoryInfo storyInfo, InboxStyleProcessor inboxStyleProcessor) {
        this.first = storyInfo;
        this.second = inboxStyleProcessor;
    }
}
