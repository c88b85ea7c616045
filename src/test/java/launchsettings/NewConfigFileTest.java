/*
 * Checks that NewConfigFile reads the global and per-app values of a launch.cfg, writes them back,
 * and reads the written file the same way, and that opening reports false when no launch.cfg lies
 * beside the class path.
 */
package launchsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class NewConfigFileTest {
  /**
   * Two entries joined by the platform separator, so the round trip must keep a multi-entry class
   * path intact.
   */
  static final String CP = "lib/a.jar" + File.pathSeparator + "classes";

  @Test
  public void readsWritesAndReadsAgain() throws Exception {
    Gui.writeCfg("[GLOBAL]\nJVM_HOME=\"C:\\Java\\jre\"\nJVM_ARGS=-Xmx64m\nDEBUG=1\n\n"
        + "[Tool]\nMAINCLASS=a.Tool\nCLASSPATH=\"" + CP + "\"\nJVM_ARGS=-Da=1\nAPP_ARGS=-v\nCONSOLE=T\n\n"
        + "[Editor]\nMAINCLASS=a.Editor\nCLASSPATH=\"b.jar\"\nJVM_ARGS=\nAPP_ARGS=\nCONSOLE=F\n");
    NewConfigFile cfg = new NewConfigFile();
    assertTrue(cfg.openConfigFile());
    check(cfg);

    // Rewrites the same file, which a second, fresh instance then opens and checks with the same
    // assertions.
    cfg.writeConfigFile();
    NewConfigFile again = new NewConfigFile();
    assertTrue(again.openConfigFile());
    check(again);
  }

  private void check(NewConfigFile cfg) {
    // The quotes around JVM_HOME are dropped while its backslashes are kept literally, before and
    // after the write.
    assertEquals("C:\\Java\\jre", cfg.getGlobalJvmHome());
    assertEquals("-Xmx64m", cfg.getGlobalJvmArgs());
    assertTrue(cfg.getGlobalDebug());
    assertEquals(2, cfg.getEntries().size());
    ConfigEntry tool = (ConfigEntry) cfg.getEntries().get(0);
    assertEquals("Tool", tool.getAppName());
    assertEquals("a.Tool", tool.getAppMainClass());
    assertEquals(CP, tool.getAppClassPath());
    assertEquals("-Da=1", tool.getAppJvmArgs());
    assertEquals("-v", tool.getAppArgs());
    assertTrue(tool.isConsoleApp());
    ConfigEntry editor = (ConfigEntry) cfg.getEntries().get(1);
    assertEquals("Editor", editor.getAppName());
    assertFalse(editor.isConsoleApp());
  }

  @Test
  public void answersFalseWithoutLaunchCfg() throws Exception {
    File dir = Files.createTempDirectory("empty").toFile();
    // Points the class path into an empty folder, so there is no launch.cfg beside it to open.
    System.setProperty("java.class.path", new File(dir, "launchsettings.jar").getPath());
    assertFalse(new NewConfigFile().openConfigFile());
  }
}
