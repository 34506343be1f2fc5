/*
 * Keeps one lazily created farm screen whose static helpers apply incoming farm events to the
 * shared Board vectors, the player's GameData and the notice line. updateObjects swaps in a whole
 * board, sets Board.state to 13 and rebuilds the command list with refresh, whose labels carry the
 * plot and animal counts. Each update call moves every animal one step, counts the notice down
 * and, every 20th call, ticks the plot timers. paint scales board coordinates (x 0..860, y from
 * 40) onto the screen.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * The farm screen: the plots and the animals of the board from message 61, the farm events
 * (62-74) as a notice line. Keys: LEFT/RIGHT choose an animal, 1 and 2 call the pending animals
 * of kind 51 and 52 back, FIRE opens the chosen kind-53 animal or the farm's commands.
 */
public final class BoardScreen extends Screen implements Action {
	/**
	 * Created on first getInstance call; the static event helpers reach the notice line through
	 * it.
	 */
	private static BoardScreen instance;
	/**
	 * Static, so a notice set through any path is the one paint shows; noticeTime counts down one
	 * per update call and hides it at zero.
	 */
	private static String notice;
	private static int noticeTime;
	/**
	 * Appended to the title only when positive.
	 */
	private int boardId;
	private byte statusFirst;
	private byte statusSecond;
	/**
	 * Counts update calls so plot timers tick once every 20 calls.
	 */
	private int ticks;

	public BoardScreen() {
		title = "N\u00f4ng tr\u1ea1i";
		list = false;
		refresh();
	}

	public static BoardScreen getInstance() {
		if (instance == null) {
			instance = new BoardScreen();
		}
		return instance;
	}

	/** Goes to the own farm. */
	public void run() {
		PlaceNavigator.getInstance().goTo(8);
	}

	/** Builds the farm's commands again. */
	public void refresh() {
		// The labels embed the current counts, so this must run again whenever slots or units
		// change; updateObjects and clearBoard do so, and the chosen command returns to the first.
		items.removeAllElements();
		items.addElement(new BaseItem(new StringBuffer("\u00d4 \u0111\u1ea5t: ").append(Board.slots.size()).toString(), new PlotCountAction(this)));
		items.addElement(new BaseItem(new StringBuffer("V\u1eadt nu\u00f4i: ").append(Board.getUnits().size()).toString(), new AnimalCountAction(this)));
		items.addElement(new BaseItem("Th\u00f4ng tin", new ShowInfoDialogAction(this)));
		items.addElement(new BaseItem("Kho", new Assets()));
		items.addElement(new BaseItem("X\u1ebfp h\u1ea1ng", new ShowRankAction(this)));
		items.addElement(new BaseItem("\u0110\u00f3ng x\u1ebfp h\u1ea1ng", new HideRankAction(this)));
		items.addElement(new BaseItem("C\u1eeda h\u00e0ng / Menu", new Board()));
		selected = 0;
	}

	/**
	 * Board.slots becomes the caller's vector itself, while animals are copied into the existing
	 * units vector so everything holding Board.getUnits() sees the new animals.
	 */
	public void updateObjects(int id, Vector slots, Vector animals) {
		boardId = id;
		Board.slots = slots;
		Vector units = Board.getUnits();
		units.removeAllElements();
		for (int i = 0; i < animals.size(); i++) {
			AnimalBase animal = (AnimalBase) animals.elementAt(i);
			// An animal starts pending when its first flag is set, which is what
			// AnimalBase.checkTrigger needs before a number key can call it back.
			animal.pending = animal.flags[0];
			units.addElement(animal);
		}
		Npc.target51 = new Point(600, 170);
		Npc.target52 = new Point(700, 170);
		// Keeps the chosen animal in range: selected 5 with 3 animals resets to 0.
		if (Board.selected >= units.size()) {
			Board.selected = 0;
		}
		Board.state = 13;
		refresh();
		GameScreen.hideLoading();
	}

	public void clearBoard() {
		// Slots get a fresh vector, but units, cells and spots are final vectors and are emptied
		// in place.
		Board.slots = new Vector();
		Board.getUnits().removeAllElements();
		Board.getCells().removeAllElements();
		Assets.getSpots().removeAllElements();
		refresh();
	}

	public void showNotice(String text) {
		notice = text;
		noticeTime = 100;
	}

	public void updateName(byte index, String name) {
		// An index outside the unit list is ignored.
		if (index >= 0 && index < Board.getUnits().size()) {
			((Entity) Board.getUnits().elementAt(index)).name = name;
		}
	}

	public void updateStatus(byte first, byte second) {
		statusFirst = first;
		statusSecond = second;
	}

