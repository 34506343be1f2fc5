package bnzf.game;

/** A one-line text field typed with the number keys; '*' deletes the last character. */
public final class TextInput {
	private final StringBuffer text = new StringBuffer();

	public String getText() {
		return text.toString();
	}

	/** Takes a key code; true when it changed the text. */
	public boolean key(int keyCode) {
		if (keyCode >= '0' && keyCode <= '9') {
			text.append((char) keyCode);
			return true;
		}
		if (keyCode == '*' && text.length() > 0) {
			text.setLength(text.length() - 1);
			return true;
		}
		return false;
	}
}
