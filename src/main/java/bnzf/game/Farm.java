/*
 * Keeps the farm's shared state in static Vectors (plots in cells, animals in sprites, food
 * markers, and the goods, equipment and history lists), all reached through the single instance or
 * static calls. Server commands change these lists in place through the setters and apply methods,
 * and addItem merges or appends packs. Each frame, update advances the sprites, counts down plot
 * timers and notes, and scrolls the viewport to the selected animal, and renderWorld then draws
 * plots, markers and animals. HeroSprite reads the markers here and reports a meal back through
 * eatMarker, which forwards it to RequestSender like deliver does.
 */
package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

/**
 * The farm (navigator state 13): plots, animals, markers and the inventory; it applies the lobby
 * handler's commands 60-74. Left/right choose the animal, up/down and fire the command bar.
 * Running it as an Action opens the inventory popup.
 */
public final class Farm extends Scene {
	private static Farm instance;
	/**
	 * Final because it is refilled rather than replaced, so callers holding getSprites keep seeing
	 * the current animals.
	 */
	private static final Vector sprites = new Vector();
	private static final Vector markers = new Vector();
	/**
	 * Replaced by reference on each loadBoard, unlike sprites.
	 */
	private static Vector cells = new Vector();
	private static Vector equipment = new Vector(), history = new Vector(), goods = new Vector();
	private static Animation renderer;
	private static Image image;
	/**
	 * Together with an empty cells list, -1 makes renderWorld print the empty-farm label.
	 */
	private static int turn;
	/** The inventory popup's command: it empties the chosen tab. */
	private final Command sellAll = new Command("B\u00e1n h\u1ebft n\u00f4ng s\u1ea3n", new SellAllAction(this));

	public Farm() {
		super("Trang tr\u1ea1i");
		commands.addElement(new RankButton(this, "X\u1ebfp h\u1ea1ng", new ShowRankAction(this)));
		commands.addElement(new ChatButton(this, "Tr\u00f2 chuy\u1ec7n", new HideRankAction(this)));
		commands.addElement(new ProfileButton(this, "B\u1ea3n th\u00e2n", new ProfileInfoAction(this)));
		// Registers this scene as the command's action, so choosing it calls run and opens the
		// inventory.
		add("Kho", this);
		commands.addElement(new SellButton(this, "B\u00e1n", new SellPromptAction(this)));
		add("Ch\u1edd", new IdleAction(this));
		add("B\u1ecf qua", new EmptyAction(this));
		commands.addElement(BoardState.getInstance().menu);
		addCancel();
	}

	public static Farm getInstance() {
		if (instance == null)
			instance = new Farm();
		return instance;
	}

	public void show() {
		PacketRouter.getInstance().handler = null;
		super.show();
	}

	/** The inventory popup: produce, items, history; the produce tab is chosen; it offers sell-all. */
	public void run() {
		Vector lines = new Vector();
		lines.addElement("Ti\u1ec1n: " + GameMidlet.getGameData().coins);
		TabbedPanel.getInstance().setTabs(new String[] { "N\u00f4ng s\u1ea3n", "V\u1eadt ph\u1ea9m", "L\u1ecbch s\u1eed" },
				new Vector[] { goods, equipment, history }, lines);
		TabbedPanel.setSelectedIndex(0);
		TabbedPanel.getInstance().commands.addElement(sellAll);
		TabbedPanel.getInstance().show();
	}

	public void refresh() {
		GameScreen.refresh();
	}

