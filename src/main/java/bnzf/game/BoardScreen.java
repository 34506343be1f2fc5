package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

/**
 * The chess (9x10) or caro (11x11) board of the table screen. Cells are numbered row by row. Moves
 * wait in the canvas's event queue and are applied one a tick; scores is the last score list.
 */
public final class BoardScreen extends ScreenLayer {
	/** Chess pieces, red lower case then black upper case: xe, mã, tượng, sĩ, tướng, pháo, chốt. */
	private static final String CHESS = "XMTSGSTMX..........P.....P.C.C.C.C.C..................c.c.c.c.c.p.....p..........xmtsgstmx";
	public Vector scores = new Vector();
	private final byte[] cells = new byte[128];
	private int first, opponent;
	private byte side;
	private String message;

	public static BoardScreen getInstance() {
		return BoardTableHandler.getBoardScreen();
	}

	private static boolean chess() {
		return CurrentTable.getRoom() == 2;
	}

	/** 20: the player who moves first and my side. */
	public void setTurn(int playerId, byte mySide) {
		first = playerId;
		opponent = playerId;
		side = mySide;
		GameScreen.setCurrentPlayer(playerId);
		CurrentTable.startGame();
	}

	/** The starting position for chess, an empty grid for caro. */
	public void clearBoard() {
		message = null;
		for (int i = 0; i < cells.length; i++)
			cells[i] = 0;
		if (chess())
			for (int i = 0; i < CHESS.length(); i++)
				cells[i] = (byte) (CHESS.charAt(i) == '.' ? 0 : CHESS.charAt(i));
	}

	/** Queues a move; flag -1 marks the winning move. A caro move has no from cell (from < 0). */
	public void applyMove(int playerId, byte from, byte to, int flag) {
		GameScreen.getEventQueue().addElement(new int[] { playerId, from, to, flag });
	}

	public void update() {
		Vector queue = GameScreen.getEventQueue();
		if (queue.size() == 0)
			return;
		int[] move = (int[]) queue.elementAt(0);
		queue.removeElementAt(0);
		int from = move[1], to = move[2];
		if (to < 0 || to >= cells.length)
			return;
		if (chess() && from >= 0 && from < cells.length) {
			cells[to] = cells[from];
			cells[from] = 0;
		} else {
			cells[to] = (byte) (move[0] == first ? 'x' : 'O');
		}
		// Two players take turns: after the other one's move it is mine, after mine the other one's.
		int me = GameMidlet.getGameData().id;
		if (move[0] != me)
			opponent = move[0];
		GameScreen.setCurrentPlayer(move[0] == me ? opponent : me);
	}

	public void showMessage(String text) {
		message = text;
		GameScreen.showMessage(text);
	}

	public void render(Graphics g) {
		Font f = Font.getDefaultFont();
		int w = GameScreen.getScreenWidth(), h = GameScreen.getScreenHeight();
		int cols = chess() ? 9 : 11, rows = chess() ? 10 : 11;
		int top = f.getHeight() + 4;
		// Room under the board for the result line and two score lines, over the command bar.
		int size = Math.min((w - 4) / cols, (h - 5 * top) / rows);
		int left = (w - size * cols) >> 1;
		g.setColor(0xe0b060);
		g.fillRect(0, 0, w, h);
		g.setColor(0);
		// The turn is shown while a game is on: from the new game (20) until endGame.
		g.drawString((side == 0 ? "\u0110\u1ecf" : "\u0110en") + " - ID " + GameMidlet.getGameData().id
				+ (CurrentTable.playing ? ", l\u01b0\u1ee3t: " + GameScreen.getCurrentPlayer() : ""), 2, 2, Graphics.TOP | Graphics.LEFT);
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < cols; c++) {
				int x = left + c * size, y = top + r * size;
				g.setColor(0x806030);
				g.drawRect(x, y, size, size);
				byte piece = cells[r * cols + c];
				if (piece != 0) {
					g.setColor(Character.isLowerCase((char) piece) ? 0xc00000 : 0x000000);
					g.drawString(String.valueOf((char) Character.toUpperCase((char) piece)), x + (size >> 1), y + ((size - f.getHeight()) >> 1),
							Graphics.TOP | Graphics.HCENTER);
				}
			}
		int y = top + rows * size + 2;
		g.setColor(0);
		if (message != null)
			y = GameScreen.drawWrapped(g, message, f, 2, y, w - 4) - f.getHeight();
		for (int i = 0; i < scores.size(); i++) {
			PlayerScore s = (PlayerScore) scores.elementAt(i);
			y += f.getHeight();
			g.drawString("ID " + s.playerId + ": " + (s.points >= 0 ? "+" : "") + s.points + " \u0111i\u1ec3m, " + s.amount + "$", 2, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
