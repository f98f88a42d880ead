package com.abc.efg.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * 代理信息.
 *
 *
 *
 */
public final class Divider$ProxyInfo extends GeneratedMessageLite<Divider$ProxyInfo, Divider$ProxyInfo.Builder>
        implements MessageLiteOrBuilder {
    /**
     * 加速ip.
     */
    public static final int ACCIP_FIELD_NUMBER = 1;
    private String accIp_ = "";

    /**
     * 加速port.
     */
    public static final int ACCPORT_FIELD_NUMBER = 2;
    private int accPort_;

    /**
     * 手机加速ip.
     */
    public static final int MOBILEACCIP_FIELD_NUMBER = 3;
    private String mobileAccIp_ = "";

    /**
     * 代理用户名.
     */
    public static final int USERNAME_FIELD_NUMBER = 4;
    private String username_ = "";

    /**
     * 代理密码.
     */
    public static final int PASSWORD_FIELD_NUMBER = 5;
    private String password_ = "";

    /**
     * 加密密钥.
     */
    public static final int ENCRYPTKEY_FIELD_NUMBER = 6;
    private String encryptKey_ = "";

    /**
     * 双通道标识.
     */
    public static final int DUALCHANNEL_FIELD_NUMBER = 7;
    private boolean dualChannel_;

    /**
     * Tcp ip over udp 标识.
     */
    public static final int TCPIPOVERUDP_FIELD_NUMBER = 8;
    private boolean tcpIpOverUdp_;

    /**
     * 敏感数据标识.
     */
    public static final int SENSITIVETRAFFIC_FIELD_NUMBER = 9;
    private boolean sensitiveTraffic_;

    /**
     * AES GCM加密密钥.
     */
    public static final int AESGCMPWD_FIELD_NUMBER = 10;
    private String aesGcmPwd_ = "";

    private Divider$ProxyInfo() {
    }

    private void clearAccIp() {
        bitField0_ = (bitField0_ & ~0x00000001);
        accIp_ = getDefaultInstance().getAccIp();
    }

    private void clearAccPort() {
        bitField0_ = (bitField0_ & ~0x00000002);
        accPort_ = 0;
    }

    private void clearAesGcmPwd() {
        bitField0_ = (bitField0_ & ~0x00000200);
        aesGcmPwd_ = getDefaultInstance().getAesGcmPwd();
    }

    private void clearDualChannel() {
        bitField0_ = (bitField0_ & ~0x00000040);
        dualChannel_ = false;
    }

    private void clearEncryptKey() {
        bitField0_ = (bitField0_ & ~0x00000020);
        encryptKey_ = getDefaultInstance().getEncryptKey();
    }

    private void clearMobileAccIp() {
        bitField0_ = (bitField0_ & ~0x00000004);
        mobileAccIp_ = getDefaultInstance().getMobileAccIp();
    }

    private void clearPassword() {
        bitField0_ = (bitField0_ & ~0x00000010);
        password_ = getDefaultInstance().getPassword();
    }

    private void clearSensitiveTraffic() {
        bitField0_ = (bitField0_ & ~0x00000100);
        sensitiveTraffic_ = false;
    }

    private void clearTcpIpOverUdp() {
        bitField0_ = (bitField0_ & ~0x00000080);
        tcpIpOverUdp_ = false;
    }

    private void clearUsername() {
        bitField0_ = (bitField0_ & ~0x00000008);
        username_ = getDefaultInstance().getUsername();
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Divider$ProxyInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Divider$ProxyInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Divider$ProxyInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public final void setAccIp(String accIp_) {
        accIp_.getClass();
        this.accIp_ = accIp_;
        bitField0_ = (bitField0_ | 0x00000001);
    }

    private void setAccIpBytes(ByteString value) {
        accIp_ = value.toStringUtf8();
        bitField0_ = (bitField0_ | 0x00000001);
    }

    public final void setAccPort(int value) {
        bitField0_ = (bitField0_ | 0x00000002);
        accPort_ = value;
    }

    public final void setAesGcmPwd(String value) {
        value.getClass();
        bitField0_ = (bitField0_ | 0x00000200);
        aesGcmPwd_ = value;
    }

    private void setAesGcmPwdBytes(ByteString value) {
        aesGcmPwd_ = value.toStringUtf8();
        bitField0_ = (bitField0_ | 0x00000200);
    }

    public final void setDualChannel(boolean value) {
        bitField0_ = (bitField0_ | 0x00000040);
        dualChannel_ = value;
    }

    public final void setEncryptKey(String value) {
        value.getClass();
        bitField0_ = (bitField0_ | 0x00000020);
        encryptKey_ = value;
    }

    private void setEncryptKeyBytes(ByteString value) {
        encryptKey_ = value.toStringUtf8();
        bitField0_ = (bitField0_ | 0x00000020);
    }

    public final void setMobileAccIp(String value) {
        value.getClass();
        bitField0_ = (bitField0_ | 0x00000004);
        mobileAccIp_ = value;
    }

    private void setMobileAccIpBytes(ByteString value) {
        mobileAccIp_ = value.toStringUtf8();
        bitField0_ = (bitField0_ | 0x00000004);
    }

    public final void setPassword(String value) {
        value.getClass();
        bitField0_ = (bitField0_ | 0x00000010);
        password_ = value;
    }

    private void setPasswordBytes(ByteString value) {
        password_ = value.toStringUtf8();
        bitField0_ = (bitField0_ | 0x00000010);
    }

    public final void setSensitiveTraffic(boolean value) {
        bitField0_ = (bitField0_ | 0x00000100);
        sensitiveTraffic_ = value;
    }

    public final void setTcpIpOverUdp(boolean value) {
        bitField0_ = (bitField0_ | 0x00000080);
        tcpIpOverUdp_ = value;
    }

    public final void setUsername(String value) {
        value.getClass();
        bitField0_ = (bitField0_ | 0x00000008);
        username_ = value;
    }

    private void setUsernameBytes(ByteString value) {
        username_ = value.toStringUtf8();
        bitField0_ = (bitField0_ | 0x00000008);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        switch (ordinal) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                byte b = (byte) (arg0 == null ? 0: 1);
                memoizedIsInitialized = b;
                return null;
            case 2:
                Object[] objectArr = new Object[] {"bitField0_", "accIp_", "accPort_", "mobileAccIp_", "username_", "password_", "encryptKey_", "dualChannel_", "tcpIpOverUdp_", "sensitiveTraffic_", "aesGcmPwd_",};
                String str = "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\n\u0001\u0508\u0000\u0002\u0504\u0001\u0003" + "\u0508\u0002\u0004\u0508\u0003\u0005\u0508\u0004\u0006\u0508\u0005\u0007\u0507\u0006\b\u0507\u0007" + "\t\u0507\b\n\u0508\t";
                return newMessageInfo(DEFAULT_INSTANCE, str, objectArr);
            case 3:
                return new Divider$ProxyInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Divider$ProxyInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (Divider$ProxyInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Divider$ProxyInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder(Divider$ProxyInfo prototype) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Divider$ProxyInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Divider$ProxyInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Divider$ProxyInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Divider$ProxyInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Divider$ProxyInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Divider$ProxyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Divider$ProxyInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Divider$ProxyInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Divider$ProxyInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Divider$ProxyInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Divider$ProxyInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Divider$ProxyInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * <pre>
     * 加速ip。
     * </pre>
     *
     * @return accIp.
     */
    public String getAccIp() {
        return accIp_;
    }

    /**
     * <pre>
     * 加速ip。
     * </pre>
     *
     * @return The bytes for accIp.
     */
    public ByteString getAccIpBytes() {
        return ByteString.copyFromUtf8(accIp_);
    }

    /**
     * <pre>
     * 加速port。
     * </pre>
     *
     * @return accPort.
     */
    public int getAccPort() {
        return accPort_;
    }

    /**
     * @return aesGcmPwd.
     */
    public String getAesGcmPwd() {
        return aesGcmPwd_;
    }

    /**
     * @return The bytes for aesGcmPwd.
     */
    public ByteString getAesGcmPwdBytes() {
        return ByteString.copyFromUtf8(aesGcmPwd_);
    }

    /**
     * <pre>
     * 双通道
     * </pre>
     *
     * @return dualChannel.
     */
    public boolean getDualChannel() {
        return dualChannel_;
    }

    /**
     * <pre>
     * 加密密钥
     * </pre>
     *
     * @return encryptKey.
     */
    public String getEncryptKey() {
        return encryptKey_;
    }

    /**
     * <pre>
     * 加密密钥
     * </pre>
     *
     * @return The bytes for encryptKey.
     */
    public ByteString getEncryptKeyBytes() {
        return ByteString.copyFromUtf8(encryptKey_);
    }

    /**
     * <pre>
     * 手机加速ip。
     * </pre>
     *
     * @return mobileAccIp.
     */
    public String getMobileAccIp() {
        return mobileAccIp_;
    }

    /**
     * <pre>
     * 手机加速ip。
     * </pre>
     *
     * @return The bytes for mobileAccIp.
     */
    public ByteString getMobileAccIpBytes() {
        return ByteString.copyFromUtf8(mobileAccIp_);
    }

    /**
     * @return password.
     */
    public String getPassword() {
        return password_;
    }

    /**
     * @return The bytes for password.
     */
    public ByteString getPasswordBytes() {
        return ByteString.copyFromUtf8(password_);
    }

    /**
     * <pre>
     * 敏感数据标识
     * </pre>
     *
     * @return sensitiveTraffic.
     */
    public boolean getSensitiveTraffic() {
        return sensitiveTraffic_;
    }

    /**
     * <pre>
     * TCP IP over UDP
     * </pre>
     *
     * @return tcpIpOverUdp.
     */
    public boolean getTcpIpOverUdp() {
        return tcpIpOverUdp_;
    }

    /**
     * <pre>
     * 用户名。
     * </pre>
     *
     * @return username.
     */
    public String getUsername() {
        return username_;
    }

    /**
     * <pre>
     * 用户名。
     * </pre>
     *
     * @return The bytes for username.
     */
    public ByteString getUsernameBytes() {
        return ByteString.copyFromUtf8(username_);
    }

    /**
     * <pre>
     * 加速ip。
     * </pre>
     *
     * @return Whether the accIp field is set.
     */
    public boolean hasAccIp() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <pre>
     * 加速port。
     * </pre>
     *
     * @return Whether the accPort field is set.
     */
    public boolean hasAccPort() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * @return Whether the aesGcmPwd field is set.
     */
    public boolean hasAesGcmPwd() {
        return ((bitField0_ & 0x00000200) != 0);
    }

    /**
     * <pre>
     * 双通道
     * </pre>
     *
     * @return Whether the dualChannel field is set.
     */
    public boolean hasDualChannel() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    /**
     * <pre>
     * 加密密钥
     * </pre>
     *
     * @return Whether the encryptKey field is set.
     */
    public boolean hasEncryptKey() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <pre>
     * 手机加速ip。
     * </pre>
     *
     * @return Whether the mobileAccIp field is set.
     */
    public boolean hasMobileAccIp() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * @return Whether the password field is set.
     */
    public boolean hasPassword() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <pre>
     * 敏感数据标识
     * </pre>
     *
     * @return Whether the sensitiveTraffic field is set.
     */
    public boolean hasSensitiveTraffic() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    /**
     * <pre>
     * TCP IP over UDP
     * </pre>
     *
     * @return Whether the tcpIpOverUdp field is set.
     */
    public boolean hasTcpIpOverUdp() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    /**
     * <pre>
     * 用户名。
     * </pre>
     *
     * @return Whether the username field is set.
     */
    public boolean hasUsername() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Divider$ProxyInfo, Builder> implements MessageLiteOrBuilder {
        // Construct using Divider$ProxyInfo.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        // getters and setters read by Kotlin property syntax (Jni.kt)
        public final String getAccIp() { return instance.getAccIp(); }
        public final void setAccIp(String value) { copyOnWrite(); instance.setAccIp(value); }
        public final int getAccPort() { return instance.getAccPort(); }
        public final void setAccPort(int value) { copyOnWrite(); instance.setAccPort(value); }
        public final String getMobileAccIp() { return instance.getMobileAccIp(); }
        public final void setMobileAccIp(String value) { copyOnWrite(); instance.setMobileAccIp(value); }
        public final String getUsername() { return instance.getUsername(); }
        public final void setUsername(String value) { copyOnWrite(); instance.setUsername(value); }
        public final String getPassword() { return instance.getPassword(); }
        public final void setPassword(String value) { copyOnWrite(); instance.setPassword(value); }
        public final String getEncryptKey() { return instance.getEncryptKey(); }
        public final void setEncryptKey(String value) { copyOnWrite(); instance.setEncryptKey(value); }
        public final boolean getDualChannel() { return instance.getDualChannel(); }
        public final void setDualChannel(boolean value) { copyOnWrite(); instance.setDualChannel(value); }
        public final boolean getTcpIpOverUdp() { return instance.getTcpIpOverUdp(); }
        public final void setTcpIpOverUdp(boolean value) { copyOnWrite(); instance.setTcpIpOverUdp(value); }
        public final boolean getSensitiveTraffic() { return instance.getSensitiveTraffic(); }
        public final void setSensitiveTraffic(boolean value) { copyOnWrite(); instance.setSensitiveTraffic(value); }
        public final String getAesGcmPwd() { return instance.getAesGcmPwd(); }
        public final void setAesGcmPwd(String value) { copyOnWrite(); instance.setAesGcmPwd(value); }
    }

    private static final Divider$ProxyInfo DEFAULT_INSTANCE;
    static {
        Divider$ProxyInfo defaultInstance = new Divider$ProxyInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Divider$ProxyInfo.class, defaultInstance);
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;

    public static Divider$ProxyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Divider$ProxyInfo> PARSER;

    public static Parser<Divider$ProxyInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


}
