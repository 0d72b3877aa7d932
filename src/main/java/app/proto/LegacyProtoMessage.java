/*
 * Marker interface adding nothing to MessageLiteOrBuilder; marked deprecated.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

@Deprecated
public interface LegacyProtoMessage extends MessageLiteOrBuilder {}
