/* Stand-in for the app's native library libkeys, which is not in the project. TokenHolder loads it and calls its
   native getters; this library exports them and hands back empty strings: it holds no key, token or secret. */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_daldatia_data_token_TokenHolder_getId(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_daldatia_data_token_TokenHolder_getKeyId(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_daldatia_data_token_TokenHolder_getTeam(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_daldatia_data_token_TokenHolder_getToken(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_daldatia_data_token_TokenHolder_getSub(JNIEnv *env, jobject self) { return empty(env); }
