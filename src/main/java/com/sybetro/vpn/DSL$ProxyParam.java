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

public final class DSL$ProxyParam extends GeneratedMessageLite<DSL$ProxyParam, DSL$ProxyParam.ProxyParamBuilder> implements MessageLiteOrBuilder {
   public static final int DEST_ADDR_FIELD_NUMBER = 4;
   public static final int DEST_PORT_FIELD_NUMBER = 5;
   private static final DSL$ProxyParam DEFAULT_INSTANCE;
   public static final int HOST_FIELD_NUMBER = 6;
   private static volatile Parser<DSL$ProxyParam> PARSER;
   public static final int PROTO_FIELD_NUMBER = 1;
   public static final int SRC_ADDR_FIELD_NUMBER = 2;
   public static final int SRC_PORT_FIELD_NUMBER = 3;
   public static final int UID_FIELD_NUMBER = 7;
   private ByteString destAddr_;
   private int destPort_;
   private String host_;
   private int proto_;
   private ByteString srcAddr_;
   private int srcPort_;
   private int uid_;

   private DSL$ProxyParam() {
      ByteString empty = ByteString.EMPTY;
      this.srcAddr_ = empty;
      this.destAddr_ = empty;
      this.host_ = "";
   }

   private void clearDestAddr() {
      this.destAddr_ = getDefaultInstance().getDestAddr();
   }

   private void clearDestPort() {
      this.destPort_ = 0;
   }

   private void clearHost() {
      this.host_ = getDefaultInstance().getHost();
   }

   private void clearProto() {
      this.proto_ = 0;
   }

   private void clearSrcAddr() {
      this.srcAddr_ = getDefaultInstance().getSrcAddr();
   }

   private void clearSrcPort() {
      this.srcPort_ = 0;
   }

   private void clearUid() {
      this.uid_ = 0;
   }

   public static DSL$ProxyParam getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ProxyParamBuilder newBuilder() {
      return (ProxyParamBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DSL$ProxyParam parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Parser<DSL$ProxyParam> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setDestAddr(ByteString value) {
      Objects.requireNonNull(value);
      this.destAddr_ = value;
   }

   private void setDestPort(int value) {
      this.destPort_ = value;
   }

   private void setHost(String value) {
      Objects.requireNonNull(value);
      this.host_ = value;
   }

   private void setHostBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.host_ = value.toStringUtf8();
   }

   private void setProto(int value) {
      this.proto_ = value;
   }

   private void setSrcAddr(ByteString value) {
      Objects.requireNonNull(value);
      this.srcAddr_ = value;
   }

   private void setSrcPort(int value) {
      this.srcPort_ = value;
   }

   private void setUid(int value) {
      this.uid_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fieldNames = new Object[]{"proto_", "srcAddr_", "srcPort_", "destAddr_", "destPort_", "host_", "uid_"};
         // Encoded field layout read by the protobuf runtime
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\n\u0003\u0004\u0004\n\u0005\u0004\u0006\u0208\u0007\u0004", fieldNames);
      case 3:
         return new DSL$ProxyParam();
      case 4:
         return new ProxyParamBuilder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(DSL$ProxyParam.class) {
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

   public static ProxyParamBuilder newBuilder(DSL$ProxyParam prototype) {
      return (ProxyParamBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DSL$ProxyParam parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$ProxyParam parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$ProxyParam parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$ProxyParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$ProxyParam parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$ProxyParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$ProxyParam parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$ProxyParam parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$ProxyParam parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$ProxyParam parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$ProxyParam parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public ByteString getDestAddr() {
      return this.destAddr_;
   }

   public int getDestPort() {
      return this.destPort_;
   }

   public String getHost() {
      return this.host_;
   }

   public ByteString getHostBytes() {
      return ByteString.copyFromUtf8(this.host_);
   }

   public int getProto() {
      return this.proto_;
   }

   public ByteString getSrcAddr() {
      return this.srcAddr_;
   }

   public int getSrcPort() {
      return this.srcPort_;
   }

   public int getUid() {
      return this.uid_;
   }

   static {
      DSL$ProxyParam defaultInstance = new DSL$ProxyParam();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(DSL$ProxyParam.class, defaultInstance);
   }

   public static final class ProxyParamBuilder extends GeneratedMessageLite.Builder<DSL$ProxyParam, DSL$ProxyParam.ProxyParamBuilder> implements MessageLiteOrBuilder {
      public ProxyParamBuilder() {
         super(DSL$ProxyParam.DEFAULT_INSTANCE);
      }
   }
}
