/*
 * Stand-in for the converter runtime's MIDlet base: a plain MIDlet; the two ints named the
 * converted application and are not needed here.
 */
package runtime;

import javax.microedition.midlet.MIDlet;

public abstract class MidletBase extends MIDlet {

	protected MidletBase(int app, int program) {
	}
}
