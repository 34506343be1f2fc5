package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * The chess (Cờ tướng, kind 2) or caro (kind 3) table screen. applyMove applies a move: on caro
 * a stone of the player at column a, row b; on chess the piece on square a goes to square b
 * (square = row * 9 + column). startGame starts a new game, show() shows the table with its
 * commands; the last result list (ResultList) is listed under the board.
 */
public final class ChessTableScreen extends Screen {
	private static ChessTableScreen instance;
	private static final String START = "xmtsgstmx..........p.....p.c.c.c.c.c..................C.C.C.C.C.P.....P..........XMTSGSTMX";
	private byte kind = 3;
	private char[] squares;
	private int[][] stones;
	private int tick;

	public ChessTableScreen() {
		title = "B\u00e0n c\u1edd";
		list = false;
		reset();
	}

	public static ChessTableScreen getInstance() {
		if (instance == null) {
			instance = new ChessTableScreen();
		}
		return instance;
	}

	/** Sits down: ChessTableHandler takes the table's messages. */
	public void open(byte gameKind) {
		kind = gameKind;
		title = Labels.getGameNames()[gameKind];
		reset();
		PacketDispatcher.getInstance().listener = ChessTableHandler.getInstance();
		GameScreen.closeDialog();
		show();
	}

	private void reset() {
		squares = START.toCharArray();
		stones = new int[15][15];
	}

	public void applyMove(int playerId, byte a, byte b, int time) {
		tick = time;
		if (kind == 2) {
			if (a >= 0 && a < 90 && b >= 0 && b < 90) {
				squares[b] = squares[a];
				squares[a] = '.';
			}
		} else if (a >= 0 && a < 15 && b >= 0 && b < 15) {
			stones[a][b] = (playerId == GameMidlet.getGameData().id) ? 1 : 2;
		}
	}

	public void startGame(int firstPlayer, byte gameKind) {
		if (gameKind == 2 || gameKind == 3) {
			kind = gameKind;
		}
		reset();
		Table.setInGame(true);
	}

	public void show() {
		Vector commands = CurrentTable.getTable().items;
		items.removeAllElements();
		for (int i = 0; i < commands.size(); i++) {
			items.addElement(commands.elementAt(i));
		}
		super.show();
	}

	public void showMessage(String text) {
		GameScreen.showMessage(text);
	}

	/** Back opens the table's commands; the table is left with "Rời bàn". */
	public void back() {
		GameScreen.showMenuDialog(title, items);
	}

	public void paint(Graphics g) {
		int w = GameScreen.width;
		int top = Table.paintTitle(g, 0xc8a060, 0, title, tick > 0 ? new StringBuffer("  ").append(tick).toString() : "");
		int line = font.getHeight();
		int cols = kind == 2 ? 9 : 15;
		int rows = kind == 2 ? 10 : 15;
		int size = Math.min((w - 8) / cols, (GameScreen.height - top - 6 * line) / rows);
		if (size < 4) {
			size = 4;
		}
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				int x = 4 + col * size;
				int y = top + row * size;
				g.setColor(0x806030);
				g.drawRect(x, y, size, size);
				if (kind == 2) {
					char piece = squares[row * 9 + col];
					if (piece != '.') {
						g.setColor(piece < 'a' ? 0xc00000 : 0);
						g.drawChar(Character.toUpperCase(piece), x + size / 2, y + 1, Graphics.TOP | Graphics.HCENTER);
					}
				} else if (stones[col][row] != 0) {
					g.setColor(stones[col][row] == 1 ? 0xc00000 : 0);
					g.fillArc(x + 1, y + 1, size - 1, size - 1, 0, 360);
				}
			}
		}
		int y = top + rows * size + 4;
		Vector results = GameScreen.getResultList().items;
		g.setColor(0);
		for (int i = 0; i < results.size(); i++) {
			ResultEntry entry = (ResultEntry) results.elementAt(i);
			g.drawString(new StringBuffer(Table.nameOf(entry.playerId)).append(": ").append(entry.score).append(" \u0111i\u1ec3m, ").append(entry.coins).append(" ti\u1ec1n").toString(), 4, y, Graphics.TOP | Graphics.LEFT);
			y += line;
		}
		Table.paintNotice(g);
	}
}
