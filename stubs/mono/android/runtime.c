/*
 * Stand-in for the Mono runtime's native side: the runtime can't run here. Runtime.bind registers a
 * Java peer's native method with JNI's RegisterNatives, pointing it at the handler below for its
 * signature; each handler hands the call on to Runtime's managed side.
 */
#include <jni.h>
#include <string.h>

static jclass runtime;
static jmethodID forwards[4];

static void on_V(JNIEnv *env, jobject self)
{
	(*env)->CallStaticVoidMethod(env, runtime, forwards[0], self);
}

static void on_II(JNIEnv *env, jobject self, jint a, jint b)
{
	(*env)->CallStaticVoidMethod(env, runtime, forwards[1], self, a, b);
}

static void on_ZIIII(JNIEnv *env, jobject self, jboolean z, jint a, jint b, jint c, jint d)
{
	(*env)->CallStaticVoidMethod(env, runtime, forwards[2], self, z, a, b, c, d);
}

static void on_L(JNIEnv *env, jobject self, jobject a)
{
	(*env)->CallStaticVoidMethod(env, runtime, forwards[3], self, a);
}

static const struct {
	const char *signature, *forward, *forwardSignature;
	void *handler;
} handlers[] = {
	{ "()V", "forward", "(Ljava/lang/Object;)V", on_V },
	{ "(II)V", "forwardII", "(Ljava/lang/Object;II)V", on_II },
	{ "(ZIIII)V", "forwardZIIII", "(Ljava/lang/Object;ZIIII)V", on_ZIIII },
	{ "(Landroid/graphics/Canvas;)V", "forwardL", "(Ljava/lang/Object;Ljava/lang/Object;)V", on_L },
};

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass cls, jclass javaClass, jstring name,
		jstring signature)
{
	const char *method = (*env)->GetStringUTFChars(env, name, NULL);
	const char *sig = (*env)->GetStringUTFChars(env, signature, NULL);
	size_t i = 0;

	if (runtime == NULL)
		runtime = (*env)->NewGlobalRef(env, cls);
	while (i < sizeof handlers / sizeof *handlers && strcmp(handlers[i].signature, sig) != 0)
		i++;
	if (i == sizeof handlers / sizeof *handlers) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsupportedOperationException"), sig);
	} else {
		JNINativeMethod native = { (char *) method, (char *) sig, handlers[i].handler };

		forwards[i] = (*env)->GetStaticMethodID(env, runtime, handlers[i].forward, handlers[i].forwardSignature);
		/* A method that is missing or not native leaves NoSuchMethodError pending. */
		(*env)->RegisterNatives(env, javaClass, &native, 1);
	}
	(*env)->ReleaseStringUTFChars(env, name, method);
	(*env)->ReleaseStringUTFChars(env, signature, sig);
}
