package tagresults;

/**
 * Outcome of adding a tag.
 */
public enum ConversationRef {
    Success,
    DuplicateTag,
    MaxTagsReached
}
