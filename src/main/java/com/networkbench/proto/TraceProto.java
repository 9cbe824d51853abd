package com.networkbench.proto;

import com.networkbench.com.google.protobuf.CodedInputStream;
import com.networkbench.com.google.protobuf.CodedOutputStream;
import com.networkbench.com.google.protobuf.ExtensionRegistryLite;
import com.networkbench.com.google.protobuf.GeneratedMessageLite;
import com.networkbench.com.google.protobuf.InvalidProtocolBufferException;
import com.networkbench.com.google.protobuf.MessageLiteOrBuilder;
import com.networkbench.com.google.protobuf.Parser;

import java.io.IOException;

public final class TraceProto {

    /**
     * The body is empty, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class TraceRecord extends GeneratedMessageLite<TraceRecord, TraceRecord.Builder> implements
            MessageLiteOrBuilder {
        /**
         * Field numbers 1 to 3 are the numbers passed to the CodedOutputStream calls in writeTo
         * and getSerializedSize, and they are encoded in the tags 10, 18 and 26 read in
         * MERGE_FROM_STREAM.
         */
        public static final int TEXT_FIELD_NUMBER = 1;
        public static final int HEADER_FIELD_NUMBER = 2;
        public static final int FOOTER_FIELD_NUMBER = 3;
        private static final TraceRecord DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER branch; volatile so that a thread seeing a non-null
         * value also sees a fully constructed parser.
         */
        private static volatile Parser<TraceRecord> PARSER;

