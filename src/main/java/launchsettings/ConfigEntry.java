/*
 * Holds one application's launch settings as plain strings and flags. Each starts empty or false,
 * so a getter returns null only if a setter stored null.
 */
package launchsettings;

import java.io.File;

public class ConfigEntry {
  private String appName = "";
  private String appMainClass = "";
  private String appClassPath = "";
  private String appJvmArgs = "";
  private String appArgs = "";
  private boolean consoleApp = false;
  /**
   * Kept apart from consoleApp, and changed only through its own setter.
   */
  private boolean consoleAppChanged = false;

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getAppMainClass() {
    return appMainClass;
  }

  public void setAppMainClass(String appMainClass) {
    this.appMainClass = appMainClass;
  }

  public String getAppClassPath() {
    return appClassPath;
  }

  public void setAppClassPath(String appClassPath) {
    this.appClassPath = appClassPath;
  }

  /**
   * Joins the paths with the platform path separator, which also follows the last element. On
   * Windows {"a.jar","b.jar"} gives "a.jar;b.jar;", and an empty array gives "".
   */
  public void setAppClassPath(String[] appClassPaths) {
    String newAppClassPath = "";
    for (int i = 0; i < appClassPaths.length; i++)
      newAppClassPath += appClassPaths[i].toString() + File.pathSeparator;

    setAppClassPath(newAppClassPath);
  }

  public String getAppJvmArgs() {
    return appJvmArgs;
  }

  public void setAppJvmArgs(String appJvmArgs) {
    this.appJvmArgs = appJvmArgs;
  }

  public String getAppArgs() {
    return appArgs;
  }

  public void setAppArgs(String appArgs) {
    this.appArgs = appArgs;
  }

  public boolean isConsoleApp() {
    return this.consoleApp;
  }

  public void setConsoleApp(boolean consoleApp) {
    this.consoleApp = consoleApp;
  }

  /**
   * Returns only the name, so converting an entry to a string shows none of its other settings.
   */
  public String toString() {
    return this.appName;
  }

  public boolean isConsoleAppChanged() {
    return consoleAppChanged;
  }

  public void setConsoleAppChanged(boolean consoleAppChanged) {
    this.consoleAppChanged = consoleAppChanged;
  }
}
