/*
 * Presents a Swing window for editing a launcher configuration: the global JVM home, JVM arguments
 * and debug flag, and for each application its main class, JVM and program arguments, console flag
 * and class path, all loaded from a NewConfigFile. Edits flow from the form fields into the
 * in-memory config through updateGlobalSettings and updateAppSettings. These run on focus loss, on
 * Enter, on combo changes, and before save or exit, and they raise the shared changed flag that
 * enables the save button. The application combo box chooses which ConfigEntry the fields show,
 * and previousIndex lets edits be written back to the entry being left before the new one is
 * loaded. Saving writes the config, rewrites launcher executables from bundled resources on
 * Windows when JVM bitness or a console flag changed, copies msvc DLLs from the JVM next to the
 * launcher, and then ends the process.
 */
package launchsettings;

import com.lanlaza.util.Is64BitCheck;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.CRC32;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Main Frame for the Launcher Settings application
 */
public class MainFrame extends JFrame {

    //Data Object to read and write configuration file
    NewConfigFile configFile = new NewConfigFile();
    /**
     * True once any field has been pushed into the config with a different value; exitApp reads it
     * to decide whether to ask about saving.
     */
    private boolean changed = false;
    /**
     * Index of the entry whose values the fields currently hold; setAppFields updates it, and the
     * combo listener uses it to flush edits into the entry being left rather than the one just
     * selected.
     */
    int previousIndex = 0;
    /**
     * Holds the displayed entry's class path, one element per path-separator-delimited item;
     * updateAppSettings copies it back into the entry.
     */
    private DefaultListModel classPathModel;
    /**
     * Bitness of the JVM found at startup; null when not on Windows or when no javaw.exe was
     * found.
     */
    private Boolean oldLaunchIs64 = null;
    /**
     * Recomputed by swapLaunchers from the current JVM field; a difference from oldLaunchIs64
     * makes every launcher exe be replaced.
     */
    private Boolean newLaunchIs64 = null;

    /**
     * Main Frame constructor
     */
    public MainFrame() {

        //Load the configuration file
        if (!configFile.openConfigFile()) {
            // A config that cannot be opened ends the process, with exit status 0, before any
            // component is built.
            javax.swing.JOptionPane.showMessageDialog(null, "Missing or invalid launch.cfg file.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        // Must run before the model and combo box are touched, since it creates those component
        // fields.
        initComponents();

        //Initialize classpath list model
        classPathModel = new DefaultListModel();
        classPathList.setModel(classPathModel);

        //Initialize the application entries combo box with the detected entries
        Iterator entryIterator = configFile.getEntries().iterator();
        // Items are added before the item listener is registered below, so selecting the first
        // added item does not call updateAppSettings against fields that are not yet filled.
        while (entryIterator.hasNext()) {
            appComboBox.addItem(entryIterator.next());
        }

        //Move window to the middle of the screen
        setWindowLocation();

        //Prefill global application fields
        jvmTextField.setText(configFile.getGlobalJvmHome());
        jvmArgsTextField.setText(configFile.getGlobalJvmArgs());
        // The debug combo's model order maps index 0 to FALSE and index 1 to TRUE.
        int index = 0;
        if (configFile.getGlobalDebug()) {
            index = 1;
        }
        // Selecting an index can fire the combo's action listener, which runs
        // updateGlobalSettings; any changed flag raised during this setup is cleared further down.
        debugComboBox.setSelectedIndex(index);

        //Preload the values and paths for the selected application
        setAppFields();

        //Register an event for the application entry combo box
        appComboBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                // Delegates to the handler, which acts only on the SELECTED half of the
                // deselect/select event pair.
                appComboBoxItemStateChanged(evt);
            }
        });

        // determine if the JVM is 32- or 64-bit
        if (isWindows()) {
            // The probe runs only on Windows, where the launcher executables have 32- and 64-bit
            // variants.
            File jvmHome = new File(configFile.getGlobalJvmHome());
            if (jvmHome != null && jvmHome.exists()) {
                // Returns null when neither javaw.exe location exists, leaving both bitness fields
                // null.
                File javaExec = getValidWindowsJavaExec(jvmHome);
                if (javaExec != null) {
                    // Both fields start equal, so swapLaunchers sees a bitness change only if the
                    // JVM home later points to a JVM of different bitness.
                    oldLaunchIs64 = newLaunchIs64 = is64BitJRE(javaExec);
                }
            }
        }

        // Assigned directly rather than through setChanged, so the save button keeps the disabled
        // state set in initComponents.
        changed = false;

