/*
 * Opens MainFrame on a launch.cfg written to a new temporary folder, drives its Swing components
 * on the event thread, and checks both the values shown and what a fresh NewConfigFile reads back
 * after a save. Each test calls open, which writes the config, builds and shows the frame, and
 * then installs the exit trap; close disposes the frame and removes the trap after every test.
 * Private fields are reached by reflection through get, so the names used here must match the
 * fields MainFrame declares. Saving and closing end in System.exit, which the trap turns into a
 * SecurityException and records in Gui.exited.
 */
package launchsettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.UIManager;
import org.junit.After;
import org.junit.Test;

/** Drives MainFrame through its own components; System.exit is trapped. */
public class MainFrameTest {
  static final String SEP = File.pathSeparator;
  /**
   * Two app sections: Editor has a quoted class path of two jars joined by the platform separator
   * and CONSOLE=F; Tool has one jar and CONSOLE=T.
   */
  static final String APPS = "[Editor]\nMAINCLASS=a.Editor\nCLASSPATH=\"a.jar" + SEP + "b.jar\"\nJVM_ARGS=-Da=1\nAPP_ARGS=x\nCONSOLE=F\n\n"
      + "[Tool]\nMAINCLASS=b.Tool\nCLASSPATH=\"c.jar\"\nJVM_ARGS=\nAPP_ARGS=\nCONSOLE=T\n\n";

  MainFrame frame;
  File cfg;

  /** Opens the window on a launch.cfg whose JVM home is the given folder. */
  private void open(String jvmHome, String apps) throws Exception {
    cfg = Gui.writeCfg("[GLOBAL]\nJVM_HOME=\"" + jvmHome + "\"\nJVM_ARGS=-Xmx64m\n\n" + apps);
    Gui.edt(() -> {
      frame = new MainFrame();
      frame.setVisible(true);
    });
    // The trap is installed only after the frame is built, so exits raised while it is constructed
    // are not caught.
    Gui.trapExit();
  }

  private void open() throws Exception {
    open(System.getProperty("java.home"), APPS);
  }

  @After
  public void close() throws Exception {
    // Runs after every test, failed ones included, so the next test starts with no window and no
    // security manager.
    Gui.edt(() -> frame.dispose());
    Gui.releaseExit();
  }

  @SuppressWarnings("unchecked")
  private <T> T get(String name) throws Exception {
    // Throws NoSuchFieldException if MainFrame's field is renamed, which fails the test.
    Field field = MainFrame.class.getDeclaredField(name);
    field.setAccessible(true);
    return (T) field.get(frame);
  }

  /**
   * Reads the launch.cfg that Gui.writeCfg placed beside the class path anew and fails the test if
   * it cannot be opened.
   */
  private NewConfigFile saved() {
    NewConfigFile saved = new NewConfigFile();
    assertTrue(saved.openConfigFile());
    return saved;
  }

  private ConfigEntry entry(NewConfigFile file, int index) {
    return (ConfigEntry) file.getEntries().get(index);
  }

  @Test
  public void showsTheValuesOfLaunchCfg() throws Exception {
    open();
    assertEquals(System.getProperty("java.home"), this.<JTextField>get("jvmTextField").getText());
    assertEquals("-Xmx64m", this.<JTextField>get("jvmArgsTextField").getText());
    // The GLOBAL section written by open has no DEBUG key, so the first choice is expected.
    assertEquals(0, this.<JComboBox>get("debugComboBox").getSelectedIndex());
    assertEquals(2, this.<JComboBox>get("appComboBox").getItemCount());
    assertEquals("a.Editor", this.<JTextField>get("mainclassTextField").getText());
    // The quoted CLASSPATH is split at the path separator into one list item per jar.
    assertEquals("[a.jar, b.jar]", Arrays.toString(this.<DefaultListModel>get("classPathModel").toArray()));
    assertEquals("-Da=1", this.<JTextField>get("appJvmArgsTextField").getText());
    assertEquals("x", this.<JTextField>get("appAPPArgsTextField").getText());
    assertFalse(this.<JCheckBox>get("isConsoleCheckBox").isSelected());
  }

  @Test
  public void saveWritesTheChangesToLaunchCfg() throws Exception {
    open();
    JTextField mainClass = get("mainclassTextField");
    JTextField jvmArgs = get("jvmArgsTextField");
    JComboBox debug = get("debugComboBox");
    JButton save = get("saveButton");
    Gui.edt(() -> {
      mainClass.setText("a.Main");
      // postActionEvent fires the field's action listeners as Enter would; the test relies on them
      // to carry the new text into the config.
      mainClass.postActionEvent();
      jvmArgs.setText("-Xmx1g");
      jvmArgs.postActionEvent();
      // Index 1 is read back as debug on by getGlobalDebug below.
      debug.setSelectedIndex(1);
      save.doClick();
    });
    // Save ends by calling System.exit, seen here as the trapped flag.
    assertTrue(Gui.exited);
    NewConfigFile saved = saved();
    assertEquals("-Xmx1g", saved.getGlobalJvmArgs());
    assertTrue(saved.getGlobalDebug());
    assertEquals("a.Main", entry(saved, 0).getAppMainClass());
  }