	public static Vector getBoardItems() {
		return Board.getUnits();
	}

	public static void loadInventory(Vector ownedItems, Vector extraItems, Vector specialItems) {
		Assets.owned = ownedItems;
		Assets.extra = extraItems;
		Assets.special = specialItems;
		// The inventory shares the same owned vector as the storage's first tab, not a copy.
		Inventory.getInstance().items = ownedItems;
		LobbyData.inventoryCount = ownedItems.size() + extraItems.size() + specialItems.size();
	}

	public static void showItemEvent(ItemData item, int value, byte type) {
		getInstance().showNotice(new StringBuffer(item.toString()).append(" (").append(value).append(')').toString());
	}

	/**
	 * The id is checked against both the player and the animals, so one call can update both.
	 */
	public static void applyStat(int id, int value) {
		if (id == GameMidlet.getGameData().id) {
			GameMidlet.getGameData().money = value;
		}
		AnimalBase unit = find(id);
		if (unit != null) {
			unit.value = value;
		}
	}

	public static void showPlayerEvent(byte player, byte code, byte arg) {
		// The argument is appended only when non-negative: player 2, code 5, arg -1 gives just the
		// player and code.
		getInstance().showNotice(new StringBuffer("Ng\u01b0\u1eddi ch\u01a1i ").append(player).append(": s\u1ef1 ki\u1ec7n ").append(code).append(arg >= 0 ? new StringBuffer(" ").append(arg).toString() : "").toString());
	}

	public static void showOtherEvent(byte player, byte code, byte arg) {
		getInstance().showNotice(new StringBuffer("N\u00f4ng tr\u1ea1i ").append(player).append(": s\u1ef1 ki\u1ec7n ").append(code).append(arg >= 0 ? new StringBuffer(" ").append(arg).toString() : "").toString());
	}

	public static void refreshSlot(byte index, short minutes) {
		if (index >= 0 && index < Board.slots.size()) {
			SlotData slot = (SlotData) Board.slots.elementAt(index);
			slot.minutes = minutes;
			// Example: 3 minutes sets timer to 180; update then lowers it by one every 20 calls.
			slot.timer = minutes * 60;
		}
	}

	/** A marker at x, y: the harvesters go and collect it. */
	public static void addMarker(int x, int y, byte type) {
		// The same Spot object goes into both the storage markers and the board cells that paint
		// draws.
		Spot spot = new Spot(x, y);
		Assets.getSpots().addElement(spot);
		Board.getCells().addElement(spot);
		for (int i = 0; i < Board.getUnits().size(); i++) {
			AnimalBase unit = (AnimalBase) Board.getUnits().elementAt(i);
			if (unit instanceof Harvester) {
				// Every Harvester becomes pending, so a later matching trigger can send it back.
				unit.pending = true;
			}
		}
	}

	public static void applyGain(byte type, int amount) {
		// Type 0 adds money; any other type adds to the score.
		if (type == 0) {
			GameMidlet.getGameData().addMoney(amount);
		} else {
			GameMidlet.getGameData().setScore(GameMidlet.getGameData().getScore() + amount);
		}
		getInstance().showNotice(new StringBuffer("+").append(amount).toString());
	}

	public static void applyHit(byte index, short amount) {
		if (index >= 0 && index < Board.getUnits().size()) {
			AnimalBase unit = (AnimalBase) Board.getUnits().elementAt(index);
			// No lower bound, so value can go negative.
			unit.value -= amount;
			getInstance().showNotice(new StringBuffer(unit.name == null ? "V\u1eadt nu\u00f4i" : unit.name).append(" -").append(amount).toString());
		}
	}

	private static AnimalBase find(int id) {
		// Linear search returning the first unit with a matching id, or null.
		for (int i = 0; i < Board.getUnits().size(); i++) {
			AnimalBase unit = (AnimalBase) Board.getUnits().elementAt(i);
			if (unit.id == id) {
				return unit;
			}
		}
		return null;
	}

	public void show() {
		// Drops whatever packet listener the dispatcher held before the screen is shown.
		PacketDispatcher.getInstance().listener = null;
		super.show();
	}

