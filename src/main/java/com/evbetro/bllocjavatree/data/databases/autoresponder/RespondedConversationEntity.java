package com.evbetro.bllocjavatree.data.databases.autoresponder;

/**
 * Names the responded conversation entity type and has no fields.
 */
public final class RespondedConversationEntity {
}
