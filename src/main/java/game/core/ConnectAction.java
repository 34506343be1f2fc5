/*
 * When not yet connected, this shows a loading notice, connects to the host and port that
 * GameMidlet provides, and refreshes the controller; otherwise it goes to the home screen. In both
 * cases the controller then switches to state 5.
 */
package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

public final class ConnectAction implements Action {
    ConnectAction(GameMenu menu) {
    }

    public final void run() {
        if (!Network.getInstance().connected) {
            GameScreen.showLoading("Đang kết nối...");
            Network.getInstance().connect(GameMidlet.getHost(), GameMidlet.getPort());
            Controller.getInstance().refresh();
        } else {
            GameScreen.goHome();
        }
        Controller.getInstance().switchTo((byte) 5, null);
    }
}
