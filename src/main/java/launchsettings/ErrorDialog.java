/*
 * Shows a fixed, non-resizable AWT message saying the config file is missing or invalid, with one
 * OK button. Both the OK button and the window's close box lead to closeDialog, which hides and
 * disposes the dialog. The no-argument constructor uses a new frame as owner, makes the dialog
 * modal and centres it. The other constructor takes the owner and modality from the caller.
 */
package launchsettings;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ErrorDialog extends Dialog {
  /** Creates new form errorDialog */
  public ErrorDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
  }

  public ErrorDialog() {
    // Uses a fresh frame as the owner.
    super(new Frame(), true);

    initComponents();

    // Centres the dialog on the screen.
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    // Uses the packed size, so initComponents must run first. For a 1920x1080 screen and a 300x100
    // dialog, the corner lands at (810, 490).
    setLocation((size.width - this.getWidth()) / 2,
      (size.height - this.getHeight()) / 2);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    mainPanel = new Panel();
    label1 = new Label();
    button1 = new Button();
    setLayout(new GridBagLayout());

    setResizable(false);
    setTitle("Error");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    mainPanel.setLayout(new GridBagLayout());

    mainPanel.setBackground(Color.lightGray);
    label1.setAlignment(Label.CENTER);
    label1.setBackground(Color.lightGray);
    label1.setFont(new Font("Dialog", Font.PLAIN, 14));
    label1.setText("Missing or invalid config.cfg file");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    // Leaves 10 pixels under the label so the button in row 1 does not touch it.
    gridBagConstraints1.insets = new Insets(0, 0, 10, 0);
    mainPanel.add(label1, gridBagConstraints1);

    button1.setLabel("OK");
    button1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onOk(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    mainPanel.add(button1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    // Lets the grey panel fill its cell, with a 10-pixel margin to the dialog edge on each side.
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
    add(mainPanel, gridBagConstraints1);

    pack();
  }

  private void onOk(ActionEvent evt)
  {
    closeDialog(null);
  }

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt)
  {
    setVisible(false);
    // Hiding first ends a modal setVisible(true) wait, and dispose then releases the native window
    // resources.
    dispose();
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new ErrorDialog(new Frame(), true).setVisible(true);
      }
    });
  }

  private Button button1;
  private Panel mainPanel;
  private Label label1;
}
