/*
 * Asks in a modal AWT dialog whether to save the configuration before closing, and hands the
 * choice back as a boolean. display blocks in setVisible until Yes, No or the close box runs
 * closeDialog, then returns returnValue. Yes sets it true and No sets it false. Closing the window
 * leaves it unchanged, which is false for a fresh dialog. The no-argument constructor also centres
 * the dialog on screen using its packed size.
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

public class ExitDialog extends Dialog {

  /**
   * The answer read by display. It starts false, so closing without choosing counts as not saving.
   */
  boolean returnValue = false;
  /** Creates new form exitDialog */
  public ExitDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
  }

  public ExitDialog() {
    // Uses a fresh frame as the owner.
    super(new Frame(), true);

    initComponents();

    // Centres the dialog on the screen.
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((size.width - this.getWidth()) / 2,
      (size.height - this.getHeight()) / 2);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    messageLabel = new Label();
    buttonPanel = new Panel();
    noButton = new Button();
    yesButton = new Button();
    setLayout(new GridBagLayout());

    // Forces modality whatever the constructor was given, and display relies on this to wait for
    // the answer.
    setModal(true);
    setResizable(false);
    setTitle("Save?");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    messageLabel.setAlignment(Label.CENTER);
    messageLabel.setBackground(Color.lightGray);
    messageLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    messageLabel.setText("Would you like to save the configuration file before closing?");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.ipadx = 10;
    gridBagConstraints1.anchor = GridBagConstraints.NORTH;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    add(messageLabel, gridBagConstraints1);

    buttonPanel.setLayout(new GridBagLayout());

    noButton.setActionCommand("noButton");
    noButton.setLabel("No");
    noButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onNo(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    // Yes sits in column 0 and No in column 1, so Yes shows on the left even though No is added
    // first.
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.ipadx = 2;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    buttonPanel.add(noButton, gridBagConstraints1);

    yesButton.setActionCommand("yesButton");
    yesButton.setLabel("Yes");
    yesButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onYes(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.ipadx = 2;
    gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
    buttonPanel.add(yesButton, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    // Places the button row below the message label.
    add(buttonPanel, gridBagConstraints1);

    pack();
  }

  private void onNo(ActionEvent evt)
  {
    returnValue = false;
    closeDialog(null);
  }

  private void onYes(ActionEvent evt)
  {
    // The flag is set before closing because display reads it as soon as setVisible returns.
    returnValue = true;
    closeDialog(null);
  }

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt)
  {
    setVisible(false);
    dispose();
  }

  public boolean display() {
    // Blocks here because the dialog is modal, until a button or the close box hides it.
    setVisible(true);
    return returnValue;
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new ExitDialog(new Frame(), true).setVisible(true);
      }
    });
  }

  private Button noButton;
  private Button yesButton;
  private Label messageLabel;
  private Panel buttonPanel;
}