  @Test
  public void delRemovesTheSelectedClassPathEntry() throws Exception {
    open();
    JList list = get("classPathList");
    JButton del = get("delCpButton");
    Gui.edt(() -> {
      list.setSelectedIndex(0);
      del.doClick();
    });
    assertEquals("[b.jar]", Arrays.toString(this.<DefaultListModel>get("classPathModel").toArray()));
    // A class path deletion counts as an unsaved change and enables Save.
    assertTrue(this.<JButton>get("saveButton").isEnabled());
  }

  @Test
  public void switchingAppKeepsTheClassPathEditsOfTheAppLeft() throws Exception {
    open();
    JList list = get("classPathList");
    JButton del = get("delCpButton");
    JComboBox apps = get("appComboBox");
    JButton save = get("saveButton");
    Gui.edt(() -> {
      // Index 1 is b.jar, so Editor keeps only a.jar; switching to Tool must store that edit
      // before Tool's list loads.
      list.setSelectedIndex(1);
      del.doClick();
      apps.setSelectedIndex(1);
      save.doClick();
    });
    NewConfigFile saved = saved();
    // The saved class path ends with a separator: a.jar then SEP, not a.jar alone.
    assertEquals("a.jar" + SEP, entry(saved, 0).getAppClassPath());
    assertEquals("c.jar" + SEP, entry(saved, 1).getAppClassPath());
  }

  private void closeWindow() {
    // Posted, not waited on, so this thread stays free to answer the dialog the close shows; a
    // SecurityException from the trapped exit is swallowed on the event thread.
    EventQueue.invokeLater(() -> {
      try {
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      } catch (SecurityException trapped) {
      }
    });
  }

  @Test
  public void closingTheWindowStaysOnCancelAndExitsUnsavedOnNo() throws Exception {
    open();
    // Snapshot to prove that answering No leaves launch.cfg byte for byte unchanged.
    byte[] before = Files.readAllBytes(cfg.toPath());
    JTextField mainClass = get("mainclassTextField");
    Gui.edt(() -> {
      mainClass.setText("a.Changed");
      mainClass.postActionEvent();
    });
    closeWindow();
    // Button labels come from UIManager so the press matches the look and feel's own text.
    Gui.answer(UIManager.getString("OptionPane.cancelButtonText"));
    // The empty task lets the events of the cancelled close finish before the checks.
    Gui.edt(() -> { });
    assertFalse(Gui.exited);
    assertTrue(frame.isShowing());

    closeWindow();
    Gui.answer(UIManager.getString("OptionPane.noButtonText"));
    Gui.edt(() -> { });
    assertTrue(Gui.exited);
    assertArrayEquals(before, Files.readAllBytes(cfg.toPath()));
  }

  @Test
  public void saveOnWindowsWritesTheLauncherOfTheAppWhoseConsoleFlagChanged() throws Exception {
    // a Windows JVM home whose javaw.exe and java.exe run this JVM
    File home = Files.createTempDirectory("jvm").toFile();
    File bin = new File(home, "bin");
    bin.mkdir();
    String java = new File(System.getProperty("java.home"), "bin/java").getPath();
    for (String exe : new String[] {"javaw.exe", "java.exe"}) {
      // Shell scripts named as Windows executables that exec the real java, so the frame's checks
      // run this JVM on a Unix host.
      File file = Files.writeString(new File(bin, exe).toPath(), "#!/bin/sh\nexec \"" + java + "\" \"$@\"\n").toFile();
      file.setExecutable(true);
    }
    // On a Unix file system the backslashes are part of one file name inside home, not folders.
    new File(home, "\\bin\\server\\jvm.dll").createNewFile(); // as checkJVM names it
    // This runtime file is expected to be copied beside launch.cfg on save.
    Files.writeString(new File(bin, "msvcr100.dll").toPath(), "runtime");
    String app = home.getName();
    // The launcher is named after the app section and is looked for relative to the working
    // directory.
    File launcher = new File(app + ".exe");

    // AWT, fonts and processes start before os.name says Windows
    Gui.edt(() -> new JButton("start").getPreferredSize());
    new ProcessBuilder(java, "-version").start().waitFor();
    String osName = System.getProperty("os.name");
    // Restored in finally, so later tests see the real os.name even if this one fails.
    System.setProperty("os.name", "Windows 10");
    try {
      // The Editor section is renamed to the JVM folder's name, which becomes the launcher's name.
      open(home.getPath(), APPS.replace("[Editor]", "[" + app + "]"));
      JCheckBox console = get("isConsoleCheckBox");
      JButton save = get("saveButton");
      Gui.edt(() -> {
        // Toggling CONSOLE from F to T marks this app as changed, so saving writes its launcher.
        console.doClick();
        save.doClick();
      });
    } finally {
      System.setProperty("os.name", osName);
    }
    assertTrue(Gui.exited);
    // The expected stub follows this JVM's bitness: APTLaunchCon64.exe on a 64-bit JVM,
    // APTLaunchCon.exe otherwise.
    String stub = "launchsettings/APTLaunchCon" + ("64".equals(System.getProperty("sun.arch.data.model")) ? "64" : "") + ".exe";
    assertArrayEquals(getClass().getClassLoader().getResourceAsStream(stub).readAllBytes(), Files.readAllBytes(launcher.toPath()));
    assertTrue(new File(cfg.getParentFile(), "msvcr100.dll").exists());
    // Removes the launcher from the working directory so later runs start without it.
    launcher.delete();
  }
}
