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

public final class DSL$DnsQueryResult extends GeneratedMessageLite<DSL$DnsQueryResult, DSL$DnsQueryResult.DnsQueryResultBuilder> implements MessageLiteOrBuilder {
   public static final int DNS_SERVER_FIELD_NUMBER = 1;
   public static final int QUERY_RESPONSE_FIELD_NUMBER = 2;
   private static final DSL$DnsQueryResult DEFAULT_INSTANCE;
   private static volatile Parser<DSL$DnsQueryResult> PARSER;
   private ByteString dnsServer_;
   private ByteString queryResponse_;

   private DSL$DnsQueryResult() {
      ByteString empty = ByteString.EMPTY;
      this.dnsServer_ = empty;
      this.queryResponse_ = empty;
   }

   private void clearDnsServer() {
      this.dnsServer_ = getDefaultInstance().getDnsServer();
   }

   private void clearQueryResponse() {
      this.queryResponse_ = getDefaultInstance().getQueryResponse();
   }

   public static DSL$DnsQueryResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static DnsQueryResultBuilder newBuilder() {
      return (DnsQueryResultBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DSL$DnsQueryResult parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Parser<DSL$DnsQueryResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public final void setDnsServer(ByteString value) {
      Objects.requireNonNull(value);
      this.dnsServer_ = value;
   }

   public final void setQueryResponse(ByteString value) {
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
         Object[] fieldNames = new Object[]{"dnsServer_", "queryResponse_"};
         // Encoded field layout read by the protobuf runtime
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n", fieldNames);
      case 3:
         return new DSL$DnsQueryResult();
      case 4:
         return new DnsQueryResultBuilder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(DSL$DnsQueryResult.class) {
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

   public static DnsQueryResultBuilder newBuilder(DSL$DnsQueryResult prototype) {
      return (DnsQueryResultBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DSL$DnsQueryResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$DnsQueryResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsQueryResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsQueryResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsQueryResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsQueryResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsQueryResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsQueryResult parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$DnsQueryResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$DnsQueryResult parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$DnsQueryResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public ByteString getDnsServer() {
      return this.dnsServer_;
   }

   public ByteString getQueryResponse() {
      return this.queryResponse_;
   }

   static {
      DSL$DnsQueryResult defaultInstance = new DSL$DnsQueryResult();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(DSL$DnsQueryResult.class, defaultInstance);
   }

   public static final class DnsQueryResultBuilder extends GeneratedMessageLite.Builder<DSL$DnsQueryResult, DSL$DnsQueryResult.DnsQueryResultBuilder> implements MessageLiteOrBuilder {
      public DnsQueryResultBuilder() {
         super(DSL$DnsQueryResult.DEFAULT_INSTANCE);
      }

      // getters and setters read by Kotlin property syntax (Jni.kt)
      public final ByteString getDnsServer() { return instance.getDnsServer(); }
      public final void setDnsServer(ByteString value) { copyOnWrite(); instance.setDnsServer(value); }
      public final ByteString getQueryResponse() { return instance.getQueryResponse(); }
      public final void setQueryResponse(ByteString value) { copyOnWrite(); instance.setQueryResponse(value); }
   }
}
