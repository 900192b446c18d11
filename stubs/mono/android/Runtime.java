/*
 * Stand-in for the Xamarin.Android runtime's mono.android.Runtime: the Mono runtime is the host
 * program and can't run here. register binds a Java peer's native methods, through runtime.c, to this
 * stand-in's managed side. No managed code is here, so that side runs none: it records each peer's
 * activation and every call that reaches it, which record() shows.
 */
package mono.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Runtime
{
	/** The managed types that Java peers have registered. */
	static final Set<String> registered = new HashSet<>();
	private static final Map<Object, List<List<Object>>> records = Collections.synchronizedMap(new WeakHashMap<>());

	static {
		System.loadLibrary("monoruntime");
	}

	/**
	 * Each line of methods is "name:JNI signature:handler"; each named native method of javaClass is
	 * bound, and one whose signature runtime.c has no handler for throws.
	 */
	public static void register(String managedType, Class<?> javaClass, String methods)
	{
		registered.add(managedType);
		for (String method : methods.split("\n")) {
			if (!method.isEmpty()) {
				String[] parts = method.split(":");
				bind(javaClass, parts[0], parts[1]);
			}
		}
	}

	/**
	 * What reached the managed side for peer, in order: its activation (the managed type, then the
	 * constructor's arguments), then each forwarded call (the native method's name, then its arguments).
	 */
	public static List<List<Object>> record(Object peer)
	{
		List<List<Object>> record = records.get(peer);
		return record == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(record));
	}

	private static native void bind(Class<?> javaClass, String name, String signature);

	// The handlers of runtime.c call these, one for each signature it binds.
	private static void forward(Object peer)
	{
		add(peer, calledMethod());
	}

	private static void forwardII(Object peer, int a, int b)
	{
		add(peer, calledMethod(), a, b);
	}

	private static void forwardZIIII(Object peer, boolean z, int a, int b, int c, int d)
	{
		add(peer, calledMethod(), z, a, b, c, d);
	}

	private static void forwardL(Object peer, Object a)
	{
		add(peer, calledMethod(), a);
	}

	/** The peer's native method that was called: the frame below the forward method. */
	private static String calledMethod()
	{
		return StackWalker.getInstance().walk(frames -> frames.skip(2).findFirst()).get().getMethodName();
	}

	static void add(Object peer, String name, Object... args)
	{
		List<Object> entry = new ArrayList<>();
		entry.add(name);
		entry.addAll(Arrays.asList(args));
		records.computeIfAbsent(peer, p -> new ArrayList<>()).add(entry);
	}
}
