#include <jni.h>
#include <stdlib.h>

/*
 * The remote base URL comes from the TEXTART_REMOTE_URL setting of the environment, so that a run
 * points the app at its own server; with no setting it is empty.
 */
JNIEXPORT jstring JNICALL
Java_com_rendara_textart_textstyle_api_RemoteDataSource_getRemote(JNIEnv *env, jobject thiz) {
    const char *url = getenv("TEXTART_REMOTE_URL");
    return (*env)->NewStringUTF(env, url != NULL ? url : "");
}
