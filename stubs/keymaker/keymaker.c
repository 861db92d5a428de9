/*
 * Stand-in for the product's native key library, which can't be had.
 *
 * It implements KeyMaker's two native methods. Each key is an ASCII string of
 * 32 hex digits, hashed (FNV-1a, 64 bits, twice) from the int and the two
 * strings that the caller passes, so the same arguments always give the same
 * key. The long (the callers pass the current time) is not used, as a key must
 * stay the same from one run to the next. It is not the product's real key.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t fnv1a(uint64_t hash, const char *text)
{
    for (; *text; text++) {
        hash ^= (unsigned char) *text;
        hash *= 0x100000001b3ULL;
    }
    return hash;
}

static jstring make_key(JNIEnv *env, const char *kind, jint version, jstring first, jstring second)
{
    const char *a = (*env)->GetStringUTFChars(env, first, NULL);
    const char *b = (*env)->GetStringUTFChars(env, second, NULL);
    char text[16];
    char key[33];
    uint64_t high = 0xcbf29ce484222325ULL;
    uint64_t low;

    snprintf(text, sizeof text, "%d", (int) version);
    high = fnv1a(fnv1a(fnv1a(fnv1a(high, kind), text), a), b);
    low = fnv1a(fnv1a(high, b), a);
    (*env)->ReleaseStringUTFChars(env, first, a);
    (*env)->ReleaseStringUTFChars(env, second, b);
    snprintf(key, sizeof key, "%016llx%016llx", (unsigned long long) high, (unsigned long long) low);
    return (*env)->NewStringUTF(env, key);
}

JNIEXPORT jstring JNICALL Java_com_baidu_netdisk_kernel_encode_KeyMaker_converToSha1Key(
        JNIEnv *env, jclass cls, jlong stepped, jint version, jstring hashComposed, jstring stepComposed)
{
    return make_key(env, "sha1", version, hashComposed, stepComposed);
}

JNIEXPORT jstring JNICALL Java_com_baidu_netdisk_kernel_encode_KeyMaker_convertToRC4Key(
        JNIEnv *env, jclass cls, jlong randomValue, jint stepped, jstring errorHashComposed, jstring stepComposed)
{
    return make_key(env, "rc4", stepped, errorHashComposed, stepComposed);
}