	/** 61: the plots and animals of the farm; turn is -1 when the farm is closed. */
	public void loadBoard(int currentTurn, Vector newCells, Vector newSprites) {
		turn = currentTurn;
		cells = newCells;
		// A caller passing the Vector from getSprites would otherwise clear it and then copy from
		// the now empty list, losing every animal.
		if (newSprites != sprites) {
			sprites.removeAllElements();
			for (int i = 0; i < newSprites.size(); i++)
				sprites.addElement(newSprites.elementAt(i));
		}
		TargetSprite.setLeftTarget(new Point(30, 150));
		TargetSprite.setRightTarget(new Point(BoardState.WIDTH - 30, 150));
		for (int i = 0; i < sprites.size(); i++) {
			Sprite s = (Sprite) sprites.elementAt(i);
			// An animal at (0, 0) is treated as unplaced and gets a random position, which also
			// becomes its home.
			if (s.x == 0 && s.y == 0) {
				s.x = s.homeX = 40 + MathUtil.nextRandom(BoardState.WIDTH - 80);
				s.y = s.homeY = 100 + MathUtil.nextRandom(80);
			}
			s.ready = !s.hungry;
		}
		// Selects the first animal, or null for an empty farm, so left/right and the viewport have
		// a starting point.
		BoardState.setSelected(sprites.size() > 0 ? (GameObject) sprites.elementAt(0) : null);
		Dialog.getInstance().close();
		GameScreen.refresh();
	}

	/** 64: the server's answer to a delivery: action on a plot (0 harvest, 1 water, 2 bugs, 3 weeds). */
	public void doAction(byte action, byte cell) {
		Cell c = cell(cell);
		if (c == null)
			return;
		// Type -1 marks an empty plot, which renderWorld fills brown and leaves without a label.
		if (action == 0)
			c.type = -1;
		else if (action == 1)
			c.needWater = false;
		else if (action == 2)
			c.hasBug = false;
		else if (action == 3)
			c.hasWeed = false;
		GameScreen.refresh();
	}

	/** 67: the farm changed on the server; asks for it again. */
	public void reload() {
		RequestSender.getInstance().requestFarm(getTarget());
	}

	/** 69 */
	public void showMessage(String text) {
		GameScreen.showInfo(text, 80, null);
	}

	/** 72: a text over a plot. */
	public void showCellMessage(byte cell, String text) {
		Cell c = cell(cell);
		if (c != null) {
			c.note = text;
			// update counts this down once per frame and drops the note when it reaches 0.
			c.noteTicks = 60;
		}
	}

	/**
	 * Out-of-range indices give null, so every plot and animal command ignores a bad index instead
	 * of throwing.
	 */
	private static Cell cell(int i) {
		return i >= 0 && i < cells.size() ? (Cell) cells.elementAt(i) : null;
	}

	private static Sprite sprite(int i) {
		return i >= 0 && i < sprites.size() ? (Sprite) sprites.elementAt(i) : null;
	}

	public static Animation getRenderer() {
		if (renderer == null) {
			// The pack is loaded only for this decode, and the cache is dropped afterwards so only
			// the Animation stays in memory.
			ImageLoader.preload("/main.av");
			renderer = new Animation(ImageLoader.loadImage("farm"), 16, 16);
			ImageLoader.setCache(null);
		}
		return renderer;
	}

	/** The farm's own picture for its menu: a small green plot. */
	public static Image getImage() {
		if (image == null) {
			image = Image.createImage(14, 14);
			Graphics g = image.getGraphics();
			g.setColor(0x40a030);
			g.fillRect(0, 0, 14, 14);
			g.setColor(0x805020);
			g.fillRect(3, 8, 8, 4);
		}
		return image;
	}

	/** Whose farm this is: mine. */
	public static int getTarget() {
		return GameMidlet.getGameData().id;
	}

	public static Vector getSprites() {
		return sprites;
	}

	public static Vector getMarkers() {
		return markers;
	}

	public static void clearMarkers() {
		// Markers also live in the board's tile list, so each is taken out there before the marker
		// list is emptied.
		for (int i = 0; i < markers.size(); i++)
			BoardState.getTiles().removeElement(markers.elementAt(i));
		markers.removeAllElements();
	}

	/** An animal ate the marker: tells the server. */
	public static void eatMarker(int kind, int id) {
		RequestSender.getInstance().feed(id, kind);
	}

	/** An animal brought its product to its target. */
	public static void deliver(int type, int slot) {
		RequestSender.getInstance().deliver(type, slot);
	}

	public static Vector getEquipment() {
		return equipment;
	}

	public static Vector getGoods() {
		return goods;
	}

