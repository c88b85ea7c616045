/*
 * Checks that Is64BitCheck.is64BitVM, given the java launcher of the running JVM, matches this
 * JVM's own sun.arch.data.model property.
 */
package com.lanlaza.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import org.junit.Test;

public class Is64BitCheckTest {
  @Test
  public void tellsTheBitnessOfAnotherJvm() {
    File java = new File(System.getProperty("java.home"), "bin/java");
    assertEquals("64".equals(System.getProperty("sun.arch.data.model")), Is64BitCheck.is64BitVM(java));
  }
}
