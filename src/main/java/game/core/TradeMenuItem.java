/*
 * A menu item that paints WorldScreen's item image in place of text, and can fill ShopScreen's
 * info lines with a fixed name, a fixed price and the player's current money.
 */
package game.core;

import game.main.GameMidlet;

import javax.microedition.lcdui.Graphics;

public final class TradeMenuItem extends BaseItem{
	
	TradeMenuItem(WorldScreen screen, String text, Action action) {
		super(text, action);
	}

	public final void paint(Graphics g, int x, int y) {
		// In MIDP, an anchor of 0 is treated as TOP|LEFT, so the image's top-left corner sits at
		// (x, y).
		g.drawImage(WorldScreen.getItemImage(), x, y, 0);	
	}
	
	public final void refreshTradeInfo() {
		// The refresh runs only when the shop index equals the inventory item count: with 3 items,
		// index 3 refreshes and index 2 does nothing.
		if (Inventory.getInstance().items.size() == ShopScreen.getIndex()) {
			ShopScreen.getInfoLines().removeAllElements();
			ShopScreen.addInfoLine(new StringBuffer("Tên: Hoa rơi").toString());
			ShopScreen.addInfoLine(new StringBuffer("Giá: 10000$").toString());
			ShopScreen.addInfoLine(new StringBuffer("Tiền: ").append(GameMidlet.getGameData().money).toString());
		}
	}
	
}
