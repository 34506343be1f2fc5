package game.core;

/**
 * A digit field typed with the number keys (the table password).
 */
public class InputField {
	private StringBuffer text = new StringBuffer();

	public void keyPressed(int keyCode) {
		if (keyCode >= '0' && keyCode <= '9') {
			text.append((char) keyCode);
		} else if (keyCode == '*' && text.length() > 0) {
			text.setLength(text.length() - 1);
		}
	}

	public String getPassword() {
		return text.toString();
	}
}
