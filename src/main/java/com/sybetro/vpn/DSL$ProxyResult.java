package com.sybetro.vpn;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DSL$ProxyResult extends GeneratedMessageLite<DSL$ProxyResult, DSL$ProxyResult.ProxyResultBuilder> implements MessageLiteOrBuilder {
   public static final int AESGCMPWD_FIELD_NUMBER = 12;
   public static final int BLOCK_FIELD_NUMBER = 20;
   private static final DSL$ProxyResult DEFAULT_INSTANCE;
   public static final int DUALCHANNEL_FIELD_NUMBER = 9;
   public static final int ENCRYPT_KEY_FIELD_NUMBER = 8;
   public static final int IP_FIELD_NUMBER = 2;
   public static final int MOBILE_IP_FIELD_NUMBER = 4;
   private static volatile Parser<DSL$ProxyResult> PARSER;
   public static final int PACKAGE_NAME_FIELD_NUMBER = 19;
   public static final int PASSWORD_FIELD_NUMBER = 6;
   public static final int PORT_FIELD_NUMBER = 3;
   public static final int SENSITIVETRAFFIC_FIELD_NUMBER = 11;
   public static final int SNI_ENCRYPT_KEY_FIELD_NUMBER = 16;
   public static final int SNI_IP_FIELD_NUMBER = 13;
   public static final int SNI_PORT_FIELD_NUMBER = 14;
   public static final int TARGET_HOST_FIELD_NUMBER = 7;
   public static final int TCPIPOVERUDP_FIELD_NUMBER = 10;
   public static final int TYPE_FIELD_NUMBER = 1;
   public static final int UDP_LOG_TEMPLATE_FIELD_NUMBER = 17;
   public static final int UID_FIELD_NUMBER = 18;
   public static final int USERNAME_FIELD_NUMBER = 5;
   public static final int USE_CUSTOM_SNI_PROTOCOL_FIELD_NUMBER = 15;
   private String aesGcmPwd_;
   private boolean block_;
   private boolean dualChannel_;
   private int encryptKey_;
   private String ip_;
   private String mobileIp_;
   private String packageName_;
   private int password_;
   private int port_;
   private boolean sensitiveTraffic_;
   private String sniEncryptKey_;
   private String sniIp_;
   private int sniPort_;
   private String targetHost_;
   private boolean tcpIpOverUdp_;
   private int type_;
   private String udpLogTemplate_;
   private int uid_;
   private boolean useCustomSniProtocol_;
   private String username_;

   private DSL$ProxyResult() {
      this.ip_ = "";
      this.mobileIp_ = "";
      this.username_ = "";
      this.targetHost_ = "";
      this.aesGcmPwd_ = "";
      this.sniIp_ = "";
      this.sniEncryptKey_ = "";
      this.udpLogTemplate_ = "";
      this.packageName_ = "";
   }

   private void clearAesGcmPwd() {
      this.aesGcmPwd_ = getDefaultInstance().getAesGcmPwd();
   }

   private void clearBlock() {
      this.block_ = false;
   }

   private void clearDualChannel() {
      this.dualChannel_ = false;
   }

   private void clearEncryptKey() {
      this.encryptKey_ = 0;
   }

   private void clearIp() {
      this.ip_ = getDefaultInstance().getIp();
   }

   private void clearMobileIp() {
      this.mobileIp_ = getDefaultInstance().getMobileIp();
   }

   private void clearPackageName() {
      this.packageName_ = getDefaultInstance().getPackageName();
   }

   private void clearPassword() {
      this.password_ = 0;
   }

   private void clearPort() {
      this.port_ = 0;
   }

   private void clearSensitiveTraffic() {
      this.sensitiveTraffic_ = false;
   }

   private void clearSniEncryptKey() {
      this.sniEncryptKey_ = getDefaultInstance().getSniEncryptKey();
   }

   private void clearSniIp() {
      this.sniIp_ = getDefaultInstance().getSniIp();
   }

   private void clearSniPort() {
      this.sniPort_ = 0;
   }

   private void clearTargetHost() {
      this.targetHost_ = getDefaultInstance().getTargetHost();
   }

   private void clearTcpIpOverUdp() {
      this.tcpIpOverUdp_ = false;
   }

   private void clearType() {
      this.type_ = 0;
   }

   private void clearUdpLogTemplate() {
      this.udpLogTemplate_ = getDefaultInstance().getUdpLogTemplate();
   }

   private void clearUid() {
      this.uid_ = 0;
   }

   private void clearUseCustomSniProtocol() {
      this.useCustomSniProtocol_ = false;
   }

   private void clearUsername() {
      this.username_ = getDefaultInstance().getUsername();
   }

   public static DSL$ProxyResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ProxyResultBuilder newBuilder() {
      return (ProxyResultBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DSL$ProxyResult parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Parser<DSL$ProxyResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public final void setAesGcmPwd(String value) {
      Objects.requireNonNull(value);
      this.aesGcmPwd_ = value;
   }

   private void setAesGcmPwdBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.aesGcmPwd_ = value.toStringUtf8();
   }

   public final void setBlock(boolean value) {
      this.block_ = value;
   }

   public final void setDualChannel(boolean value) {
      this.dualChannel_ = value;
   }

   private void setEncryptKey(int value) {
      this.encryptKey_ = value;
   }

   public final void setIp(String value) {
      Objects.requireNonNull(value);
      this.ip_ = value;
   }

   private void setIpBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.ip_ = value.toStringUtf8();
   }

   public final void setMobileIp(String value) {
      Objects.requireNonNull(value);
      this.mobileIp_ = value;
   }

   private void setMobileIpBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.mobileIp_ = value.toStringUtf8();
   }

   private void setPackageName(String value) {
      Objects.requireNonNull(value);
      this.packageName_ = value;
   }

   private void setPackageNameBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.packageName_ = value.toStringUtf8();
   }

   public final void setPassword(int value) {
      this.password_ = value;
   }

   public final void setPort(int value) {
      this.port_ = value;
   }

   public final void setSensitiveTraffic(boolean value) {
      this.sensitiveTraffic_ = value;
   }

   private void setSniEncryptKey(String value) {
      Objects.requireNonNull(value);
      this.sniEncryptKey_ = value;
   }

   private void setSniEncryptKeyBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.sniEncryptKey_ = value.toStringUtf8();
   }

   private void setSniIp(String value) {
      Objects.requireNonNull(value);
      this.sniIp_ = value;
   }

   private void setSniIpBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.sniIp_ = value.toStringUtf8();
   }

   public final void setSniPort(int value) {
      this.sniPort_ = value;
   }

   public final void setTargetHost(String value) {
      Objects.requireNonNull(value);
      this.targetHost_ = value;
   }

   private void setTargetHostBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.targetHost_ = value.toStringUtf8();
   }

   public final void setTcpIpOverUdp(boolean value) {
      this.tcpIpOverUdp_ = value;
   }

   private void setType(ProxyResultType value) {
      this.type_ = value.getNumber();
   }

   private void setTypeValue(int value) {
      this.type_ = value;
   }

   private void setUdpLogTemplate(String value) {
      Objects.requireNonNull(value);
      this.udpLogTemplate_ = value;
   }

   private void setUdpLogTemplateBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.udpLogTemplate_ = value.toStringUtf8();
   }

   private void setUid(int value) {
      this.uid_ = value;
   }

   private void setUseCustomSniProtocol(boolean value) {
      this.useCustomSniProtocol_ = value;
   }

   public final void setUsername(String value) {
      Objects.requireNonNull(value);
      this.username_ = value;
   }

   private void setUsernameBytes(ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      this.username_ = value.toStringUtf8();
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fieldNames = new Object[]{"type_", "ip_", "port_", "mobileIp_", "username_", "password_", "targetHost_", "encryptKey_", "dualChannel_", "tcpIpOverUdp_", "sensitiveTraffic_", "aesGcmPwd_", "sniIp_", "sniPort_", "useCustomSniProtocol_", "sniEncryptKey_", "udpLogTemplate_", "uid_", "packageName_", "block_"};
         // Encoded field layout read by the protobuf runtime
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\f\u0002\u0208\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u000b\u0007\u0208\b\u0004\t\u0007\n\u0007\u000b\u0007\f\u0208\r\u0208\u000e\u0004\u000f\u0007\u0010\u0208\u0011\u0208\u0012\u0004\u0013\u0208\u0014\u0007", fieldNames);
      case 3:
         return new DSL$ProxyResult();
      case 4:
         return new ProxyResultBuilder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(DSL$ProxyResult.class) {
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

   public static ProxyResultBuilder newBuilder(DSL$ProxyResult prototype) {
      return (ProxyResultBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DSL$ProxyResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$ProxyResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$ProxyResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$ProxyResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$ProxyResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$ProxyResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DSL$ProxyResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static DSL$ProxyResult parseFrom(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$ProxyResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static DSL$ProxyResult parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DSL$ProxyResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public String getAesGcmPwd() {
      return this.aesGcmPwd_;
   }

   public ByteString getAesGcmPwdBytes() {
      return ByteString.copyFromUtf8(this.aesGcmPwd_);
   }

   public boolean getBlock() {
      return this.block_;
   }

   public boolean getDualChannel() {
      return this.dualChannel_;
   }

   public int getEncryptKey() {
      return this.encryptKey_;
   }

   public String getIp() {
      return this.ip_;
   }

   public ByteString getIpBytes() {
      return ByteString.copyFromUtf8(this.ip_);
   }

   public String getMobileIp() {
      return this.mobileIp_;
   }

   public ByteString getMobileIpBytes() {
      return ByteString.copyFromUtf8(this.mobileIp_);
   }

   public String getPackageName() {
      return this.packageName_;
   }

   public ByteString getPackageNameBytes() {
      return ByteString.copyFromUtf8(this.packageName_);
   }

   public int getPassword() {
      return this.password_;
   }

   public int getPort() {
      return this.port_;
   }

   public boolean getSensitiveTraffic() {
      return this.sensitiveTraffic_;
   }

   public String getSniEncryptKey() {
      return this.sniEncryptKey_;
   }

   public ByteString getSniEncryptKeyBytes() {
      return ByteString.copyFromUtf8(this.sniEncryptKey_);
   }

   public String getSniIp() {
      return this.sniIp_;
   }

   public ByteString getSniIpBytes() {
      return ByteString.copyFromUtf8(this.sniIp_);
   }

   public int getSniPort() {
      return this.sniPort_;
   }

   public String getTargetHost() {
      return this.targetHost_;
   }

   public ByteString getTargetHostBytes() {
      return ByteString.copyFromUtf8(this.targetHost_);
   }

   public boolean getTcpIpOverUdp() {
      return this.tcpIpOverUdp_;
   }

   public ProxyResultType getType() {
      ProxyResultType type;
      switch(this.type_) {
      case 0:
         type = ProxyResultType.DIRECT;
         break;
      case 1:
         type = ProxyResultType.REJECT;
         break;
      case 2:
         type = ProxyResultType.SPROXY;
         break;
      default:
         type = null;
      }

      if (type == null) {
         type = ProxyResultType.UNRECOGNIZED;
      }

      return type;
   }

   public int getTypeValue() {
      return this.type_;
   }

   public String getUdpLogTemplate() {
      return this.udpLogTemplate_;
   }

   public ByteString getUdpLogTemplateBytes() {
      return ByteString.copyFromUtf8(this.udpLogTemplate_);
   }

   public int getUid() {
      return this.uid_;
   }

   public boolean getUseCustomSniProtocol() {
      return this.useCustomSniProtocol_;
   }

   public String getUsername() {
      return this.username_;
   }

   public ByteString getUsernameBytes() {
      return ByteString.copyFromUtf8(this.username_);
   }

   static {
      DSL$ProxyResult defaultInstance = new DSL$ProxyResult();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(DSL$ProxyResult.class, defaultInstance);
   }

   public static final class ProxyResultBuilder extends GeneratedMessageLite.Builder<DSL$ProxyResult, DSL$ProxyResult.ProxyResultBuilder> implements MessageLiteOrBuilder {
      public ProxyResultBuilder() {
         super(DSL$ProxyResult.DEFAULT_INSTANCE);
      }

      public final ProxyResultBuilder setEncryptKey(int value) {
         copyOnWrite();
         instance.setEncryptKey(value);
         return this;
      }

      public final ProxyResultBuilder setPackageName(String value) {
         copyOnWrite();
         instance.setPackageName(value);
         return this;
      }

      public final ProxyResultBuilder setType(ProxyResultType value) {
         copyOnWrite();
         instance.setType(value);
         return this;
      }

      public final ProxyResultBuilder setUdpLogTemplate(String value) {
         copyOnWrite();
         instance.setUdpLogTemplate(value);
         return this;
      }

      public final ProxyResultBuilder setUid(int value) {
         copyOnWrite();
         instance.setUid(value);
         return this;
      }

      // getters and setters read by Kotlin property syntax (Jni.kt)
      public final ProxyResultType getType() { return instance.getType(); }
      public final String getUdpLogTemplate() { return instance.getUdpLogTemplate(); }
      public final int getUid() { return instance.getUid(); }
      public final String getPackageName() { return instance.getPackageName(); }
      public final int getEncryptKey() { return instance.getEncryptKey(); }
      public final String getTargetHost() { return instance.getTargetHost(); }
      public final void setTargetHost(String value) { copyOnWrite(); instance.setTargetHost(value); }
      public final boolean getBlock() { return instance.getBlock(); }
      public final void setBlock(boolean value) { copyOnWrite(); instance.setBlock(value); }
      public final boolean getSensitiveTraffic() { return instance.getSensitiveTraffic(); }
      public final void setSensitiveTraffic(boolean value) { copyOnWrite(); instance.setSensitiveTraffic(value); }
      public final int getSniPort() { return instance.getSniPort(); }
      public final void setSniPort(int value) { copyOnWrite(); instance.setSniPort(value); }
      public final String getIp() { return instance.getIp(); }
      public final void setIp(String value) { copyOnWrite(); instance.setIp(value); }
      public final int getPort() { return instance.getPort(); }
      public final void setPort(int value) { copyOnWrite(); instance.setPort(value); }
      public final String getMobileIp() { return instance.getMobileIp(); }
      public final void setMobileIp(String value) { copyOnWrite(); instance.setMobileIp(value); }
      public final String getUsername() { return instance.getUsername(); }
      public final void setUsername(String value) { copyOnWrite(); instance.setUsername(value); }
      public final int getPassword() { return instance.getPassword(); }
      public final void setPassword(int value) { copyOnWrite(); instance.setPassword(value); }
      public final boolean getDualChannel() { return instance.getDualChannel(); }
      public final void setDualChannel(boolean value) { copyOnWrite(); instance.setDualChannel(value); }
      public final boolean getTcpIpOverUdp() { return instance.getTcpIpOverUdp(); }
      public final void setTcpIpOverUdp(boolean value) { copyOnWrite(); instance.setTcpIpOverUdp(value); }
      public final String getAesGcmPwd() { return instance.getAesGcmPwd(); }
      public final void setAesGcmPwd(String value) { copyOnWrite(); instance.setAesGcmPwd(value); }
   }

   public static enum ProxyResultType implements Internal.EnumLite {
      DIRECT(0),
      REJECT(1),
      SPROXY(2),
      UNRECOGNIZED(-1);

      public final int number;

      private ProxyResultType(int number) {
         this.number = number;
      }

      @Override
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.number;
         }
      }
   }
}
