/*
 * Drives two screen effects, a fixed pool of dust specks and a batch of falling flowers, kept in
 * shared static Vectors in world coordinates relative to Viewport. initParticles must run before
 * updateParticles or renderDust touch dust, because it fills the direction arrays indexed
 * alongside it. spawnFlowers loads the sprite that renderFlowers draws. Each frame,
 * updateParticles moves everything and recycles pieces that leave the view, and the render methods
 * draw only what is visible.
 */
package game.core;

import game.main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleSystem {
	public static ParticleSystem instance;
	private static Sprite flowerSprite;
	public static Vector flowers = new Vector();
	public static Vector dust = new Vector();
	private static int dustCount = 10;
	private static byte[] dustDirX;
	private static byte[] dustDirY;
	private static int[] angles;
	private static int[] dustColors = new int[] { 12647938, 10207020, 7636542 };

	public static ParticleSystem obtainInstance() {
		if (instance == null) {
			instance = new ParticleSystem();
		}
		return instance;
	}

	public static void spawnFlowers(int count) {
		// A new batch is refused while any flowers remain, so batches never stack.
		if (flowers.size() > 0) return;

		if (flowerSprite == null) {
			Resources.load("/effect.av");
			flowerSprite = new Sprite(Resources.loadImage("flowerDown"), 7, 4);
			Resources.setCache(null);
		}
		for (int i = 0; i < count; i++) {
			// Flowers are spread over twice the screen size, mostly above the view, so they enter
			// gradually. The direction becomes -1 or 1.
			Flower f = new Flower(Viewport.x - GameScreen.offsetX + MathUtils.randomMod(GameScreen.width << 1), Viewport.y + GameScreen.height - MathUtils.randomMod(GameScreen.height << 1), 1, 1 + MathUtils.randomInt(3));
			f.direction = MathUtils.randomInt(2);
			if (f.direction == 0) {
				f.direction = -1;
			}
			flowers.addElement(f);
		}
	}

	public static void initParticles() {
		dustDirX = new byte[dustCount];
		dustDirY = new byte[dustCount];
		for (int i = 0; i < dustCount; i++) {
			int x = Viewport.x + MathUtils.randomMod(GameScreen.width);
			int y = MathUtils.randomMod(50);
			// z holds a colour phase, staggered by 2 per speck so the specks flicker out of step.
			Point p = new Point(x, -y, i << 1);
			dust.addElement(p);
			dustDirX[i] = ((byte) MathUtils.randomMod(2));
			if (dustDirX[i] == 0) {
				dustDirX[i] = -1;
			}
			dustDirY[i] = 1;
		}
		if (angles == null) {
			angles = new int[20];
		}
		for (int i = 0; i < angles.length; i++) {
			// Twenty angles 18 degrees apart cover a full turn, 0 to 342.
			angles[i] = (i * 18);
		}
	}

	public final void updateParticles() {
		if (dust.size() > 0) for (int i = 0; i < dustCount; i++) {
			Point particle = (Point) dust.elementAt(i);
			// Shifting right by 10 divides the trig value by 1024 before it moves the speck in its
			// random horizontal direction.
			particle.x += dustDirX[i] * (MathUtils.cos(MathUtils.normalizeAngle(angles[MathUtils.randomInt(20)])) >> 10);
			int r = -MathUtils.sin(MathUtils.normalizeAngle(angles[MathUtils.randomInt(20)])) >> 10;
			particle.y += r * dustDirY[i];
			if (particle.x < Viewport.x - 20 || particle.x > Viewport.x + GameScreen.width + 20 || particle.y > Viewport.y + GameScreen.height + 10) {
				particle.x = Viewport.x + MathUtils.randomInt(GameScreen.width);
				particle.y = -MathUtils.randomInt(50);
				dustDirX[i] = ((byte) MathUtils.randomInt(2));
				if (dustDirX[i] == 0) {
					dustDirX[i] = -1;
				}
				dustDirY[i] = 1;
			}
			// Once a speck rises above y -50, its vertical direction is reversed.
			if (particle.y < -50 && dustDirY[i] == 1) {
				dustDirY[i] = -1;
			}
		}
		if (flowers.size() > 0) for (int i = 0; i < flowers.size(); i++) {
			Flower flower = (Flower) flowers.elementAt(i);
			flower.y += 2;
			if (MathUtils.randomInt(5) == 2) {
				flower.direction = (-flower.direction);
			}
			flower.x += flower.direction;
			if (flower.y > Viewport.y + GameScreen.height) {
				flower.cycles += 1;
				// Each flower falls through the view up to 5 times, respawning above it, and is
				// removed on its sixth exit.
				if (flower.cycles > 5) {
					flowers.removeElement(flower);
					i--;
				} else {
					flower.y = Viewport.y - MathUtils.randomInt(20) * 10;
				}
			}
		}
	}

	public static void renderFlowers(Graphics g) {
		if (flowers.size() <= 0) return;

		for (int i = 0; i < flowers.size(); i++) {
			Flower flower;
			if ((flower = (Flower) flowers.elementAt(i)).x > Viewport.x && flower.x < Viewport.x + GameScreen.width && flower.y > Viewport.y) {
				flowerSprite.draw(flower.direction == -1 ? 0 : 1, flower.x, flower.y, 0, g);
			}
		}
	}

	public static void renderDust(Graphics g) {
		if (dust.size() <= 0) return;

		for (int i = 0; i < dustCount; i++) {
			Point particle;
			(particle = (Point) dust.elementAt(i)).z += 1;
			if (particle.z > 20) {
				particle.z = 0;
			}
			// z cycles from 0 to 20, so z/7 picks colour 0, 1 or 2. For example, z 15 gives index
			// 2.
			g.setColor(dustColors[particle.z / 7]);
			g.fillRect(particle.x, particle.y, 2, 1);
		}
	}
}
