package com.sybetro.vpn;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DSL$DnsResponseParam extends GeneratedMessageLite<DSL$DnsResponseParam, DSL$DnsResponseParam.DnsResponseParamBuilder> implements MessageLiteOrBuilder {
   private static final DSL$DnsResponseParam DEFAULT_INSTANCE;
   private static volatile Parser<DSL$DnsResponseParam> PARSER;
   public static final int QUERY_RESPONSE_FIELD_NUMBER = 1;
   private ByteString queryResponse_;

   private DSL$DnsResponseParam() {
      this.queryResponse_ = ByteString.EMPTY;
   }

   private void clearQueryResponse() {
      this.queryResponse_ = getDefaultInstance().getQueryResponse();
   }

   public static DSL$DnsResponseParam getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static DnsResponseParamBuilder newBuilder() {
      return (DnsResponseParamBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DSL$DnsResponseParam parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Parser<DSL$DnsResponseParam> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setQueryResponse(ByteString value) {
      Objects.requireNonNull(value);
      this.queryResponse_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fieldNames = new Object[]{"queryResponse_"};
         // Encoded field layout read by the protobuf runtime
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", fieldNames);
      case 3:
         return new DSL$DnsResponseParam();
      case 4:
         return new DnsResponseParamBuilder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(DSL$DnsResponseParam.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static DnsResponseParamBuilder newBuilder(DSL$DnsResponseParam prototype) {
      return (DnsResponseParamBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DSL$DnsResponseParam parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$DnsResponseParam parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsResponseParam parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsResponseParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsResponseParam parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsResponseParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsResponseParam parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsResponseParam parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$DnsResponseParam parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$DnsResponseParam parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$DnsResponseParam parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public ByteString getQueryResponse() {
      return this.queryResponse_;
   }

   static {
      DSL$DnsResponseParam defaultInstance = new DSL$DnsResponseParam();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(DSL$DnsResponseParam.class, defaultInstance);
   }

   public static final class DnsResponseParamBuilder extends GeneratedMessageLite.Builder<DSL$DnsResponseParam, DSL$DnsResponseParam.DnsResponseParamBuilder> implements MessageLiteOrBuilder {
      public DnsResponseParamBuilder() {
         super(DSL$DnsResponseParam.DEFAULT_INSTANCE);
      }
   }
}