	/** 60: equipment, the history and the items (produce). */
	public static void setInventory(Vector equip, Vector hist, Vector items) {
		equipment = equip;
		history = hist;
		goods = items;
	}

	/** 62/71: a pack bought or harvested; money is the coins after it; tsType 1 also logs it. */
	public static void addItem(ItemPack pack, int money, byte tsType) {
		// Merges into the first pack of the same type. A quantity of 0 counts as 1, so an existing
		// 3 plus a pack of 0 gives 4.
		Vector list = pack.type > 100 ? goods : equipment;
		boolean merged = false;
		for (int i = 0; i < list.size() && !merged; i++) {
			ItemPack p = (ItemPack) list.elementAt(i);
			if (p.type == pack.type) {
				p.quantity += pack.quantity == 0 ? 1 : pack.quantity;
				merged = true;
			}
		}
		if (!merged) {
			if (pack.quantity == 0)
				pack.quantity = 1;
			list.addElement(pack);
		}
		// The incoming pack is logged even when it was merged, so history keeps its own entry.
		if (tsType == 1)
			history.addElement(pack);
		// money replaces the coin count rather than adding to it.
		GameMidlet.getGameData().setCoins(money);
	}

	/** 63: my coins and score. */
	public static void updateBoard(int coins, int score) {
		GameMidlet.getGameData().setCoins(coins);
		GameMidlet.getGameData().setScore(score);
	}

	/** 65 (plots): 101 planted (extra = crop), 102 tended, 103 harvested. */
	public static void applyCellAction(byte target, byte action, byte extra) {
		Cell c = cell(target);
		if (c == null)
			return;
		if (action == 101) {
			// Planting stores the crop from extra and restarts growth at stage 0.
			c.type = extra;
			c.stage = 0;
		} else if (action == 102) {
			c.needWater = c.hasBug = c.hasWeed = false;
		} else if (action == 103) {
			c.type = -1;
		}
	}

	/** 65 (animals): 104 fed (a marker of kind extra near it), 105 gone, else its state. */
	public static void applyAnimalAction(byte target, byte action, byte extra) {
		Sprite s = sprite(target);
		if (s == null)
			return;
		if (action == 104) {
			// The marker goes 16 to the right of the animal and into both lists, so clearMarkers
			// can later remove it from the tiles.
			Tile t = new Tile(s.x + 16, s.y);
			markers.addElement(t);
			BoardState.getTiles().addElement(t);
			// HeroSprite.checkArrival passes power - 50 to eatMarker, which recovers extra as the
			// marker kind.
			s.power = 50 + extra;
			s.hungry = false;
			s.ready = true;
		} else if (action == 105) {
			// Removing the animal shifts the index of every later animal down by one.
			sprites.removeElement(s);
			if (BoardState.getSelected() == s)
				BoardState.setSelected(null);
		} else {
			// Any other action code is stored as the animal's state.
			s.state = action;
		}
	}

	/** 66 */
	public static void setCellTime(byte cell, short time) {
		Cell c = cell(cell);
		if (c != null) {
			c.time = time;
			// Plots show ticks / 20, so a time of 5 gives 300 ticks, shown as 15.
			c.ticks = time * 60;
		}
	}

	/** 70: an animal became another one. */
	public static void replaceAnimal(int oldId, int newId, byte kind) {
		// Every sprite with oldId is changed, not just the first.
		for (int i = 0; i < sprites.size(); i++) {
			Sprite s = (Sprite) sprites.elementAt(i);
			if (s.id == oldId) {
				s.id = newId;
				s.kind = kind;
			}
		}
	}

	/** 73: ticks until the animal is hungry. */
	public static void setAnimalTime(byte animal, int time) {
		Sprite s = sprite(animal);
		if (s != null) {
			s.hungerTime = time;
			// A time of zero or less marks the animal hungry at once.
			s.hungry = time <= 0;
		}
	}

	/** 74: what the animal's product is worth. */
	public static void setAnimalValue(byte animal, short value) {
		Sprite s = sprite(animal);
		if (s != null)
			s.power = value;
	}

