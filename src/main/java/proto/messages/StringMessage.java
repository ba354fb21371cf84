package proto.messages;

import b.b.g.k;
import b.b.g.m;
import b.b.g.v;

import java.io.IOException;

/**
 * Message with one string field, number 1.
 */
public final class StringMessage extends k<StringMessage, StringMessage.Builder>
    implements StringMessageOrBuilder  {
  /**
   * value_ starts as "" and is never set to null in this class.
   */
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
  public void a(b.b.g.g_2 output) throws IOException {
    // An empty string is not written, so empty and unset look the same on the wire.
    if (!value_.isEmpty()) {
      output.a(1, getValue());
    }
  }

  @Override
  public int d() {
    // A cached size of -1 means the size has not been computed yet. The cache is kept in this.c.
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!value_.isEmpty()) {
      size += b.b.g.g_2.b(1, getValue());
    }
    this.c = size;
    return size;
  }

  public static final class Builder extends
      k.b_2<StringMessage, Builder>
      implements StringMessageOrBuilder  {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object a(
      k.j method,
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
        k.k_2 visitor = (k.k_2) arg0;
        StringMessage other = (StringMessage) arg1;
        // Each side is passed along with whether its string is non-empty.
        value_ = visitor.a(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
        k.i_2 unused = k.i_2.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        b.b.g.f_2 input = (b.b.g.f_2) arg0;
        b.b.g.i_2 extensionRegistry = (b.b.g.i_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.w();
            switch (tag) {
              // Tag 0 means end of input.
              case 0:
                done = true;
                break;
              default: {
                // Other tags go to input.e, and the loop stops when it returns false.
                if (!input.e(tag)) {
                  done = true;
                }
                break;
              }
              // 10 = (field 1 << 3) | wire type 2, which is the length-delimited type.
              case 10: {
                String s = input.v();

                value_ = s;
                break;
              }
            }
          } catch (m e) {
            e.a(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            m newEx = new m(
                e.getMessage()) ;
            newEx.a(this);
            throw new RuntimeException(newEx);
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM has no return, so after its loop ends it falls through here.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked on the volatile field, so at most one parser is built.
        if (PARSER == null) {    synchronized (StringMessage.class) {
            if (PARSER == null) {
              PARSER = new k.c_2<StringMessage>(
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
    DEFAULT_INSTANCE = new StringMessage();
    DEFAULT_INSTANCE.g();
  }

  private static volatile v<StringMessage> PARSER;

  public static v<StringMessage> getParser() {
    return DEFAULT_INSTANCE.f();
  }
}
