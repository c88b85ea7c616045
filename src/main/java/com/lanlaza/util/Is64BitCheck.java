/*
 * Reports whether a Java VM is 64-bit. Run directly, it checks its own VM's properties and prints
 * "64" or "32". is64BitVM starts another java executable on this same class and reads that printed
 * line back.
 */
package com.lanlaza.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Is64BitCheck {

  public static void main(String[] args) {

    if ((args.length > 0) && args[0].equals("test")) {
      File jvm = new File("c:\\Program Files\\Java\\jre1.6.0_03\\bin\\java.exe");
      Is64BitCheck.is64BitVM(jvm);
      System.exit(0);
    }

    if (is64())
      System.out.println("64");
    else
      System.out.println("32");
    System.out.flush();
  }

  public static boolean is64BitVM(File javaexe) {

    try {
      // Finds the jar or directory this class was loaded from, so the child process can use it as
      // its class path.
      File jar = new File(Is64BitCheck.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      String[] cmd = new String[4];
      cmd[0] = javaexe.getAbsolutePath();
      cmd[1] = "-cp";
      cmd[2] = jar.getAbsolutePath();
      cmd[3] = "com.lanlaza.util.Is64BitCheck";
      Runtime rt = Runtime.getRuntime();
      Process proc = rt.exec(cmd);
      InputStream in = proc.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      String value = reader.readLine();
      // If the child prints nothing, readLine gives null, the exception falls into the catch
      // below, and the answer is false.
      return value.equals("64");
    } catch (Exception e) {
      return false;
    }
  }

  private static boolean is64() {
    // The "?" default marks the property as absent, which sends control to the VM-name branch.
    String model = System.getProperty("sun.arch.data.model", "?");

    if (model.equals("64")) {
      return true;
    } else if (model.equals("?")) // no sun.arch.data.model property, fall back to the VM name
    {
      String vmName = System.getProperty("java.vm.name").toLowerCase();
      return vmName.indexOf("64") >= 0;
    } else {
      return false;
    }
  }
}
