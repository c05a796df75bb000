import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog listing the logged messages of one entry. The constructor only stores its
 * arguments; setScreen must run before the dialog is shown, and getList returns null until then.
 */
class KYR_MessageLogDialog extends JDialog
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_MessageLogDialog.java,v 1.3 2004/12/18 02:30:01 devuser Exp $";
  public static String MAINT = "@(#) 1-5A6LW,132399";

  private String entryName;
  private String default_Language;

  private Vector messageEntries;

  private GridBagLayout dialogLayout;
  private GridBagConstraints constraints;

  private JPanel generalPanel;
  private JPanel panel;

  private JList messageList;

  private Container container;
  
  private JScrollPane listScrollPane;

  private EtchedBorder listBorder;

  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_ControlPanel controlPanel;
  private KYR_MessageLogDialogWindowHandler winWindowHandler;

  /**
   * Constructor
   *
   * This constructor will be used to create this particular object.  It takes the
   * entry name, the logged messages, the owning control panel and the central control frame.
   *
   */
  public KYR_MessageLogDialog(String aString, Vector aVector,
                              KYR_ControlPanel aPanel,
                              KYR_RemoteControl_Frame aFrame)
  {
    super(aPanel, true);
    controlPanel = aPanel;
    centralControlFrame = aFrame;
    default_Language = centralControlFrame.getDefaultLanguage();
    entryName = aString;
    // Kept by reference; setList copies the contents when setScreen runs, so messages added later
    // are not shown.
    messageEntries = aVector;
    winWindowHandler = new KYR_MessageLogDialogWindowHandler(this);
    dialogLayout = new GridBagLayout();
    constraints = new GridBagConstraints();
  }

  public JList getList() { return messageList; }

  /**
   * Drops every reference, including the handler's link back to this dialog, so setScreen and
   * getList cannot be used afterwards.
   */
  public void nullifyAllObjects()
  {
    if(winWindowHandler != null)
      winWindowHandler.nullifyObjects();

    entryName = null;
    default_Language = null;
    messageEntries = null;
    dialogLayout = null;
    constraints = null;
    generalPanel = null;
    panel = null;
    messageList = null;
    container = null;
    listScrollPane = null;
    listBorder = null;
    centralControlFrame = null;
    controlPanel = null;
    winWindowHandler = null;
  }

  /**
   * setList
   *
   * This method creates a list for viewing purposes of the logged events.
   *
   */
  private void setList()
  {
    // Every element must be a String or the cast throws ClassCastException; an empty vector gives
    // an empty list.
    String vectorArray[] = new String[messageEntries.size()];

    for(int x = 0; x < messageEntries.size(); x++)
    {
      vectorArray[x] = (String) messageEntries.elementAt(x);
    }

    panel = new JPanel();
    listBorder = new EtchedBorder();
    panel.setLayout(new GridLayout(1,1));
    messageList = new JList(vectorArray);
    messageList.setBorder(listBorder);
    messageList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    messageList.setFont(new Font("Courier", Font.PLAIN,11));
    listScrollPane = new JScrollPane(messageList);
    panel.add(listScrollPane);
  }

  /**
   * setListeners
   *
   * This method sets the listeners for the methods this dialog uses.
   *
   */
  private void setListeners()
  {
    // Runs on each setScreen call, so calling setScreen twice registers the handler twice.
    this.addWindowListener(winWindowHandler);
  }

  /**
   * setScreen
   *
   * This method creates the GUI for this dialog and displays it in proper fashion.
   *
   */
  public void setScreen()
  {
    Rectangle frameRect;

    setSize(550, 400);

    /* Sets the location of the frame. */
    frameRect = controlPanel.getBounds();
    // Offsets the dialog from the panel's corner by an eighth of its width and a sixth of its
    // height. A panel at (100,50) sized 800x600 puts the dialog at (200,150).
    setLocation((frameRect.x + (frameRect.width / 8)), (frameRect.y + (frameRect.height / 6)));

    /* Set up the level panes that control the entire frame. */
    container = getContentPane();
    container.setLayout(dialogLayout);

    // Must run before the constraints below, because it creates the panel they are applied to.
    setList();

    /* Set the Constraints for the modal panels */
    constraints.weightx = 1.0;
    constraints.weighty = 90.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(10,10,10,10);
    constraints.gridx = 0;
    constraints.gridy = 0;
    dialogLayout.setConstraints(panel, constraints);
    container.add(panel);

    setResizable(true);

    // The entry name is placed between "%" separators inside the text key passed to getText.
    setTitle(centralControlFrame.getText(new StringBuffer("KYR_MESSAGETEXTTITLE%").append(entryName).append("%").toString(), default_Language));

    setBackground(Color.lightGray);

    /* Sets listeners */
    setListeners();
  }

  /**
   * Terminate
   *
   * This method disposes of MessageLogDialog.
   *
   */
  public void terminate()
  {
    dispose();
  }
}
