/*
 * Stand-in for the converter runtime's display lookup: hands on to the MIDP Display.
 */
package runtime;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class Displays {

	public static Display getDisplay(MIDlet midlet) {
		return Display.getDisplay(midlet);
	}
}
