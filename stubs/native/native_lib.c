/*
 * Stand-in for libnative-lib.so, the native library that app.crypto.NativeCipher loads
 * (System.loadLibrary("native-lib")). The original library is not here. build/prepare.sh builds
 * this file with gcc into target/native, which the tests and the start command put on
 * java.library.path.
 *
 * It does the request protocol's encoding, so that the app's server stand-in can read requests
 * back (it may call NativeCipher itself):
 *   i(source, 2, key)  encodes: byte n = source[n] ^ stream[n] ^ previous output byte;
 *   i(source, 3, key)  decodes the same; any other mode hands the source back unchanged.
 *                      stream is a xorshift32 sequence seeded with the FNV-1a hash of the key,
 *                      each byte also XORed with the key's byte n % length; the first "previous
 *                      byte" is the seed's low byte. A null or empty key uses DEFAULT_KEY.
 *   k(input)           signs: 32 lower-case hex digits, two keyed FNV-1a 64 lanes over
 *                      DEFAULT_KEY then the input, each mixed by a final avalanche step.
 *   h(count)           a random token of count bytes (16 when count <= 0), from /dev/urandom.
 *   j(flag)            sets the log flag: while set, each call writes one line to stderr.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static const char DEFAULT_KEY[] = "ucar-pilot-protocol";
static int log_enabled = 0;

static uint32_t fnv1a32(const unsigned char *data, size_t len) {
    uint32_t hash = 2166136261u;
    for (size_t n = 0; n < len; n++) {
        hash ^= data[n];
        hash *= 16777619u;
    }
    return hash;
}

static uint64_t fnv1a64(uint64_t hash, const unsigned char *data, size_t len) {
    for (size_t n = 0; n < len; n++) {
        hash ^= data[n];
        hash *= 1099511628211ull;
    }
    return hash;
}

static uint64_t avalanche(uint64_t x) {
    x ^= x >> 33;
    x *= 0xff51afd7ed558ccdull;
    x ^= x >> 33;
    x *= 0xc4ceb9fe1a85ec53ull;
    x ^= x >> 33;
    return x;
}

static jbyteArray to_array(JNIEnv *env, const unsigned char *data, jsize len) {
    jbyteArray out = (*env)->NewByteArray(env, len);
    if (out != NULL && len > 0) {
        (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) data);
    }
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_app_crypto_NativeCipher_h(JNIEnv *env, jclass cls, jint number) {
    jsize len = number > 0 ? number : 16;
    unsigned char *buf = malloc(len);
    FILE *random = fopen("/dev/urandom", "rb");
    size_t got = random != NULL ? fread(buf, 1, len, random) : 0;
    if (random != NULL) {
        fclose(random);
    }
    if (got < (size_t) len) {
        srand((unsigned) time(NULL) ^ (unsigned) clock());
        for (jsize n = (jsize) got; n < len; n++) {
            buf[n] = (unsigned char) rand();
        }
    }
    if (log_enabled) {
        fprintf(stderr, "native-lib: h %d bytes\n", (int) len);
    }
    jbyteArray out = to_array(env, buf, len);
    free(buf);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_app_crypto_NativeCipher_i(JNIEnv *env, jclass cls, jbyteArray source,
                                                            jint mode, jbyteArray key) {
    if (source == NULL) {
        return NULL;
    }
    jsize len = (*env)->GetArrayLength(env, source);
    jsize key_len = key != NULL ? (*env)->GetArrayLength(env, key) : 0;
    unsigned char *data = malloc(len > 0 ? len : 1);
    unsigned char *key_bytes = malloc(key_len > 0 ? key_len : sizeof(DEFAULT_KEY));
    (*env)->GetByteArrayRegion(env, source, 0, len, (jbyte *) data);
    if (key_len > 0) {
        (*env)->GetByteArrayRegion(env, key, 0, key_len, (jbyte *) key_bytes);
    } else {
        key_len = sizeof(DEFAULT_KEY) - 1;
        memcpy(key_bytes, DEFAULT_KEY, key_len);
    }
    if (mode == 2 || mode == 3) {
        uint32_t state = fnv1a32(key_bytes, key_len);
        unsigned char previous = (unsigned char) state;
        if (state == 0) {
            state = 0x9e3779b9u;
        }
        for (jsize n = 0; n < len; n++) {
            state ^= state << 13;
            state ^= state >> 17;
            state ^= state << 5;
            unsigned char stream = (unsigned char) (state >> 8) ^ key_bytes[n % key_len];
            unsigned char in = data[n];
            data[n] = in ^ stream ^ previous;
            previous = mode == 2 ? data[n] : in;
        }
    }
    if (log_enabled) {
        fprintf(stderr, "native-lib: i mode %d, %d bytes\n", (int) mode, (int) len);
    }
    jbyteArray out = to_array(env, data, len);
    free(data);
    free(key_bytes);
    return out;
}

JNIEXPORT void JNICALL Java_app_crypto_NativeCipher_j(JNIEnv *env, jclass cls, jboolean flag) {
    log_enabled = flag ? 1 : 0;
}

JNIEXPORT jbyteArray JNICALL Java_app_crypto_NativeCipher_k(JNIEnv *env, jclass cls, jbyteArray input) {
    jsize len = input != NULL ? (*env)->GetArrayLength(env, input) : 0;
    unsigned char *data = malloc(len > 0 ? len : 1);
    if (len > 0) {
        (*env)->GetByteArrayRegion(env, input, 0, len, (jbyte *) data);
    }
    const unsigned char *key = (const unsigned char *) DEFAULT_KEY;
    size_t key_len = sizeof(DEFAULT_KEY) - 1;
    uint64_t first = fnv1a64(fnv1a64(14695981039346656037ull, key, key_len), data, len);
    uint64_t second = fnv1a64(fnv1a64(14695981039346656037ull ^ 0x5bd1e9955bd1e995ull, data, len), key, key_len);
    char hex[33];
    snprintf(hex, sizeof(hex), "%016llx%016llx", (unsigned long long) avalanche(first),
             (unsigned long long) avalanche(second ^ first));
    if (log_enabled) {
        fprintf(stderr, "native-lib: k %d bytes\n", (int) len);
    }
    free(data);
    return to_array(env, (const unsigned char *) hex, 32);
}
