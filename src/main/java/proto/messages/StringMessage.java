/*
 * Protobuf lite message holding one string in field 1, where an empty string counts as the field
 * being absent. writeTo and getSerializedSize both skip the field when it is empty, and the size
 * is cached after its first computation. Instance creation, builders, merging and parsing are all
 * dispatched through dynamicMethod by MethodToInvoke. Parsers are built lazily from the immutable
 * default instance.
 */
package proto.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StringMessage extends GeneratedMessageLite<StringMessage, StringMessage.Builder>
    implements StringMessageOrBuilder  {
  private StringMessage() {
    value_ = "";
  }
  private String value_;
  /**
   * String field number 1.
   */
   public String getValue() {
    return value_;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // An empty value is not written, so an empty string and a missing field both encode as zero
    // bytes.
    if (!value_.isEmpty()) {
      output.writeString(1, getValue());
    }
  }

  @Override
  public int getSerializedSize() {
    // A cached size of -1 means the size has not been computed yet. The cache is kept in memoizedSerializedSize.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!value_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<StringMessage, Builder>
      implements StringMessageOrBuilder  {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StringMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        StringMessage other = (StringMessage) arg1;
        // The visitor picks the merged value from both sides, and each side counts as set only
        // when its string is non-empty.
        value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
        MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Other tags go to input.skipField, and the loop stops when it returns false.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10; that is the
              // length-delimited type used for strings. The bytes must be valid UTF-8, and if
              // field 1 repeats, the last value wins.
              case 10: {
                String s = input.readStringRequireUtf8();

                value_ = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are rethrown wrapped in RuntimeException, with this partly filled
            // message attached.
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException newEx = new InvalidProtocolBufferException(
                e.getMessage()) ;
            newEx.setUnfinishedMessage(this);
            throw new RuntimeException(newEx);
          } finally {
          }
        }
      }
      // Once parsing ends, control falls through to here and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class, together with the volatile field, means only one
        // parser is created even if several threads ask at once.
        if (PARSER == null) {    synchronized (StringMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<StringMessage>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final StringMessage DEFAULT_INSTANCE;
  static {
    // The default instance is made immutable once, at class load, and backs both builders and the
    // parser.
    DEFAULT_INSTANCE = new StringMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<StringMessage> PARSER;

  public static Parser<StringMessage> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