        //Display the version
        String version = getManifestInfo();
        // When no manifest on the class path carries the version attribute, the title keeps its
        // placeholder token.
        if (version != null) {
            setTitle(getTitle().replaceAll("vXXXXX", version));
        }
    }

    /**
     * Centers the window on the screen it belongs to. It must run after pack so that getWidth and
     * getHeight are the real size. Example: a 1920x1080 display mode with bounds x=1920, y=0 and a
     * 600x500 window gives x = 1920 + (1920-600)/2 = 2580 and y = 0 + (1080-500)/2 = 290.
     */
    public void setWindowLocation() {
        GraphicsConfiguration gc = this.getGraphicsConfiguration();
        Rectangle r = gc.getBounds();
        DisplayMode dm = gc.getDevice().getDisplayMode();

        int screenW = 0, screenH = 0;
        int offsetX = 0, offsetY = 0;

        //no display mode available: use the default screen size
        if (dm == null) {
            // Without a display mode the offsets stay 0, so the window is centered on the default
            // toolkit screen size measured from the origin.
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            screenW = screenSize.width;
            screenH = screenSize.height;
        } else {
            //use the display mode size, offset by the screen bounds
            screenW = dm.getWidth();
            screenH = dm.getHeight();
            // The compound assignment narrows the double bounds back to int implicitly.
            offsetX += r.getX();
            offsetY += r.getY();


        }

        // Integer division truncates, and a window larger than the screen gets a negative
        // position, placing it partly off the top or left edge.
        setLocation(offsetX + (screenW - getWidth()) / 2, offsetY + (screenH - getHeight()) / 2);
    }

    /**
     * Keeps the save button in step with the flag; every caller in this class passes true.
     */
    private void setChanged(boolean isChanged) {
        changed = isChanged;

        //Enable or Disable the save button based on if anything has been changed
        saveButton.setEnabled(changed);
    }

    protected static boolean isWindows() {
        // Matches any os.name that begins with "windows", ignoring case; toLowerCase uses the
        // default locale.
        return (System.getProperty("os.name").toLowerCase().startsWith("windows"));
    }

    /**
     * Sets all of the values for the currently selected application in the
     * combo box
     */
    private void setAppFields() {
        // Expects at least one entry in the combo; with no selection, the entry below is null.
        int currentIndex = appComboBox.getSelectedIndex();
        ConfigEntry entry = (ConfigEntry) appComboBox.getSelectedItem();

        mainclassTextField.setText(entry.getAppMainClass());
        appJvmArgsTextField.setText(entry.getAppJvmArgs());
        appAPPArgsTextField.setText(entry.getAppArgs());
        isConsoleCheckBox.setSelected(entry.isConsoleApp());

        // Splits on File.pathSeparator, which is ';' on Windows and ':' elsewhere. StringTokenizer
        // skips empty items, so "a.jar;;b.jar" yields two list elements.
        StringTokenizer paths = new StringTokenizer(entry.getAppClassPath(), File.pathSeparator);
        // The array is sized from countTokens before any token is consumed, so it matches the
        // number of items exactly.
        String s[] = new String[paths.countTokens()];

        int i = 0;
        while (paths.hasMoreElements()) {
            s[i++] = (String) paths.nextElement();
        }

        // Cleared before refilling so that the list shows only the newly selected entry's paths.
        classPathModel.clear();
        for (int j = 0; j < s.length; j++) {
            classPathModel.addElement(s[j]);
        }

        // Recorded last, once the fields reflect this entry, so a later combo change writes back
        // to the right entry.
        previousIndex = currentIndex;
    }

    /**
     * Updates all of the global application values
     */
    private void updateGlobalSettings() {
        // Each global field is compared after trimming and written back trimmed, and the change is
        // flagged only when the values differ; repeated calls with no edits leave the config and
        // the flag untouched.
        if (!configFile.getGlobalJvmHome().equals(jvmTextField.getText().trim())) {
            configFile.setGlobalJvmHome(jvmTextField.getText().trim());
            setChanged(true);
        }

        if (!configFile.getGlobalJvmArgs().equals(jvmArgsTextField.getText().trim())) {
            configFile.setGlobalJvmArgs(jvmArgsTextField.getText().trim());
            setChanged(true);
        }

        //Update the global debug flag
        if ((configFile.getGlobalDebug() && debugComboBox.getSelectedIndex() != 1)
                || (!configFile.getGlobalDebug() && debugComboBox.getSelectedIndex() != 0)) {

            // Reached only when the stored flag and the combo disagree, for example stored true
            // with index 0 selected, which stores false.
            if (debugComboBox.getSelectedIndex() == 1) {
                configFile.setGlobalDebug(true);
            } else {
                configFile.setGlobalDebug(false);
            }
            setChanged(true);
        }

    }

    /**
     * Updates the application entry values based on the index which has changed
     * in the combo box
     *
     * @param index
     */
    private void updateAppSettings(int index) {
        // Passing -1 means use the current selection. The combo listener passes previousIndex
        // instead, because when SELECTED fires the combo already points at the new entry while the
        // fields still hold the old entry's values.
        if (index == -1) {
            index = appComboBox.getSelectedIndex();
        }
        // The index is used directly against the entries list, which relies on the combo holding
        // the entries in the same order as the constructor added them.
        ConfigEntry entry = (ConfigEntry) configFile.getEntries().get(index);

        // Both sides are trimmed, so whitespace-only differences are not counted as a change.
        if (!entry.getAppMainClass().trim().equals(mainclassTextField.getText().trim())) {
            entry.setAppMainClass(mainclassTextField.getText().trim());
            setChanged(true);
        }

        if (!entry.getAppJvmArgs().trim().equals(appJvmArgsTextField.getText().trim())) {
            entry.setAppJvmArgs(appJvmArgsTextField.getText().trim());
            setChanged(true);
        }

        if (!entry.getAppArgs().trim().equals(appAPPArgsTextField.getText().trim())) {
            entry.setAppArgs(appAPPArgsTextField.getText().trim());
            setChanged(true);
        }

        // If launcher type has changed, set flag
        if (entry.isConsoleApp() != isConsoleCheckBox.isSelected()) {
            entry.setConsoleApp(isConsoleCheckBox.isSelected());
            // Marking the entry makes swapLaunchers rewrite this entry's exe even when the JVM
            // bitness is unchanged. The mark is not cleared if the box is toggled back.
            entry.setConsoleAppChanged(true);

            setChanged(true);
        }


        //Update the entry class path by dumping all of the paths into a string array and setting them
        String[] paths = new String[classPathModel.getSize()];
        classPathModel.copyInto(paths);
        entry.setAppClassPath(paths);
    }

    /**
     * When the combo box selected item has changed
     *
     * @param evt
     */
    private void appComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        // Swing fires DESELECTED for the old item and SELECTED for the new one; acting only on
        // SELECTED flushes and reloads once per change.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            updateAppSettings(previousIndex);
            setAppFields();
        }
    }

    /**
     * Exits the launch settings application
     */
    private void exitApp() {
        // Flushes the fields first so that an edit still sitting in the focused field counts
        // toward changed.
        updateGlobalSettings();
        updateAppSettings(-1);

        if (changed) {
            // YES saves, and the save handler ends the process itself. CANCEL returns and keeps
            // the window open. NO or closing the dialog, which returns CLOSED_OPTION, falls
            // through and exits without saving.
            int choice = javax.swing.JOptionPane.showConfirmDialog(null, "Would you like to save the configuration file before closing?", "Save", javax.swing.JOptionPane.YES_NO_CANCEL_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE);
            if (choice == javax.swing.JOptionPane.YES_OPTION) {
                // A null event is passed because the save handler does not read its argument.
                saveButtonActionPerformed(null);
            } else if (choice == javax.swing.JOptionPane.CANCEL_OPTION) {
                return;
            }
        }
        setVisible(false);
        dispose();
        System.exit(0);
    }

    /**
     * Checks to see if the JRE is 64-bit.
     *
     * @param javaExec
     * @return true if 64-bit
     */
    private Boolean is64BitJRE(File javaExec) {

        if (javaExec == null || !javaExec.exists()) {
            // Returns null rather than false, so callers can tell an unknown bitness from a 32-bit
            // JVM.
            return null;
        }

        // The bitness decision is made by Is64BitCheck from the executable file.
        return Is64BitCheck.is64BitVM(javaExec);
    }

    /**
     * Returns the exec found in bin or jre/bin/client directory
     *
     * @param dir
     * @return
     */
    public File getValidWindowsJavaExec(File dir) {
        // Looks in jre/bin/client first, so a folder holding both a nested jre and its own bin
        // resolves to the nested javaw.exe; returns null when neither location exists.
        File exec = new File(dir, "jre/bin/client/javaw.exe");
        if (exec.exists()) {
            return exec;
        }

        exec = new File(dir, "bin/javaw.exe");
        if (exec.exists()) {
            return exec;
        }

        return null;
    }

    /**
     * Checks to see if a JVM exists in the given directory
     *
     * @param dir
     * @return true if a JVM exists in the given directory
     */
    private boolean checkJVM(File dir) {

        // A null directory is rejected without touching the file system.
        if (dir == null) {
            return false;
        }

        if (isWindows()) {
            if (getValidWindowsJavaExec(dir) != null) {
                // On Windows a directory counts as a JVM only if it has a javaw.exe from
                // getValidWindowsJavaExec and a jvm.dll under a client or server folder, either in
                // bin or in jre/bin.
                return ((new File(dir, "\\bin\\client\\jvm.dll").exists())
                        || (new File(dir, "\\jre\\bin\\client\\jvm.dll").exists())
                        || (new File(dir, "\\bin\\server\\jvm.dll").exists())
                        || (new File(dir, "\\jre\\bin\\server\\jvm.dll").exists()));
            }

            return false;
        }

        // mac or linux
        File exec = new File(dir, "/bin/java");
        // On other systems the only test is that bin/java exists under the directory.
        return ((exec != null) && exec.exists());
    }

    /**
     * Alternate between 32 bit and 64 bit eXe versions
     */
    private void swapLaunchers() {

        // Launcher executables are rewritten only on Windows.
        if (!isWindows()) {
            return;
        }

        File jvmDir = new File(jvmTextField.getText());

        if (jvmDir != null) {
            // Determine if JVM type has changed
            newLaunchIs64 = is64BitJRE(getValidWindowsJavaExec(jvmDir));

            // A change is reported only when the new bitness is known and differs. For example,
            // old true and new false gives true; old null and new true also gives true, since
            // equals(null) is false; a new null gives false.
            boolean jvmTypeChanged = (newLaunchIs64 != null && !newLaunchIs64.equals(oldLaunchIs64));

            // Always process JVM type change in any configuration. For console type
            // change, just process the changed entry.
            for (int i = 0; i < configFile.getEntries().size(); i++) {
                ConfigEntry ce = (ConfigEntry) configFile.getEntries().get(i);
                // Each qualifying entry's exe is named after the entry's app name and resolved
                // against the process working directory.
                if (jvmTypeChanged || ce.isConsoleAppChanged()) {
                    overwriteFile(new File(ce.getAppName() + ".exe"), ce.isConsoleApp(), newLaunchIs64);
                }
            }
        }
    }

    /**
     * Moves the most essential DLLs that are required to run the application
     * out of the JRE directory across to the same directory as the application
     * launch.exe file.
     *
     * @param jvmHome
     * @throws IOException
     */
    private void moveDlls(File jvmHome) throws IOException {
        // The DLLs are copied, not moved; the files stay in the JVM directory.
        if (isWindows()) {
            File java = null;

            // if jvm is installed in jre subfolder, e.g. jvm/jre/bin/java.exe
            File jreJava = new File(jvmHome, "jre/bin/java.exe");

            // if there is no jre subfolder, e.g. jvm/bin/java.exe
            File binJava = new File(jvmHome, "bin/java.exe");

            // Prefers jre/bin/java.exe over bin/java.exe, and the DLLs are taken from the folder
            // of whichever is found.
            if (jreJava.exists()) { // if java.exe exists under jre subfolder
                java = jreJava;
            } else if (binJava.exists()) { // else if java.exe exists directly under jvm folder
                java = binJava;
            }

            if (java != null) {
                File sourceDir = java.getParentFile();
                // The target is the parent of java.class.path, which is the launcher's own folder
                // when the class path is a single jar path.
                File targetDir = new File(System.getProperty("java.class.path")).getParentFile();
                installWindowsDlls(sourceDir, targetDir);
            }
        }
    }

    /**
     * Copies any msvc*.dll from source directory to dest directory if the
     * target does not exist or their CRC32 values do not match.
     *
     * @param dir containing the files
     */
    private void installWindowsDlls(File dir, File dest)
            throws IOException {
        // Get array of msvc*.dll files
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Directories are rejected first. Only file names starting with "msvc" and ending
                // in ".dll" pass, compared case-sensitively.
                boolean accept = false;
                if (pathname.isDirectory()) {
                    return false;
                }
                String name = pathname.getName();
                if (name.startsWith("msvc") && name.endsWith(".dll")) {
                    accept = true;
                }
                return accept;
            }
        });

        for (File file : files) {
            String name = file.getName();
            File target = new File(dest, name);
            // If file does not exist or the CRC values do not match, copy it
            if (!target.exists() || (getCRC(target) != getCRC(file))) {
                // Creates the target only when it is missing; the boolean result of copyFile is
                // not checked.
                if (target.exists() || target.createNewFile()) {
                    copyFile(file, target);
                }
            }
        }
    }

    /**
     * Copies the file in 1 KB chunks and returns false on any I/O failure. The read loop stops at
     * -1, the end of the stream.
     */
    private static boolean copyFile(File sc, File ds) {
        FileOutputStream out = null;
        try {
            if (!ds.exists()) {
                ds.createNewFile();
            }
            out = new FileOutputStream(ds);
            FileInputStream in = new FileInputStream(sc);
            int rdbyte;
            byte[] buf = new byte[1024];
            try {
                while ((rdbyte = in.read(buf)) > 0) {
                    out.write(buf, 0, rdbyte);
                }
            } catch (IOException ioe) {
                return false;
            }

            // On the normal path both streams are closed here, and the finally block closes the
            // output stream a second time.
            in.close();
            out.close();

        } catch (IOException e) {
            return false;
        } finally {
            try {
                out.close();
            } catch (IOException ioe) {
                return false;
            }

        }

        return true;
    }

    /**
     * Builds the resource name from the flags and writes that bundled executable over the target.
     * For example, console plus 64-bit selects launchsettings/APTLaunchCon64.exe, while neither
     * flag selects launchsettings/APTLaunch.exe.
     */
    private boolean overwriteFile(File target, boolean isConsoleApp, boolean is64Bit) {
        String source = "launchsettings/APTLaunch";
        if (isConsoleApp) {
            source += "Con";
        }
        if (is64Bit) {
            source += "64";
        }
        source += ".exe";

        // The resource is looked up through the class loader that loaded MainFrame; a missing
        // resource gives null.
        InputStream exeConnection = MainFrame.class.getClassLoader().getResourceAsStream(source);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            int rdbyte;
            byte[] buf = new byte[1025];

            if (exeConnection == null) {
                System.err.println("Failed exeConnection for: " + source);
                return false;
            }

            // Output to file
            while ((rdbyte = exeConnection.read(buf, 0, 1024)) > 0) {
                out.write(buf, 0, rdbyte);
            }

            out.close();
            exeConnection.close();

        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        }

        return true; // false if errors, true if correct
    }

    /**
     * Computes the CRC32 of a file's whole content, reading through a 32 KB buffer, and returns
     * Long.MAX_VALUE if reading fails.
     */
    private static long getCRC(File file) {
        InputStream in = null;
        CRC32 crc = new CRC32();
        int len = 0;
        byte[] b = new byte[32 * 1024];

        try {
            in = new FileInputStream(file);
            // Resets the new CRC32 so the value covers only this file.
            crc.reset();
            while ((len = in.read(b, 0, b.length - 1)) > 0) {
                crc.update(b, 0, len);
            }
            return crc.getValue();
        } catch (IOException ioe) {
            return Long.MAX_VALUE;
        } finally {
            try {
                // Catching Exception also swallows the NullPointerException raised when the open
                // failed and the stream is still null.
                in.close();
            } catch (Exception e) {
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Builds the whole component tree. The main panel, holding the global and app panels, goes
        // to NORTH, the buttons to SOUTH and a label to CENTER; pack at the end fixes the size
        // used by setWindowLocation.
        mainPanel = new javax.swing.JPanel();
        globalPanel = new javax.swing.JPanel();
        jvmLabel = new javax.swing.JLabel();
        jvmTextField = new javax.swing.JTextField();
        jvmBrowseButton = new javax.swing.JButton();
        jvmArgsLabel = new javax.swing.JLabel();
        jvmArgsTextField = new javax.swing.JTextField();
        debugLabel = new javax.swing.JLabel();
        debugComboBox = new javax.swing.JComboBox();
        appPanel = new javax.swing.JPanel();
        appLabel = new javax.swing.JLabel();
        mainClassLabel = new javax.swing.JLabel();
        mainclassTextField = new javax.swing.JTextField();
        claaPathLabel = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        classPathList = new javax.swing.JList();
        appArgsLabel = new javax.swing.JLabel();
        appJvmArgsTextField = new javax.swing.JTextField();
        addCpButton = new javax.swing.JButton();
        editCpButton = new javax.swing.JButton();
        delCpButton = new javax.swing.JButton();
        appComboBox = new javax.swing.JComboBox();
        appAppArgsLabel = new javax.swing.JLabel();
        appAPPArgsTextField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        isConsoleCheckBox = new javax.swing.JCheckBox();
        buttonPanel = new javax.swing.JPanel();
        saveButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        copyRightPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();

        // Closing the window does nothing by itself, so the close goes through formWindowClosing
        // to exitApp, which can cancel it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // The constructor replaces the vXXXXX token with the manifest version when one is found.
        setTitle("Java Application Launcher Settings vXXXXX");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        mainPanel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        mainPanel.setLayout(new java.awt.GridBagLayout());

        globalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(new SoftBevelBorder(BevelBorder.RAISED), "Global Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18), new java.awt.Color(0, 0, 204)));
        globalPanel.setLayout(new java.awt.GridBagLayout());

        jvmLabel.setText("JVM Home:");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 3);
        globalPanel.add(jvmLabel, gridBagConstraints1);

        // Placeholder text; the constructor replaces it with the config value.
        jvmTextField.setText("jTextField2");
        // Enter and focus loss both push the field into the config.
        jvmTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jvmTextFieldActionPerformed(evt);
            }
        });
        jvmTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jvmTextFieldFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(0, 0, 5, 0);
        globalPanel.add(jvmTextField, gridBagConstraints2);

        jvmBrowseButton.setText("Browse");
        jvmBrowseButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jvmBrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jvmBrowseButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.insets = new java.awt.Insets(0, 0, 5, 5);
        globalPanel.add(jvmBrowseButton, gridBagConstraints3);

        jvmArgsLabel.setText("JVM Args:");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.anchor = GridBagConstraints.EAST;
        gridBagConstraints4.insets = new java.awt.Insets(0, 5, 5, 3);
        globalPanel.add(jvmArgsLabel, gridBagConstraints4);

        jvmArgsTextField.setText("jTextField2");
        jvmArgsTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jvmArgsTextFieldActionPerformed(evt);
            }
        });
        jvmArgsTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jvmArgsTextFieldFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new java.awt.Insets(0, 0, 5, 0);
        globalPanel.add(jvmArgsTextField, gridBagConstraints5);

        debugLabel.setText("Debug:");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new java.awt.Insets(0, 5, 5, 3);
        globalPanel.add(debugLabel, gridBagConstraints6);

        // The order of this model defines the index mapping that the constructor and
        // updateGlobalSettings rely on: 0 for FALSE, 1 for TRUE.
        debugComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"FALSE", "TRUE"}));
        debugComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                debugComboBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new java.awt.Insets(0, 0, 5, 0);
        globalPanel.add(debugComboBox, gridBagConstraints7);

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.NORTH;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.insets = new java.awt.Insets(10, 0, 0, 0);
        mainPanel.add(globalPanel, gridBagConstraints8);

        appPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(new SoftBevelBorder(BevelBorder.RAISED), "Application Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18), new java.awt.Color(0, 0, 204)));
        appPanel.setLayout(new java.awt.GridBagLayout());

        appLabel.setText("App Name:");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.anchor = GridBagConstraints.EAST;
        gridBagConstraints9.insets = new java.awt.Insets(0, 5, 5, 3);
        appPanel.add(appLabel, gridBagConstraints9);

        mainClassLabel.setText("Main Class:");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.anchor = GridBagConstraints.NORTH;
        gridBagConstraints10.insets = new java.awt.Insets(0, 5, 5, 3);
        appPanel.add(mainClassLabel, gridBagConstraints10);

        mainclassTextField.setText("jTextField2");
        mainclassTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mainclassTextFieldActionPerformed(evt);
            }
        });
        mainclassTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                mainclassTextFieldFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.NORTH;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.insets = new java.awt.Insets(0, 0, 5, 0);
        appPanel.add(mainclassTextField, gridBagConstraints11);

        claaPathLabel.setText("Class Path:");
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        // Label and list span rows 2 to 5, beside the Add, Edit and Del buttons in rows 2 to 4.
        gridBagConstraints12.gridheight = 4;
        gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints12.anchor = GridBagConstraints.EAST;
        gridBagConstraints12.weighty = 1.0;
        gridBagConstraints12.insets = new java.awt.Insets(0, 5, 5, 3);
        appPanel.add(claaPathLabel, gridBagConstraints12);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(420, 140));
        // Single selection, so Edit, Del and Add each work on one index.
        classPathList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        classPathList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                classPathListValueChanged(evt);
            }
        });

        jScrollPane2.setViewportView(classPathList);
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.gridheight = 4;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.weighty = 1.0;
        gridBagConstraints13.insets = new java.awt.Insets(0, 0, 5, 0);
        appPanel.add(jScrollPane2, gridBagConstraints13);

        appArgsLabel.setText("JVM Args:");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        // Rows 10 and 12 leave empty rows between them and the list; GridBagLayout gives empty
        // rows no height, so the fields sit directly below.
        gridBagConstraints14.gridy = 10;
        gridBagConstraints14.anchor = GridBagConstraints.EAST;
        gridBagConstraints14.insets = new java.awt.Insets(0, 5, 5, 3);
        appPanel.add(appArgsLabel, gridBagConstraints14);

        appJvmArgsTextField.setText("jTextField2");
        appJvmArgsTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                appJvmArgsTextFieldActionPerformed(evt);
            }
        });
        appJvmArgsTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                appJvmArgsTextFieldFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 10;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.weightx = 1.0;
        gridBagConstraints15.insets = new java.awt.Insets(0, 0, 5, 0);
        appPanel.add(appJvmArgsTextField, gridBagConstraints15);

        addCpButton.setText("Add");
        addCpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addCpButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 2;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new java.awt.Insets(0, 3, 0, 5);
        appPanel.add(addCpButton, gridBagConstraints16);

        editCpButton.setText("Edit");
        // Edit and Del start disabled and are enabled by the list selection handler.
        editCpButton.setEnabled(false);
        editCpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editCpButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new java.awt.Insets(0, 3, 0, 5);
        appPanel.add(editCpButton, gridBagConstraints17);

        delCpButton.setText("Del");
        delCpButton.setEnabled(false);
        delCpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                delCpButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 2;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new java.awt.Insets(0, 3, 0, 5);
        appPanel.add(delCpButton, gridBagConstraints18);

        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(0, 0, 5, 0);
        appPanel.add(appComboBox, gridBagConstraints19);

        appAppArgsLabel.setText("APP Args:");
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 12;
        gridBagConstraints20.anchor = GridBagConstraints.EAST;
        gridBagConstraints20.insets = new java.awt.Insets(0, 5, 5, 3);
        appPanel.add(appAppArgsLabel, gridBagConstraints20);

        appAPPArgsTextField.setText("jTextField2");
        appAPPArgsTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                appAPPArgsTextFieldActionPerformed(evt);
            }
        });
        appAPPArgsTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                appAPPArgsTextFieldFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 12;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.weightx = 1.0;
        gridBagConstraints21.insets = new java.awt.Insets(0, 0, 5, 0);
        appPanel.add(appAPPArgsTextField, gridBagConstraints21);

        jLabel2.setText("Console: ");
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 13;
        gridBagConstraints22.anchor = GridBagConstraints.EAST;
        appPanel.add(jLabel2, gridBagConstraints22);

        // The change listener is a no-op; the action listener is the one that flags the change.
        isConsoleCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                isConsoleCheckBoxStateChanged(evt);
            }
        });
        isConsoleCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                isConsoleCheckBoxActionPerformed(evt);
            }
        });
        isConsoleCheckBox.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                isConsoleCheckBoxFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 13;
        gridBagConstraints23.anchor = GridBagConstraints.WEST;
        appPanel.add(isConsoleCheckBox, gridBagConstraints23);

        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints24.weightx = 1.0;
        gridBagConstraints24.weighty = 1.0;
        gridBagConstraints24.insets = new java.awt.Insets(10, 0, 0, 0);
        mainPanel.add(appPanel, gridBagConstraints24);

        getContentPane().add(mainPanel, java.awt.BorderLayout.NORTH);

        buttonPanel.setName("buttonPanel");
        saveButton.setText("Save & Exit");
        // Starts disabled; setChanged(true) enables it after the first real edit.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(saveButton);

        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(closeButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        jLabel1.setForeground(new java.awt.Color(0, 0, 204));
        jLabel1.setText("<html>Copyright &copy; 2007-2019, Example Software Corp.</html>");
        jLabel1.setFocusable(false);
        copyRightPanel.add(jLabel1);

        getContentPane().add(copyRightPanel, java.awt.BorderLayout.CENTER);

        // Sizes the frame to its preferred layout, which setWindowLocation then reads for
        // centering.
        pack();
    }//GEN-END:initComponents

    private void appJvmArgsTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_appJvmArgsTextFieldFocusLost
        // Focus loss on any per-application field writes the fields into the currently selected
        // entry.
        updateAppSettings(-1);

    }//GEN-LAST:event_appJvmArgsTextFieldFocusLost

    private void mainclassTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_mainclassTextFieldFocusLost
        updateAppSettings(-1);
    }//GEN-LAST:event_mainclassTextFieldFocusLost

    private void debugComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_debugComboBoxActionPerformed
        // Selecting a debug value pushes it into the config immediately.
        updateGlobalSettings();
    }//GEN-LAST:event_debugComboBoxActionPerformed

    private void jvmArgsTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jvmArgsTextFieldFocusLost
        updateGlobalSettings();
    }//GEN-LAST:event_jvmArgsTextFieldFocusLost

    private void jvmTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jvmTextFieldFocusLost
        updateGlobalSettings();
    }//GEN-LAST:event_jvmTextFieldFocusLost

    private void classPathListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_classPathListValueChanged
        // Edit and Del are enabled only while a list item is selected.
        if (classPathList.getSelectedIndex() >= 0) {
            editCpButton.setEnabled(true);
            delCpButton.setEnabled(true);
        } else {
            editCpButton.setEnabled(false);
            delCpButton.setEnabled(false);
        }
    }//GEN-LAST:event_classPathListValueChanged

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Window close follows the same prompt-and-exit path as the Close button.
        exitApp();

    }//GEN-LAST:event_formWindowClosing

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        // An invalid JVM home asks for confirmation, and any answer other than Yes aborts the save
        // with the window left open.
        if (!checkJVM(new File(jvmTextField.getText()))) {
            if (JOptionPane.showConfirmDialog(this, "JVM Home does not point to a valid JVM.\nSave Anyway?", "Error", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
        }

        // The fields are flushed before the config is written, so edits in the focused field are
        // saved.
        updateGlobalSettings();
        updateAppSettings(-1);
        configFile.writeConfigFile();
        // Runs after the config is written and reads each entry's consoleAppChanged mark set
        // during this session.
        swapLaunchers();
        try {
            // A DLL copy failure is reported, but the process still exits below.
            moveDlls(new File(jvmTextField.getText()));
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Failed to copy required runtime dlls to the launcher directory.", "Runtime File Copy Failed", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
        setVisible(false);
        dispose();
        System.exit(0);
    }//GEN-LAST:event_saveButtonActionPerformed

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        exitApp();

    }//GEN-LAST:event_closeButtonActionPerformed

    private void jvmBrowseButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jvmBrowseButtonActionPerformed
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setApproveButtonText("Select");
        fileChooser.setDialogTitle("Select JVM Home Directory");

        // Set default directory to the field value if valid directory, or to field's parent if valid.
        File currentDir = new File(jvmTextField.getText().trim());
        // A path that does not exist falls back to its parent, for example "C:\jdk\missing" to
        // "C:\jdk"; a bare name has no parent, leaving the chooser's default folder.
        if (currentDir != null && !currentDir.exists()) {
            currentDir = currentDir.getParentFile();
        }
        if (currentDir != null) {
            fileChooser.setCurrentDirectory(currentDir);
        }

        int returnVal = fileChooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Only a directory that passes checkJVM is accepted. The field is set without calling
            // updateGlobalSettings, so the config picks up the value on the next flush at save or
            // exit.
            if (checkJVM(fileChooser.getSelectedFile())) {
                jvmTextField.setText(fileChooser.getSelectedFile().getPath());
                setChanged(true);
            } else {
                JOptionPane.showMessageDialog(null, "The selected directory is not a valid JVM home directory.", "Invalid JVM Home", JOptionPane.ERROR_MESSAGE);
            }
        }

    }//GEN-LAST:event_jvmBrowseButtonActionPerformed

    private void delCpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delCpButtonActionPerformed
        int index = classPathList.getSelectedIndex();
        if (index > -1) {
            // The entry itself is updated on the next updateAppSettings call, which copies the
            // whole list model.
            classPathModel.remove(index);
            setChanged(true);
        }
    }//GEN-LAST:event_delCpButtonActionPerformed

    private void editCpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_editCpButtonActionPerformed
        int index = classPathList.getSelectedIndex();
        if (index > -1) {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setDialogTitle("Select File");
            fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setApproveButtonText("Select");
            // JFileChooser uses a file's parent folder when given a non-directory, so a selected
            // jar opens its folder.
            fileChooser.setCurrentDirectory(new File((String) classPathModel.getElementAt(index)));
            int returnVal = fileChooser.showOpenDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                classPathModel.set(index, fileChooser.getSelectedFile().getPath());
                setChanged(true);
            }
        }
    }//GEN-LAST:event_editCpButtonActionPerformed

    private void addCpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addCpButtonActionPerformed
        int index = classPathList.getSelectedIndex();
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle("Select Item to Add to Classpath");
        fileChooser.setApproveButtonText("Add");
        // With an item selected, the new path is inserted before it; for example, [a, b, c] with b
        // selected becomes [a, new, b, c]. With nothing selected, the path is appended.
        if (index > -1) {
            fileChooser.setCurrentDirectory(new File((String) classPathList.getSelectedValue()));
        }
        int returnVal = fileChooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String newPath = fileChooser.getSelectedFile().getPath();
            if (index < 0) {
                classPathModel.addElement(newPath);
            } else {
                classPathModel.insertElementAt(newPath, index);
            }
            setChanged(true);
        }
    }//GEN-LAST:event_addCpButtonActionPerformed

    private void appAPPArgsTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_appAPPArgsTextFieldFocusLost
        // Pushes the program arguments into the current entry when the field loses focus.
        updateAppSettings(-1);
}//GEN-LAST:event_appAPPArgsTextFieldFocusLost

