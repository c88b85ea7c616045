package launchsettings;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;
import javax.swing.AbstractButton;

/** Test helpers: a launch.cfg in a temporary folder, the event thread, dialogs and a System.exit trap. */
class Gui {
  /**
   * Volatile because the trap sets it on whichever thread calls exit, often the event thread, and
   * the test thread reads it.
   */
  static volatile boolean exited;

  /** Writes launch.cfg in a new temporary folder and points java.class.path at a jar beside it. */
  static File writeCfg(String text) throws IOException {
    File dir = Files.createTempDirectory("launch").toFile();
    // The jar file itself is never created; the test only needs java.class.path to point into this
    // folder.
    System.setProperty("java.class.path", new File(dir, "launchsettings.jar").getPath());
    return Files.writeString(new File(dir, "launch.cfg").toPath(), text).toFile();
  }

  /** Turns System.exit into a SecurityException and notes that it was called. */
  static void trapExit() {
    exited = false;
    System.setSecurityManager(new SecurityManager() {
      // Allows every other permission, so that only exit is stopped.
      public void checkPermission(Permission perm) {
      }

      public void checkExit(int status) {
        exited = true;
        throw new SecurityException("exit " + status);
      }
    });
  }

  static void releaseExit() {
    System.setSecurityManager(null);
  }

  /** Runs on the event thread and waits; an exit that the trap stopped is no error. */
  static void edt(Runnable r) throws Exception {
    try {
      EventQueue.invokeAndWait(r);
    } catch (InvocationTargetException e) {
      // The trap's SecurityException arrives wrapped here; once exit was trapped, any failure of
      // the task is swallowed.
      if (!exited)
        throw e;
    }
  }

  /** Presses the button of that label in the dialog that shows. */
  static void answer(String label) throws Exception {
    // Polls 200 times, 50 ms apart, so it waits about 10 seconds for the dialog to show.
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        Component b = (w instanceof Dialog && w.isShowing()) ? find(w, label) : null;
        if (b instanceof AbstractButton) {
          edt(() -> ((AbstractButton) b).doClick());
          return;
        }
        if (b instanceof Button) {
          // An AWT Button has no doClick, so its action event is dispatched directly.
          edt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
          return;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog shows " + label);
  }

  private static Component find(Container c, String label) {
    for (Component child : c.getComponents()) {
      if ((child instanceof AbstractButton && label.equals(((AbstractButton) child).getText()))
          || (child instanceof Button && label.equals(((Button) child).getLabel())))
        return child;
      // Searches nested containers depth first; the first matching button wins.
      Component found = (child instanceof Container) ? find((Container) child, label) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
