/*
 * Stand-in for the Xamarin.Android runtime's mono.android.TypeManager: the Mono runtime is the host
 * program and can't run here. Activate creates the managed side's instance of a Java peer, which the
 * stand-in keeps as a record (see Runtime.record).
 */
package mono.android;

public class TypeManager
{
	/**
	 * Like the real runtime, finds no constructor, and throws, for a type that was never registered or
	 * a colon-separated signature that doesn't give one type per argument.
	 */
	public static void Activate(String typeName, String sig, Object instance, Object[] parameterList)
	{
		if (!Runtime.registered.contains(typeName) || sig.split(":").length != parameterList.length)
			throw new IllegalArgumentException("No constructor found for " + typeName + "::.ctor(" + sig + ")");
		Runtime.add(instance, typeName, parameterList);
	}
}
