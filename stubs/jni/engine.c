/* Stand-in for the game's native engine (lib_death_worm_ndk), which is not rebuilt here.
   It keeps the class loader and the free RAM it is given, mixes silence, draws nothing,
   and leaves Back to the activity. */
#include <jni.h>
#include <string.h>

static jobject app_class_loader;
static jint free_ram_mb;

JNIEXPORT void JNICALL Java_com_torvono_TorvoNoEngineActivity_ndkGameSetAppClassLoader(JNIEnv *env, jclass cls, jobject loader)
{
	if (app_class_loader)
		(*env)->DeleteGlobalRef(env, app_class_loader);
	app_class_loader = (*env)->NewGlobalRef(env, loader);
}

JNIEXPORT void JNICALL Java_com_torvono_TorvoNoEngineActivity_ndkGameSetFreeRAMInMb(JNIEnv *env, jclass cls, jint mb)
{
	free_ram_mb = mb;
}

JNIEXPORT jboolean JNICALL Java_com_torvono_TorvoNoEngineActivity_ndkGameOnBackPressed(JNIEnv *env, jclass cls)
{
	return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_torvono_AudioTrackThread_ndkGameMixAudio(JNIEnv *env, jclass cls, jshortArray samples)
{
	jshort *mix = (*env)->GetShortArrayElements(env, samples, NULL);
	memset(mix, 0, (*env)->GetArrayLength(env, samples) * sizeof(jshort));
	(*env)->ReleaseShortArrayElements(env, samples, mix, 0);
}

JNIEXPORT void JNICALL Java_com_torvono_EngineGLSurfaceView_ndkGameSurfaceCreated(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_torvono_EngineGLSurfaceView_ndkGameSurfaceChanged(JNIEnv *env, jclass cls, jint width, jint height)
{
}

JNIEXPORT void JNICALL Java_com_torvono_EngineGLSurfaceView_ndkGameDrawFrame(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_torvono_EngineGLSurfaceView_ndkGameTouch(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y)
{
}

JNIEXPORT void JNICALL Java_com_torvono_EngineGLSurfaceView_ndkGameShutdown(JNIEnv *env, jclass cls)
{
	if (app_class_loader)
		(*env)->DeleteGlobalRef(env, app_class_loader);
	app_class_loader = NULL;
}