private void isConsoleCheckBoxStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_isConsoleCheckBoxStateChanged
    //nothing to do here
}//GEN-LAST:event_isConsoleCheckBoxStateChanged

private void isConsoleCheckBoxFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_isConsoleCheckBoxFocusLost
    // Focus leaving the checkbox writes its state into the current entry.
    updateAppSettings(-1);
}//GEN-LAST:event_isConsoleCheckBoxFocusLost

private void isConsoleCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_isConsoleCheckBoxActionPerformed
    setChanged(true); //isConsoleCheckBoxStateChanged is not enough to set "changed" flag
    // updateAppSettings also raises changed when the box differs from the entry, and sets the
    // entry's consoleAppChanged mark.
    updateAppSettings(-1);
}//GEN-LAST:event_isConsoleCheckBoxActionPerformed

private void jvmTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jvmTextFieldActionPerformed
    // Enter in the JVM home field pushes it into the config.
    updateGlobalSettings();
}//GEN-LAST:event_jvmTextFieldActionPerformed

private void jvmArgsTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jvmArgsTextFieldActionPerformed
    updateGlobalSettings();
}//GEN-LAST:event_jvmArgsTextFieldActionPerformed

private void appJvmArgsTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_appJvmArgsTextFieldActionPerformed
    // Enter in the application JVM args field pushes it into the current entry.
    updateAppSettings(-1);
}//GEN-LAST:event_appJvmArgsTextFieldActionPerformed

