/*
 * Reads and writes launch.cfg, found in the directory that holds the class path entry, as sections
 * that each end at a blank line. A [GLOBAL] section fills the JVM home, JVM arguments and debug
 * flag. Every other line starting with "[" opens a ConfigEntry, whose following KEY=value lines
 * fill its fields. openConfigFile adds to the shared entries list and globals, and writeConfigFile
 * writes them back in the same layout. Callers therefore load first, edit through the accessors or
 * getEntries, then write.
 */
package launchsettings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class NewConfigFile {
  private final String configFileName = "launch.cfg";
  /**
   * Calling openConfigFile twice appends the sections again, since nothing shown here clears the
   * list.
   */
  private final ArrayList entries = new ArrayList();
  private String globalJvmHome = null;
  private String globalJvmArgs = null;
  private boolean globalDebug = false;

  public boolean openConfigFile() {
    String currentLine = "";

    FileReader fr = null;

    try {
      // Locates the config file next to the class path
      File file = new File(System.getProperty("java.class.path"));
      File dir = file.getParentFile();
      file = new File(dir, configFileName);

      fr = new FileReader(file);
    } catch (FileNotFoundException e) {
      // A missing file is the only case that returns false. Read errors after this point are
      // printed, and the method still returns true.
      return false;
    }

    try {
      BufferedReader br = new BufferedReader(fr);
      String newLine = "";
      while ((currentLine = br.readLine()) != null) {
        if (currentLine.equalsIgnoreCase("[GLOBAL]")) {
          // Gets the [global] settings
          while (((newLine = br.readLine()) != null) && !newLine.equals("")) {
            if (newLine.startsWith("JVM_HOME")) {
              int startIndex = newLine.indexOf("=");
              globalJvmHome = newLine.substring(startIndex + 1);
              // Strips every double quote and the surrounding spaces, so JVM_HOME="C:\jdk" gives
              // C:\jdk.
              globalJvmHome = replaceAll(globalJvmHome, '"', "");
            }
            if (newLine.startsWith("JVM_ARGS")) {
              int startIndex = newLine.indexOf("=");
              globalJvmArgs = newLine.substring(startIndex + 1);
            }
            if (newLine.startsWith("DEBUG")) {
              int startIndex = newLine.indexOf("=");
              // Only the exact value "1" turns debug on; any other value, such as "true", leaves
              // it false.
              globalDebug = newLine.substring(startIndex + 1).equals("1");
            }
          }
        } else {
          // If there is a new config entry...
          if (currentLine.startsWith("[")) {
            ConfigEntry entry = new ConfigEntry();
            // Gets the application name.
            int startIndex = 1;
            // Drops the first and last characters whatever they are, so "[MyApp]" yields the name
            // MyApp.
            int endIndex = currentLine.length() - 1;
            entry.setAppName(currentLine.substring(startIndex, endIndex));
            // Gets the settings for this application
            while (((newLine = br.readLine()) != null) && !newLine.equals("")) {
              // Resolves the MAINCLASS
              if (newLine.startsWith("MAINCLASS")) {
                startIndex = newLine.indexOf("=");
                entry.setAppMainClass(newLine.substring(startIndex + 1));
              }
              // Resolves the CLASSPATH
              if (newLine.startsWith("CLASSPATH")) {
                startIndex = newLine.indexOf("=");
                String classPath = newLine.substring(startIndex + 1);
                entry.setAppClassPath(replaceAll(classPath, '"', ""));
              }
              // Resolves the JVM_ARGS.
              if (newLine.startsWith("JVM_ARGS")) {
                startIndex = newLine.indexOf("=");
                entry.setAppJvmArgs(newLine.substring(startIndex + 1));
              }
              // Resolves the APP_ARGS.
              if (newLine.startsWith("APP_ARGS")) {
                startIndex = newLine.indexOf("=");
                entry.setAppArgs(newLine.substring(startIndex + 1));
              }
              // Checks if this is a console application or not
              if (newLine.startsWith("CONSOLE")) {
                startIndex = newLine.indexOf("=");
                // Only "T" marks a console application; "F" or any other value means false.
                entry.setConsoleApp(newLine.substring(startIndex + 1).equals("T"));
              }
            }
            // Add it to the list.
            entries.add(entry);
          }

        }
      }
      fr.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return true;
  }

  public void writeConfigFile() {
    try {
      // Locates the config file next to the class path
      File file = new File(System.getProperty("java.class.path"));
      File dir = file.getParentFile();

      file = new File(dir, configFileName);

      PrintWriter fw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
      // Writes the [global] settings
      fw.println("[GLOBAL]");
      fw.println("JVM_HOME=\"" + globalJvmHome + "\"");
      fw.println("JVM_ARGS=" + globalJvmArgs);
      // DEBUG is written only when it is on, and a missing DEBUG line reads back as false.
      if (globalDebug)
        fw.println("DEBUG=1");
      fw.println();
      // Loops through the different entries.
      for (int i = 0; i < entries.size(); i++) {
        ConfigEntry entry = (ConfigEntry) entries.get(i);
        fw.println("[" + entry.getAppName() + "]");
        fw.println("MAINCLASS=" + entry.getAppMainClass());
        // The reader strips these quotes again, so the stored class path reads back without them.
        fw.println("CLASSPATH=\"" + entry.getAppClassPath() + "\"");
        fw.println("JVM_ARGS=" + entry.getAppJvmArgs());
        fw.println("APP_ARGS=" + entry.getAppArgs());
        fw.println("CONSOLE=" + (entry.isConsoleApp() ? "T" : "F"));
        // The blank line ends the section, which the reader's inner loop needs in order to stop
        // before the next header.
        fw.println();
      }
      fw.flush();
      fw.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private String replaceAll(String original, char toReplace, String replacement) {
    String pRet = "";
    char[] chars = original.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] == toReplace)
        pRet += replacement;
      else
        pRet += chars[i];
    }
    // Trims the rebuilt string, so spaces left outside removed quotes go too: ' "a b" ' becomes a
    // b.
    return pRet.trim();
  }

  public String getGlobalJvmHome() {
    return globalJvmHome;
  }

  public void setGlobalJvmHome(String globalJvmHome) {
    this.globalJvmHome = globalJvmHome;
  }

  public String getGlobalJvmArgs() {
    return globalJvmArgs;
  }

  public void setGlobalJvmArgs(String globalJvmArgs) {
    this.globalJvmArgs = globalJvmArgs;
  }

  public boolean getGlobalDebug() {
    return globalDebug;
  }

  public void setGlobalDebug(boolean globalDebug) {
    this.globalDebug = globalDebug;
  }

  ArrayList getEntries() {
    return entries;
  }
}
