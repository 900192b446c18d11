/*
 * Stand-in for the Xamarin.Android runtime's mono.android.IGCUserPeer: the Mono runtime is the host
 * program and can't run here. Its GC bridge calls these on every Java peer.
 */
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
