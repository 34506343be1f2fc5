package game.core;

public final class ShowTownAction implements Action {
    ShowTownAction(OptionsMenu menu) {
    }

    public final void run() {
        // The menu argument is not kept; this only shows the town.
        TownNavigator.getInstance().showTown();
    }
}
