/*
 * Stand-in for the app's native helper library libgybooster.so (not in the tree), loaded by
 * CoreApplication. JNI functions of com.rensavo.gybooster.utils.NativeUtilKt:
 *  - getNativeAPI(query, seed, body): the request signature, the SHA-256 (hex) of
 *    query + "\n" + seed + "\n" + body (a null body counts as ""), computed with java.security.MessageDigest;
 *  - getDeviceId(): a stable id for this machine: the first 16 hex digits of /etc/machine-id
 *    (or of the host name's FNV-1a hash when that file is missing);
 *  - checkBuildTags(), checkDeviceRoot(): false (a plain, unrooted device).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static void update(JNIEnv *env, jobject digest, jmethodID method, jstring text) {
    if (text == NULL) return;
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jstring utf8 = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, text, getBytes, utf8);
    (*env)->CallVoidMethod(env, digest, method, bytes);
}

JNIEXPORT jstring JNICALL
Java_com_rensavo_gybooster_utils_NativeUtilKt_getNativeAPI(JNIEnv *env, jclass cls, jstring query, jstring seed, jstring body) {
    (void) cls;
    jclass mdClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, mdClass, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID updateBytes = (*env)->GetMethodID(env, mdClass, "update", "([B)V");
    jmethodID digestMethod = (*env)->GetMethodID(env, mdClass, "digest", "()[B");
    jobject md = (*env)->CallStaticObjectMethod(env, mdClass, getInstance, (*env)->NewStringUTF(env, "SHA-256"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jstring separator = (*env)->NewStringUTF(env, "\n");
    update(env, md, updateBytes, query);
    update(env, md, updateBytes, separator);
    update(env, md, updateBytes, seed);
    update(env, md, updateBytes, separator);
    update(env, md, updateBytes, body);
    jbyteArray result = (jbyteArray) (*env)->CallObjectMethod(env, md, digestMethod);
    jsize length = (*env)->GetArrayLength(env, result);
    jbyte *bytes = (*env)->GetByteArrayElements(env, result, NULL);
    char hex[129];
    for (jsize i = 0; i < length && i < 64; i++) {
        snprintf(hex + 2 * i, 3, "%02x", (unsigned char) bytes[i]);
    }
    hex[2 * (length < 64 ? length : 64)] = '\0';
    (*env)->ReleaseByteArrayElements(env, result, bytes, JNI_ABORT);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL
Java_com_rensavo_gybooster_utils_NativeUtilKt_getDeviceId(JNIEnv *env, jclass cls) {
    (void) cls;
    char id[17] = {0};
    FILE *file = fopen("/etc/machine-id", "r");
    if (file != NULL) {
        size_t read = fread(id, 1, 16, file);
        fclose(file);
        id[read] = '\0';
    }
    if (strlen(id) < 16) {
        char host[256] = {0};
        gethostname(host, sizeof(host) - 1);
        unsigned long long hash = 1469598103934665603ULL;
        for (char *c = host; *c; c++) {
            hash ^= (unsigned char) *c;
            hash *= 1099511628211ULL;
        }
        snprintf(id, sizeof(id), "%016llx", hash);
    }
    return (*env)->NewStringUTF(env, id);
}

JNIEXPORT jboolean JNICALL
Java_com_rensavo_gybooster_utils_NativeUtilKt_checkBuildTags(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_rensavo_gybooster_utils_NativeUtilKt_checkDeviceRoot(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return JNI_FALSE;
}