        static {
            DEFAULT_INSTANCE = new TraceRecord();
            // Freezing the shared default keeps builders and readers that start from it from
            // altering it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Starts as an empty string and the setter rejects null, so isEmpty can be called on it
         * without a null check.
         */
        private String text_;

        /**
         * Null means the header is absent: getHeader substitutes the default instance and writeTo
         * skips field 2.
         */
        private HeaderProto.Header header_;

        private FooterProto.Footer footer_;

        private TraceRecord() {
            text_ = "";
        }

        public static TraceRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TraceRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Merges the whole array into a new message based on the default instance; malformed
            // bytes raise InvalidProtocolBufferException.
            return (TraceRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                TraceRecord prototype) {
            // Starts from a copy of the default and then merges in the prototype's fields, giving
            // a builder holding the prototype's values.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<TraceRecord> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public String getText() {
            return text_;
        }

        private void setText(
                String value) {
            // Rejects null explicitly, so text_ is never null.
            if (value == null) {
                throw new NullPointerException();
            }

            text_ = value;
        }

        public HeaderProto.Header getHeader() {
            return header_ == null ? HeaderProto.Header.getDefaultInstance() : header_;
        }

        private void setHeader(
                HeaderProto.Header value) {
            if (value == null) {
                throw new NullPointerException();
            }
            header_ = value;
        }

        private void setHeader(
                HeaderProto.Header.Builder builderForValue) {
            header_ = (HeaderProto.Header) builderForValue.build();
        }

        public FooterProto.Footer getFooter() {
            return footer_ == null ? FooterProto.Footer.getDefaultInstance() : footer_;
        }

        private void setFooter(
                FooterProto.Footer value) {
            if (value == null) {
                throw new NullPointerException();
            }
            footer_ = value;
        }

        private void setFooter(
                FooterProto.Footer.Builder builderForValue) {
            footer_ = (FooterProto.Footer) builderForValue.build();
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // The protobuf runtime calls this one dispatcher for construction, merging, parsing
            // and parser lookup instead of separate overridden methods.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TraceRecord();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TraceRecord other = (TraceRecord) arg1;
                    // Presence is judged by non-emptiness, so an empty string on either side
                    // counts as unset.
                    text_ = visitor.visitString(!text_.isEmpty(), text_,
                            !other.text_.isEmpty(), other.text_);
                    header_ = (HeaderProto.Header) visitor.visitMessage(header_, other.header_);
                    footer_ = (FooterProto.Footer) visitor.visitMessage(footer_, other.footer_);
                    if (visitor != GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        return this;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 once the input is exhausted, which ends the loop
                            // through case 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire
                                // type.
                                case 10:
                                    text_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 18 is (2 << 3) | 2, the header submessage; tag 26 below is
                                // (3 << 3) | 2 for the footer.
                                case 18:
                                    HeaderProto.Header.Builder subBuilder = null;
                                    // When a header was already read, the new occurrence is merged
                                    // into a builder of the old one rather than replacing it, so
                                    // fields it leaves unset keep their earlier values.
                                    if (header_ != null) {
                                        subBuilder = header_.toBuilder();
                                    }
                                    header_ = (HeaderProto.Header) input.readMessage(HeaderProto.Header
                                            .parser(),
                                            extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(header_);
                                        header_ = (HeaderProto.Header) subBuilder.buildPartial();
                                    }
                                    break;
                                case 26:
                                    FooterProto.Footer.Builder subBuilder2 = null;
                                    if (footer_ != null) {
                                        subBuilder2 = footer_.toBuilder();
                                    }
                                    footer_ = (FooterProto.Footer) input.readMessage(FooterProto.Footer
                                            .parser(),
                                            extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(footer_);
                                        footer_ = (FooterProto.Footer) subBuilder2.buildPartial();
                                    }
                                    break;
                                default:
                                    // Fields with unrecognised tags are kept in unknownFields and
                                    // written again by writeTo; a false result stops parsing.
                                    if (parseUnknownField(tag, input)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception before it is
                            // wrapped, so a caller can inspect what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException
                            // so that callers see one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // after parsing, falls through and returns the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check avoids taking the lock once
                    // the parser exists, and the second check stops two threads from each creating
                    // one.
                    if (PARSER == null) {
                        synchronized (TraceRecord.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<TraceRecord>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only non-empty text is written, so an empty string takes no bytes on the wire.
            if (!text_.isEmpty()) {
                output.writeString(1, getText());
            }
            // A set header is written even when it equals the default instance; only null is
            // skipped.
            if (header_ != null) {
                output.writeMessage(2, getHeader());
            }
            if (footer_ != null) {
                output.writeMessage(3, getFooter());
            }
            // Unknown fields kept during parsing are written after the known ones.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; later calls return the cached total, which stays
            // valid only while the message is not changed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!text_.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getText());
            }
            if (header_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getHeader());
            }
            if (footer_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getFooter());
            }
            // The total covers the known fields plus the unknown fields, matching exactly what
            // writeTo emits.
            int f = size + unknownFields.getSerializedSize();
            memoizedSerializedSize = f;
            return f;
        }

        /**
         * Wraps a TraceRecord instance and changes it through the message's private setters; each
         * setter returns the builder for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TraceRecord, Builder> implements
                MessageLiteOrBuilder {
            private Builder() {
                super(TraceRecord.DEFAULT_INSTANCE);
            }

            public String getText() {
                return ((TraceRecord) this.instance).getText();
            }

            public Builder setText(String value) {
                // copyOnWrite gives the builder its own copy before the change, so messages
                // already built from it stay unchanged.
                copyOnWrite();
                ((TraceRecord) this.instance).setText(value);
                return this;
            }

            public HeaderProto.Header getHeader() {
                return ((TraceRecord) this.instance).getHeader();
            }

            public Builder setHeader(HeaderProto.Header value) {
                copyOnWrite();
                ((TraceRecord) this.instance).setHeader(value);
                return this;
            }

            public Builder setHeader(HeaderProto.Header.Builder builderForValue) {
                copyOnWrite();
                ((TraceRecord) this.instance).setHeader(builderForValue);
                return this;
            }

            public FooterProto.Footer getFooter() {
                return ((TraceRecord) this.instance).getFooter();
            }

            public Builder setFooter(FooterProto.Footer value) {
                copyOnWrite();
                ((TraceRecord) this.instance).setFooter(value);
                return this;
            }

            public Builder setFooter(FooterProto.Footer.Builder builderForValue) {
                copyOnWrite();
                ((TraceRecord) this.instance).setFooter(builderForValue);
                return this;
            }
        }

    }

    /**
     * The private constructor keeps the holder class from being instantiated.
     */
    private TraceProto() {
    }
}
