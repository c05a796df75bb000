import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * KYR_AboutCentralControlDialog
 * 
 * <p>KYR_AboutCentralControlDialog class</p>
 *
 * @version 132399 $Revision: 1.3 $
  */

class KYR_AboutCentralControlDialog extends JDialog implements ActionListener,WindowListener
{
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_AboutCentralControlDialog.java,v 1.3 2004/12/18 02:30:09 builder Exp $";
  /**
   * KYR_AboutMaint reads MAINT by reflection, strips the leading @(#) and lists the rest as this
   * class's maintenance level.
   */
  public static String MAINT="@(#) 132399";

  private String default_Language;
  private Container container;
  private JLabel msg1;
  private JLabel msg2;
  private JLabel msg3;
  private JPanel labelPanel;
  private JPanel buttonPanel;
  private JButton ok;
  private Dimension wndSize;
  private Toolkit kit;
  private KYR_ControlPanel controlPanel;
  private KYR_RemoteControl_Frame centralControlFrame;

  /**********************************************************
  * Purpose: Default constructor
  * IN:      centralControlFrame: parent frame
  *
  **********************************************************/
    public KYR_AboutCentralControlDialog(KYR_RemoteControl_Frame centralControlFrame)
    {
      // The true flag makes the dialog modal, blocking input to the parent frame while it is
      // shown.
      super(centralControlFrame,true);
      this.centralControlFrame=centralControlFrame;
      // Must come before setScreen, since every label and the title are looked up in this
      // language.
      default_Language=this.centralControlFrame.getDefaultLanguage();
      setScreen();
  }

  /**********************************************************
  * Purpose: Interface ActionListener method
  * IN:    Action event
  *
  **********************************************************/
  public void actionPerformed(ActionEvent e) {
    // Stays "NULL" in the error text unless the OK label was looked up before the failure.
    String s = "NULL";
    try {
      if (e.getSource() == ok) {
        s=KYR_Resource.getString("KYR_OK",default_Language);
        dispose();
      }
    } catch (Exception ex) {
      // Reports the failure to the frame as message code KYRAB001, with the label and the
      // exception text as %-separated arguments.
      centralControlFrame.putText("KYRAB001%"+s+"%"+ex.getMessage());
    }

  }
  
  /**
   * Clears every reference, including the parent frame; call it only once the dialog is disposed,
   * because actionPerformed compares against ok and reports through centralControlFrame.
   */
  public void nullifyObjects(){
      default_Language=null;
      container=null;
      msg1=null;
      msg2=null;
      msg3=null;
      labelPanel=null;
      buttonPanel=null;
      ok=null;
      wndSize=null;
      kit=null;
      controlPanel=null;
      centralControlFrame=null;
  }

    /**********************************************************
  * Purpose: Set Interface Listener
  * IN:        none
  *
    **********************************************************/
    private void setListeners() {
        // Must run after ok is created in setScreen, or the call on ok would fail with a null
        // reference.
        addWindowListener(this);
        ok.addActionListener(this);
    }

  /**********************************************************
  * Purpose:Initialize window.
  * IN:         none
  *
  **********************************************************/
private void setScreen() {
        // get dimension of screen and set windowframe
        kit = getToolkit();
        // Used to right-align the window: on a screen 1280 pixels wide the 500-pixel dialog starts
        // at x = 780, y = 0.
        wndSize = kit.getScreenSize();

        // where display dialog box--- top right of screen
        this.setBounds(wndSize.width - 500, 0, 500, 150);
        container = getContentPane();

        // message
        labelPanel=new JPanel();
        // Three equal rows, one for each message label, filled in the order they are added.
        labelPanel.setLayout(new GridLayout(3,1));

        // button
        buttonPanel=new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        // title with icon
        String icondirectory=KYR_CentralControlConstants.ICONDIRECTORY;
        // The icon file is looked up in the configured icon directory, joined with the platform's
        // path separator.
        ImageIcon icon = new ImageIcon(icondirectory+File.separator+"kg0604.gif");
        msg1=new JLabel(KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language),icon, JLabel.CENTER);
        msg1.setFont(new Font("MonoSpaced", Font.BOLD, 18));
        labelPanel.add(msg1);

        msg2=new JLabel(KYR_Resource.getString("KYRAB_VERSION",default_Language),
          SwingConstants.CENTER);
        msg2.setFont(new Font("MonoSpaced", Font.BOLD, 15));
        labelPanel.add(msg2);

        msg3=new JLabel(KYR_Resource.getString("KYRAB_COPYRIGHT",default_Language),SwingConstants.CENTER);
        msg3.setFont(new Font("MonoSpaced", Font.PLAIN, 11));
        labelPanel.add(msg3);
        // Labels go to the north and the button to the south of the content pane's border layout;
        // the centre stays empty.
        container.add(labelPanel,BorderLayout.NORTH);

        //"OK"
        ok = new JButton(KYR_Resource.getString("KYR_OK",default_Language));
        ok.setFont(new Font("MonoSpaced", Font.PLAIN, 11));
        buttonPanel.add(ok);

        container.add(buttonPanel,BorderLayout.SOUTH);

        setTitle(KYR_Resource.getString("KYRAB_ABOUT",default_Language));
        // Keeps the size set by setBounds fixed.
        setResizable(false);
        setListeners();
    }

  /********************************************************************
   * Purpose: Window handler
   *
   *********************************************************************/
   public void windowActivated(WindowEvent e){};

    /********************************************************************
     * Purpose: Window handler
     *
     *********************************************************************/
     public void windowClosed(WindowEvent e){};

   /********************************************************************
   * Purpose: Window handler
   *
   *********************************************************************/
   public void windowClosing(WindowEvent e){
     if (e.getID() == WindowEvent.WINDOW_CLOSING) {
       // Closing from the title bar disposes the dialog just as OK does.
       dispose();
     }
   };

  /********************************************************************
   * Purpose: Window handler
   *
   *********************************************************************/
   public void windowDeactivated(WindowEvent e){};

  /********************************************************************
   * Purpose: Window handler
   *
   *********************************************************************/
   public void windowDeiconified(WindowEvent e){};

  /********************************************************************
   * Purpose: Window handler
   *
   *********************************************************************/
   public void windowIconified(WindowEvent e){};

  /********************************************************************
   * Purpose: Window handler
   *
   *********************************************************************/
   public void windowOpened(WindowEvent e){};
}
