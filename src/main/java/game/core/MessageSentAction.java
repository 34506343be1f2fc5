/*
 * Shows a notice that the message was sent; the form argument is not kept.
 */
package game.core;

import game.main.GameScreen;

public final class MessageSentAction implements Action {
    MessageSentAction(MessageForm form) {
    }

    public final void run() {
        GameScreen.showMessage("Đã gửi tin nhắn");
    }
}