	public void keyPressed(int keyCode, int gameAction) {
		if ((gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) && sprites.size() > 0) {
			// indexOf gives -1 when the selection is not an animal. RIGHT then lands on 0, and
			// with 3 animals LEFT lands on (-2 + 3) % 3 = 1. Adding size keeps the index
			// non-negative, so LEFT from 0 wraps to the last animal.
			int i = sprites.indexOf(BoardState.getSelected()) + (gameAction == Canvas.LEFT ? -1 : 1);
			BoardState.setSelected((GameObject) sprites.elementAt((i + sprites.size()) % sprites.size()));
			return;
		}
		super.keyPressed(keyCode, gameAction);
	}

	public void update() {
		super.update();
		for (int i = 0; i < sprites.size(); i++)
			((Sprite) sprites.elementAt(i)).update();
		for (int i = 0; i < cells.size(); i++) {
			Cell c = (Cell) cells.elementAt(i);
			// Stops at 0, which the plot shows as OK.
			if (c.ticks > 0)
				c.ticks--;
			if (c.noteTicks > 0 && --c.noteTicks == 0)
				c.note = null;
		}
		GameObject sel = BoardState.getSelected();
		int w = GameScreen.getScreenWidth();
		// Centres the selected animal, clamped to the board: with w 240 and x 100, -20 becomes 0.
		// When the board is narrower than the screen, the max makes it 0.
		int vx = sel == null ? 0 : sel.x - (w >> 1);
		Viewport.x = Math.max(0, Math.min(vx, BoardState.WIDTH - w));
		Viewport.y = 0;
	}

	protected void renderWorld(Graphics g) {
		g.setColor(0x306020);
		// Fills whichever is wider, the board or the screen, so scrolling never uncovers unpainted
		// area.
		g.fillRect(0, 0, Math.max(BoardState.WIDTH, GameScreen.getScreenWidth()), GameScreen.getScreenHeight());
		if (turn == -1 && cells.size() == 0) {
			g.setColor(0xffffff);
			g.drawString("(Tr\u1ed1ng)", Viewport.getX() + 4, 20, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < cells.size(); i++) {
			Cell c = (Cell) cells.elementAt(i);
			// Eight plots per row on a 32 by 28 grid, so plot 9 sits at (52, 52).
			int x = 20 + (i % 8) * 32, y = 24 + (i / 8) * 28;
			// Growth stage brightens the green channel: stage 2 adds 0x2000 to the base colour.
			g.setColor(c.type == -1 ? 0x604020 : 0x50b030 + (c.stage << 12));
			g.fillRect(x, y, 28, 20);
			g.setColor(0xffffff);
			// One letter for each outstanding need (water, bugs, weeds), appended after the
			// countdown or OK.
			String mark = (c.needWater ? "N" : "") + (c.hasBug ? "S" : "") + (c.hasWeed ? "C" : "");
			if (c.type != -1)
				g.drawString(c.ticks > 0 ? String.valueOf(c.ticks / 20) + mark : "OK" + mark, x + 1, y + 2, Graphics.TOP | Graphics.LEFT);
			if (c.note != null)
				g.drawString(c.note, x, y - 12, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < markers.size(); i++) {
			Tile t = (Tile) markers.elementAt(i);
			g.setColor(0xffe040);
			g.fillArc(t.x - 3, t.y - 3, 6, 6, 0, 360);
		}
		for (int i = 0; i < sprites.size(); i++) {
			Sprite s = (Sprite) sprites.elementAt(i);
			int color = s.kind == 50 ? 0x4060ff : s.kind == 51 ? 0x906030 : s.kind == 52 ? 0xffa0c0 : 0xffffff;
			g.setColor(color);
			g.fillRect(s.x - 5, s.y - 5, 10, 10);
			// The selected animal gets a yellow frame two pixels outside its square.
			if (s == BoardState.getSelected()) {
				g.setColor(0xffff00);
				g.drawRect(s.x - 7, s.y - 7, 13, 13);
			}
			if (s.hungry) {
				g.setColor(0xff4040);
				g.drawString("!", s.x, s.y - 18, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}
}
