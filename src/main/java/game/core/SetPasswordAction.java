/*
 * Action that sends the password typed in the password box, with room and table ids taken from
 * TablePasswordBox, to RequestSender, then shows a fixed message.
 */
package game.core;

import game.main.GameScreen;

public final class SetPasswordAction
    implements Action
{

    SetPasswordAction(TablePasswordBox box)
    {
    }

    public final void run()
    {
        RequestSender.getInstance().setTablePassword(TablePasswordBox.getRoomId(), TablePasswordBox.getTableId(), GameScreen.getPasswordBox().input.getPassword());
        GameScreen.showMessage("\u0110\343 \u0111\u1EB7t m\u1EADt kh\u1EA9u cho b\340n ch\u01A1i. Kh\364ng ai v\340o \u0111\u01B0\u1EE3c n\u1EBFu kh\364ng bi\u1EBFt m\u1EADt kh\u1EA9u");
    }
}
