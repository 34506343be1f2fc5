package bnzf.game;

import bnzf.game.main.GameScreen;

public final class SellAction implements Action{
	SellAction(SellPromptAction p) {
	}
	public void run() {
		if(BoardState.getSelected()!=null){
			GameScreen.closeDialog();
		// Sells the current selection by its id to the farm's target.
		Navigator.getInstance().sell(Farm.getTarget(), BoardState.getSelected().id);							
		}
	}
}
