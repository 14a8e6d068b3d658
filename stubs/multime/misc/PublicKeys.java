/*
 * Stand-in for the MultiME host's key routing interface: the host hands
 * each key back to the canvas through these methods.
 */
package multime.misc;

public interface PublicKeys {

	void __keyPressed(int keyCode);

	void __keyReleased(int keyCode);

	void __keyRepeated(int keyCode);
}
