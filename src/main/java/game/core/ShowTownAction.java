package game.core;

public final class ShowTownAction implements Action {
    ShowTownAction(OptionsDialog dialog) {
    }

    public final void run() {
        // The dialog argument is not kept; this only shows the town.
        Navigator.getInstance().showTown();
    }
}
