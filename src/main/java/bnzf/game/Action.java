/*
 * Zero-argument callback that a Command pairs with its label, as dialog buttons do.
 */
package bnzf.game;

public interface Action {
	void run();
}
