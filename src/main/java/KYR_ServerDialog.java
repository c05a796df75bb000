/*
 * Modal dialog that asks for a server host and port and, on Start, opens a remote control panel
 * through the owning frame. The constructor builds the components and hands their events to three
 * handler objects, which call back into processStart or setCancel. Both of those take the frame's
 * remote sync lock, clear the frame's view-server state and dispose the dialog. The one exception
 * is an empty host or port, which only shows an error. nullifyObjects drops every reference,
 * including those the handlers hold.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class KYR_ServerDialog extends JDialog
{
     public static String ID =
        "@(#) $Header: /aimcvs/root/kyr/KYR_ServerDialog.java,v 1.3 2004/12/18 02:30:08 jdoe Exp $";

     public static String MAINT =
        "@(#) 1-5XFC1,DCR909,132399";

     /**
      * Set only by setCancel and never cleared, so isItCancelled stays true once Cancel or a
      * window close has happened.
      */
     private boolean cancelFlag;

     private String default_Language;

     private Container container;

     private JLabel serverHostLabel;
     private JLabel serverPortLabel;

     private JTextField serverHostText;
     private JTextField serverPortText;

     private JButton remoteStart;
     private JButton cancel;

     private KYR_RemoteControl_Frame centralControlFrame;

     private KYR_ServerDialogActionHandler winActionHandler;
     private KYR_ServerDialogWindowHandler winWindowHandler;
     private KYR_ServerDialogKeyHandler winKeyHandler;

     public KYR_ServerDialog(KYR_RemoteControl_Frame frameObj)
     {
          // Modal: while shown, input to the owning frame is blocked until the dialog is disposed.
          super(frameObj, true);

          // Must be assigned before the handlers are built, because the action handler's
          // constructor reads the frame and its language back through getFrameObj.
          centralControlFrame = frameObj;
          default_Language = centralControlFrame.getDefaultLanguage();

          cancelFlag = false;

          winActionHandler = new KYR_ServerDialogActionHandler(this);
          winWindowHandler = new KYR_ServerDialogWindowHandler(this);
          winKeyHandler = new KYR_ServerDialogKeyHandler(this);

          serverHostLabel = new JLabel();
          serverPortLabel = new JLabel();

          serverHostText = new JTextField(30);
          // Starts filled with 8192; the text is passed on unparsed, so no numeric check happens
          // here.
          serverPortText = new JTextField("8192", 8);

          remoteStart = new JButton();
          cancel = new JButton();

          container = getContentPane();
          // With a null layout, every component is placed by absolute setBounds inside the fixed
          // 461 by 156 size, so moving one means adjusting its neighbours by hand.
          container.setLayout(null);
          setSize(461, 156);
          setTitle(KYR_Resource.getString("KYRSL_SERVERINFO", default_Language));
          setVisible(false);

          Rectangle bounds = centralControlFrame.getBounds();
          // Offsets from the frame's corner by a fifth of its width and a third of its height; a
          // frame at 100,50 sized 800 by 600 puts the dialog at 260,250.
          setLocation(bounds.x + (bounds.width/5), bounds.y + (bounds.height/3));

          serverHostLabel.setText(KYR_Resource.getString("KYRSL_ENTERSERVERHOST", default_Language));
          container.add(serverHostLabel);
          serverHostLabel.setFont(new Font("Serif", 0, 11));
          serverHostLabel.setBounds(12, 22, 144, 24);

          serverPortLabel.setText(KYR_Resource.getString("KYRSL_ENTERSERVERPORT", default_Language));
          container.add(serverPortLabel);
          serverPortLabel.setFont(new Font("Serif", 0, 11));
          serverPortLabel.setBounds(300, 22, 156, 24);

          container.add(serverHostText);
          serverHostText.setFont(new Font("Serif", 0, 12));
          serverHostText.setBounds(12, 46, 228, 24);

          container.add(serverPortText);
          serverPortText.setFont(new Font("Serif", 0, 12));
          serverPortText.setBounds(300, 46, 72, 24);

          remoteStart.setLabel(KYR_Resource.getString("KYR_START", default_Language));
          container.add(remoteStart);
          remoteStart.setFont(new Font("Dialog", 1, 11));
          remoteStart.setBackground(Color.lightGray);
          remoteStart.setBounds(72, 94, 84, 30);

          cancel.setLabel(KYR_Resource.getString("KYR_CANCEL", default_Language));
          container.add(cancel);
          cancel.setFont(new Font("Dialog", 1, 11));
          cancel.setBackground(Color.lightGray);
          cancel.setBounds(264, 94, 84, 30);

          setResizable(false);
          setBackground(Color.lightGray);

          setListeners();
     }

     public Object getCancelObj()
     {
          return cancel;
     }

     public KYR_RemoteControl_Frame getFrameObj()
     {
          return centralControlFrame;
     }

     public Object getStartObj()
     {
          return remoteStart;
     }

     public boolean isItCancelled()
     {
          return cancelFlag;
     }

     /**
      * Handlers are cleared first, while the fields still point at them; afterwards processStart
      * and setCancel would fail on null fields.
      */
     public void nullifyObjects()
     {
          if (winActionHandler != null)
               winActionHandler.nullifyObjects();

          if (winWindowHandler != null)
               winWindowHandler.nullifyObjects();

          if (winKeyHandler != null)
               winKeyHandler.nullifyObjects();

          default_Language = null;

          container = null;

          serverHostLabel = null;
          serverPortLabel = null;

          serverHostText = null;
          serverPortText = null;

          remoteStart = null;
          cancel = null;

          centralControlFrame = null;

          winActionHandler = null;
          winWindowHandler = null;
          winKeyHandler = null;
     }

     public void processStart()
     {
          KYR_ControlPanel panelObj = null;

          // setCancel takes the same lock, so a start attempt and a cancel run one after the
          // other, not interleaved.
          synchronized (centralControlFrame.getRemoteSync())
          {
               try
               {
                    String info;
                    String serverName = serverHostText.getText();
                    String serverPort = serverPortText.getText();

                    // An empty field only logs KYRSL001 and shows an error; the dialog is neither
                    // disposed nor cancelled, so the user can fix it and press Start or Enter
                    // again.
                    if (serverName.length() == 0 ||
                         serverPort.length() == 0)
                    {
                         centralControlFrame.putText("KYRSL001");
                         info = KYR_Resource.getString("KYRSL_NOSERVERNAMEPORT", default_Language);
                         JOptionPane.showMessageDialog(centralControlFrame.getContentPane(), info,
                                                       KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language),
                                                       JOptionPane.ERROR_MESSAGE);
                    }
                    else
                    {
                         centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                         panelObj = new KYR_ControlPanel(centralControlFrame, serverName, serverPort);

                         // A false result is reported as an invalid server; the panel is not shown
                         // or registered with the frame.
                         if (panelObj.getRemoteEntries() == false)
                         {
                              info = KYR_Resource.getString("KYRSL_INVALIDSERVER", default_Language);
                              JOptionPane.showMessageDialog(centralControlFrame.getContentPane(), info,
                                                            KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language),
                                                            JOptionPane.ERROR_MESSAGE);
                              centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                         }
                         else
                         {
                              centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                              panelObj.setScreen();
                              panelObj.setVisible(true);

                              // The frame is told about the panel only after it is set up and
                              // visible.
                              centralControlFrame.setControlPanel(true, panelObj);
                         }

                         // Reached for a valid and an invalid server alike, so after an invalid
                         // one the dialog still closes and must be reopened to try again.
                         centralControlFrame.setViewServer(false);
                         dispose();
                    }
               }
               catch (Exception exc)
               {
                    // Logs the KYRSL003 code with the exception text after a % separator; a panel
                    // already built is unregistered and disposed before the dialog closes.
                    centralControlFrame.putText("KYRSL003%" + exc.getMessage());
                    centralControlFrame.putTrackTrace(exc);

                    if (panelObj != null)
                    {
                         centralControlFrame.setControlPanel(false, panelObj);
                         panelObj.dispose();
                    }

                    centralControlFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    centralControlFrame.setViewServer(false);
                    dispose();
               }
          }
    }

     public void setCancel()
     {
          synchronized (centralControlFrame.getRemoteSync())
          {
               // Set before dispose, so a caller returning from the modal show sees isItCancelled
               // as true.
               cancelFlag = true;
               centralControlFrame.setViewServer(false);
               dispose();
          }
     }

     private void setListeners()
     {
          // Both fields share one key handler, so Enter in either starts; both buttons share one
          // action handler, which tells them apart by event source.
          addWindowListener(winWindowHandler);
          serverHostText.addKeyListener(winKeyHandler);
          serverPortText.addKeyListener(winKeyHandler);
          remoteStart.addActionListener(winActionHandler);
          cancel.addActionListener(winActionHandler);
     }
}
