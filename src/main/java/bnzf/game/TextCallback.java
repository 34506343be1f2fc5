/*
 * Single-method callback that receives one string through onText.
 */
package bnzf.game;

public interface TextCallback {
	void onText(String text);
}
