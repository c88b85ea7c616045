/*
 * Tests the exit and error dialogs by showing them on the AWT event thread and pressing their
 * buttons from the test thread through Gui.answer.
 */
package launchsettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class DialogsTest {
  @Test
  public void exitDialogAnswersYesOrNo() throws Exception {
    assertTrue(display("Yes"));
    assertFalse(display("No"));
  }

  private boolean display(String answer) throws Exception {
    FutureTask<Boolean> shown = new FutureTask<>(() -> new ExitDialog().display());
    // The dialog is queued, not waited on, so this thread stays free to find and press the button;
    // get then waits at most ten seconds for the answer.
    EventQueue.invokeLater(shown);
    Gui.answer(answer);
    return shown.get(10, TimeUnit.SECONDS);
  }

  @Test
  public void errorDialogGoesAwayOnOk() throws Exception {
    ErrorDialog[] dialog = new ErrorDialog[1];
    Gui.edt(() -> dialog[0] = new ErrorDialog());
    EventQueue.invokeLater(() -> dialog[0].setVisible(true));
    Gui.answer("OK");
    // An empty task waited on after the click lets the events the click queued run before the
    // dialog's state is checked.
    Gui.edt(() -> { });
    assertFalse(dialog[0].isDisplayable());
  }
}