private void appAPPArgsTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_appAPPArgsTextFieldActionPerformed
    updateAppSettings(-1);
}//GEN-LAST:event_appAPPArgsTextFieldActionPerformed

private void mainclassTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mainclassTextFieldActionPerformed
    updateAppSettings(-1);
}//GEN-LAST:event_mainclassTextFieldActionPerformed

    // <editor-fold defaultstate="collapsed" desc=" Get Version ">    
    public static String getManifestInfo() {

        // Scans every manifest the context class loader can see and returns the first
        // Application-Version main attribute, in the loader's enumeration order. A manifest that
        // cannot be read is skipped, and null is returned when none carries the attribute.
        Enumeration resEnum;
        try {
            resEnum = Thread.currentThread().getContextClassLoader().getResources("META-INF/MANIFEST.MF");
            while (resEnum.hasMoreElements()) {
                try {
                    URL url = (URL) resEnum.nextElement();
                    InputStream is = url.openStream();
                    if (is != null) {
                        Manifest manifest = new Manifest(is);
                        Attributes mainAttribs = manifest.getMainAttributes();
                        String version = mainAttribs.getValue("Application-Version");
                        if (version != null) {
                            return version;
                        }
                    }
                } catch (Exception e) {
                    // Silently ignore wrong manifests on classpath
                }
            }
        } catch (IOException e1) {
            // Silently ignore failure to list manifests
        }
        return null;
    }
    // </editor-fold>    // </editor-fold>    

    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addCpButton;
    /**
     * Program arguments for the application, kept separate from the application JVM arguments in
     * appJvmArgsTextField.
     */
    private javax.swing.JTextField appAPPArgsTextField;
    private javax.swing.JLabel appAppArgsLabel;
    private javax.swing.JLabel appArgsLabel;
    /**
     * Items are the ConfigEntry objects in config order, so a combo index is also an entries list
     * index.
     */
    private javax.swing.JComboBox appComboBox;
    private javax.swing.JTextField appJvmArgsTextField;
    private javax.swing.JLabel appLabel;
    private javax.swing.JPanel appPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JLabel claaPathLabel;
    /**
     * Displays classPathModel, which setAppFields refills for each selected entry.
     */
    private javax.swing.JList classPathList;
    private javax.swing.JButton closeButton;
    private javax.swing.JPanel copyRightPanel;
    private javax.swing.JComboBox debugComboBox;
    private javax.swing.JLabel debugLabel;
    private javax.swing.JButton delCpButton;
    private javax.swing.JButton editCpButton;
    private javax.swing.JPanel globalPanel;
    /**
     * Its state is compared with the entry's console flag in updateAppSettings.
     */
    private javax.swing.JCheckBox isConsoleCheckBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel jvmArgsLabel;
    private javax.swing.JTextField jvmArgsTextField;
    private javax.swing.JButton jvmBrowseButton;
    private javax.swing.JLabel jvmLabel;
    /**
     * Its trimmed text is stored as the global JVM home, while swapLaunchers and moveDlls read the
     * untrimmed text.
     */
    private javax.swing.JTextField jvmTextField;
    private javax.swing.JLabel mainClassLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JTextField mainclassTextField;
    /**
     * Enabled only through setChanged; the constructor leaves it disabled.
     */
    private javax.swing.JButton saveButton;
    // End of variables declaration//GEN-END:variables
}