	public void update() {
		Vector units = Board.getUnits();
		for (int i = 0; i < units.size(); i++) {
			((AnimalBase) units.elementAt(i)).update();
		}
		if (noticeTime > 0) {
			noticeTime--;
		}
		// Timers stop at zero, which paint shows as a ready plot.
		if (++ticks % 20 == 0) {
			for (int i = 0; i < Board.slots.size(); i++) {
				SlotData slot = (SlotData) Board.slots.elementAt(i);
				if (slot.timer > 0) {
					slot.timer--;
				}
			}
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		int count = Board.getUnits().size();
		if (keyCode >= '0' && keyCode <= '3') {
			// Keys 0 to 3 map onto the four trigger slots; they stay set until
			// Assets.clearTriggers clears them.
			AnimalBase.triggers[keyCode - '0'] = true;
		} else if ((gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) && count > 0) {
			// LEFT adds count-1, which is -1 modulo count: with 3 animals, 0 goes to 2; RIGHT from
			// 2 wraps to 0.
			Board.selected = (Board.selected + (gameAction == Canvas.LEFT ? count - 1 : 1)) % count;
		} else if ((gameAction == Canvas.FIRE || keyCode == -5) && Board.getSelected() instanceof RewardAnimal) {
			((RewardAnimal) Board.getSelected()).run();
		} else {
			// Anything else, including FIRE on an animal that is not a RewardAnimal, goes to the
			// command list.
			super.keyPressed(keyCode, gameAction);
		}
	}

	public void paint(Graphics g) {
		int w = GameScreen.width;
		int h = GameScreen.height;
		ensureInit();
		g.setFont(font);
		g.setColor(0x2f6b1f);
		g.fillRect(0, 0, w, h);
		g.setColor(0xffffff);
		g.drawString(new StringBuffer(title).append(boardId > 0 ? new StringBuffer(" ").append(boardId).toString() : "").append("  ").append(statusFirst).append('/').append(statusSecond).toString(), 2, 2, Graphics.TOP | Graphics.LEFT);
		int top = font.getHeight() + 4;
		// Zero width when there are no slots avoids dividing by zero.
		int slotWidth = Board.slots.size() > 0 ? (w - 4) / Board.slots.size() : 0;
		for (int i = 0; i < Board.slots.size(); i++) {
			SlotData slot = (SlotData) Board.slots.elementAt(i);
			// Grey for slotType -1, gold once the timer has run out, brown while growing.
			g.setColor(slot.slotType == -1 ? 0x555555 : (slot.timer == 0 ? 0xd0b000 : 0x7a4a1a));
			g.fillRect(2 + i * slotWidth, top, slotWidth - 2, 14);
			if (slot.locked) {
				g.setColor(0);
				g.drawLine(2 + i * slotWidth, top, i * slotWidth + slotWidth, top + 13);
			}
		}
		int fieldTop = top + 18;
		// Leaves room below the field for two text lines, the chosen animal and the notice.
		int fieldHeight = h - fieldTop - 2 * font.getHeight() - 4;
		Vector units = Board.getUnits();
		for (int i = 0; i < Board.getCells().size(); i++) {
			Cell cell = (Cell) Board.getCells().elementAt(i);
			g.setColor(0xffff80);
			// Board x 0..860 scales to screen width and y 40..210 to the field: at width 240, x
			// 430 lands at 120.
			g.fillRect(cell.x * w / 860 - 1, fieldTop + (cell.y - 40) * fieldHeight / 170 - 1, 3, 3);
		}
		for (int i = 0; i < units.size(); i++) {
			AnimalBase unit = (AnimalBase) units.elementAt(i);
			int px = unit.x * w / 860;
			int py = fieldTop + (unit.y - 40) * fieldHeight / 170;
			// Colour by kind: 50 white, 51 orange, 52 brown, any other magenta.
			g.setColor(unit.type == 50 ? 0xffffff : (unit.type == 51 ? 0xffa040 : (unit.type == 52 ? 0xc08060 : 0xff60ff)));
			g.fillArc(px - 3, py - 3, 7, 7, 0, 360);
			// A yellow ring marks animals waiting to be called back.
			if (unit.pending) {
				g.setColor(0xffff00);
				g.drawArc(px - 5, py - 5, 11, 11, 0, 360);
			}
			if (i == Board.selected) {
				g.setColor(0xff0000);
				g.drawRect(px - 6, py - 6, 13, 13);
			}
		}
		g.setColor(0xffffff);
		Entity chosen = Board.getSelected();
		if (chosen != null) {
			// The cast holds because updateObjects only puts AnimalBase objects into the units
			// vector.
			g.drawString(new StringBuffer(chosen.name == null ? new StringBuffer("V\u1eadt nu\u00f4i ").append(chosen.id).toString() : chosen.name).append(" (").append(((AnimalBase) chosen).value).append(')').toString(), 2, h - 2 * font.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
		}
		if (noticeTime > 0 && notice != null) {
			g.drawString(notice, w / 2, h - font.getHeight() - 14, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
