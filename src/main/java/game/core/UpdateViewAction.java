package game.core;

public final class UpdateViewAction implements Action {
    UpdateViewAction(OptionsDialog dialog) {
    }

    public final void run() {
        // The dialog argument is not kept; this only refreshes the navigator.
        Navigator.getInstance().refresh();
    }
}
