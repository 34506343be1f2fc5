package bnzf.game;

import javax.microedition.lcdui.Graphics;

/**
 * A world screen (the player map, the farm): the world drawn through the Viewport with the petal
 * and flower effects over it, and a command bar at the bottom (up/down choose, fire runs).
 */
public abstract class Scene extends Menu {
	private static boolean petals;

	public Scene(String title) {
		super(title);
		back = InGameMenu.getInstance();
	}

	/** Adds the cancel entry last, after the subclass's commands. */
	protected void addCancel() {
		add("H\u1ee7y", new DoNothingAction(this));
	}

	public void init() {
		if (!petals) {
			petals = true;
			ParticleSystem.initPetals();
		}
	}

	public void update() {
		ParticleSystem.sharedInstance().updatePetals();
	}

	protected abstract void renderWorld(Graphics g);

	public void render(Graphics g) {
		g.translate(-Viewport.getX(), -Viewport.getY());
		renderWorld(g);
		ParticleSystem.drawPetals(g);
		ParticleSystem.drawFlowers(g);
		g.translate(Viewport.getX(), Viewport.getY());
		g.setColor(0xffffff);
		g.drawString(title, 2, 2, Graphics.TOP | Graphics.LEFT);
		renderBar(g);
	}
}
