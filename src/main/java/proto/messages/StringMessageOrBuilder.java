package proto.messages;

/**
 * Read side of {@link StringMessage}, shared by the message and its builder.
 */
public interface StringMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
