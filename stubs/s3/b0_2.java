// Stand-in for the Facebook SDK's LoggingBehavior (obfuscated s3.b0_2).
package s3;

public enum b0_2 {
    REQUESTS,
    DEVELOPER_ERRORS
}
