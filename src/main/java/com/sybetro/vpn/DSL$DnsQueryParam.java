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

public final class DSL$DnsQueryParam extends GeneratedMessageLite<DSL$DnsQueryParam, DSL$DnsQueryParam.DnsQueryParamBuilder> implements MessageLiteOrBuilder {
   public static final int DNS_SERVER_FIELD_NUMBER = 1;
   public static final int QUERY_PAYLOAD_FIELD_NUMBER = 2;
   private static final DSL$DnsQueryParam DEFAULT_INSTANCE;
   private static volatile Parser<DSL$DnsQueryParam> PARSER;
   private ByteString dnsServer_;
   private ByteString queryPayload_;

   private DSL$DnsQueryParam() {
      ByteString empty = ByteString.EMPTY;
      this.dnsServer_ = empty;
      this.queryPayload_ = empty;
   }

   private void clearDnsServer() {
      this.dnsServer_ = getDefaultInstance().getDnsServer();
   }

   private void clearQueryPayload() {
      this.queryPayload_ = getDefaultInstance().getQueryPayload();
   }

   public static DSL$DnsQueryParam getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static DnsQueryParamBuilder newBuilder() {
      return (DnsQueryParamBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DSL$DnsQueryParam parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Parser<DSL$DnsQueryParam> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setDnsServer(ByteString value) {
      Objects.requireNonNull(value);
      this.dnsServer_ = value;
   }

   private void setQueryPayload(ByteString value) {
      Objects.requireNonNull(value);
      this.queryPayload_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fieldNames = new Object[]{"dnsServer_", "queryPayload_"};
         // Encoded field layout read by the protobuf runtime
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n", fieldNames);
      case 3:
         return new DSL$DnsQueryParam();
      case 4:
         return new DnsQueryParamBuilder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(DSL$DnsQueryParam.class) {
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

   public static DnsQueryParamBuilder newBuilder(DSL$DnsQueryParam prototype) {
      return (DnsQueryParamBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DSL$DnsQueryParam parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$DnsQueryParam parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsQueryParam parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsQueryParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsQueryParam parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsQueryParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$DnsQueryParam parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$DnsQueryParam parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$DnsQueryParam parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$DnsQueryParam parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$DnsQueryParam parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public ByteString getDnsServer() {
      return this.dnsServer_;
   }

   public ByteString getQueryPayload() {
      return this.queryPayload_;
   }

   static {
      DSL$DnsQueryParam defaultInstance = new DSL$DnsQueryParam();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(DSL$DnsQueryParam.class, defaultInstance);
   }

   public static final class DnsQueryParamBuilder extends GeneratedMessageLite.Builder<DSL$DnsQueryParam, DSL$DnsQueryParam.DnsQueryParamBuilder> implements MessageLiteOrBuilder {
      public DnsQueryParamBuilder() {
         super(DSL$DnsQueryParam.DEFAULT_INSTANCE);
      }
   }
}
