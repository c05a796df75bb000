/*
 * Builds and runs the dialog that asks for a new group name. The dialog shows the existing group
 * files as a list, with a text field and OK and Cancel buttons below it. The constructor picks an
 * icon from entryType and calls setScreen, which places the dialog, builds the three panels and
 * registers the handler objects; those handlers call back into processOk and stopCreateDialog.
 * processOk closes the dialog only when the trimmed name is not empty, and callers then read
 * getGroupName and isItCancelled. A helper thread only sleeps until stopThread sets its flag, so
 * waitForThread can hold a caller until then.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

/**
 * Runnable only so that the dialog can be the body of its own runner thread, whose loop does no
 * work besides waiting.
 */
class KYR_PromptDialog extends JDialog implements  Runnable
{
    private KYR_PromptDialogActionHandler       winActionHandler;
    private KYR_PromptDialogKeyHandler          winKeyHandler;
    private KYR_PromptDialogWindowHandler       winwindowHandler;
    private KYR_ControlPanel                    controlPanel;
    private KYR_RemoteControl_Frame             centralControlFrame;
    private JButton                             ok,
                                                cancel;
    private JTextField                          groupNameText;
    private GridBagLayout                       groupListLayout,
                                                textFieldLayout;
    private GridBagConstraints                  groupListConst;
    /**
     * terminateThread is polled by the runner thread while other code sets it. cancelFlag turns
     * true only through setCancel. modalType chooses both the placement in setScreen and the
     * prefix stripping in displayGroupList.
     */
    private volatile boolean                    cancelFlag,
                                                terminateThread,
                                                modalType;
    /**
     * The values 31 and 32 select the icon in the constructor and the owning settings dialog in
     * setScreen; any other value takes the last branch in both places.
     */
    private int                                 entryType;
    private String                              default_Language,
                                                entryIcon,
                                                fileList[],
                                                groupName,
                                                aType;

    private Container                           container,
                                                activeContainer;
    private FlowLayout                          generalLayout;
    private GridBagLayout                       dialogLayout;
    private GridBagConstraints                  constraints;
    private JPanel                              generalPanel,
                                                grouplistBorderPanel,
                                                textPanel;

    private DefaultListModel<String>            listModel;
    private EtchedBorder                        listBorder,
                                                textBorder;
    private JList<String>                       groupList;
    private JScrollPane                         listScrollPane;
    private JLabel                              groupNameLabel,
                                                labels[];
    private Thread                              runner;
    private Rectangle                           bounds;

    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_PromptDialog.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
    public static String MAINT = "@(#) 132399";
    // Constructor
    // Parameters: Control panel owning the dialog
    //             fileList (Group files) to display
    //             EntryType (type of entry, selects the icon of the list)
    //             modalType (modal dialog opened from a settings dialog)
    public KYR_PromptDialog(KYR_ControlPanel  controlPanel,
                                       String fileList[],
                                       int    entryType,
                                  boolean     modalType)
    {

        // modalType is handed to JDialog, so a modal dialog blocks input to its owner while it is
        // shown.
        super(controlPanel, modalType);
        this.modalType   = modalType;
        this.controlPanel = controlPanel;
        centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
        default_Language = centralControlFrame.getDefaultLanguage();
        this.fileList    = fileList;
        this.entryType   = entryType;
        cancelFlag       = false;
        terminateThread  = false;

        dialogLayout    = new GridBagLayout();
        constraints     = new GridBagConstraints();
        // The handlers are built before setScreen because setScreen ends with setListeners, which
        // registers them on the components.
        winwindowHandler = new KYR_PromptDialogWindowHandler(this);
        winKeyHandler    = new KYR_PromptDialogKeyHandler(this);
        winActionHandler = new KYR_PromptDialogActionHandler(this, centralControlFrame, this.entryType);

        // entryIcon must be set before setScreen runs, because setGroupListPanel passes it to the
        // list cell renderer.
        if (this.entryType == 31)
           entryIcon = "kg0014a.gif";
        else
        if (this.entryType == 32)
           entryIcon = "kg0346a.gif";
        else
           entryIcon = "kg0594a.gif";

        setScreen();
    }

    // Fill the list model with the group names taken from the file list
    public void displayGroupList()
    {
       String fName;
       int    idx;

        // Called from setGroupListPanel once listModel exists. Every entry must contain a dot:
        // otherwise lastIndexOf returns -1 and substring(0, -1) throws.
        if (fileList.length > 0)
        {
            for (int i = 0; i < fileList.length; i++)
            {
               idx = fileList[i].lastIndexOf(".");
               fName = fileList[i].substring(0, idx);  // Do not display the extension in GUI.
               // In the non-modal case, every name must begin with the control panel's group file
               // prefix, because its length is cut without a check. Example: with a prefix "grp_",
               // the file "grp_Sales.set" is shown as "Sales".
               if (modalType == false)
                   fName = fName.substring(controlPanel.getGroupFilePrefix().length()); // Strip the group file prefix
               listModel.addElement(fName);
            }
        }
    }

    public Object getCancelObject()
    {
        return cancel;
    }

    public String getGroupName()
    {
        // The text is trimmed and cached in groupName, so " team " comes back as "team" and an
        // entry of only blanks comes back as an empty string.
        groupName = groupNameText.getText().trim();
        return groupName;
    }

    public Object getOkObject()
    {
        return ok;
    }

    public boolean isItCancelled()
    {
        // True only after stopCreateDialog, which runs on Cancel or when the window is closed. A
        // close through OK leaves it false.
        return cancelFlag;
    }

    // To nullify objects created
    public void nullifyObjects()
    {
       // Each handler drops its reference to this dialog first, and then every field here is
       // cleared. The dialog must not be used after this call.
       if (winActionHandler != null)
       {
           winActionHandler.nullifyObjects();
       }

       if (winwindowHandler != null)
       {
            winwindowHandler.nullifyObjects();

       }

       if (winKeyHandler != null)
       {
           winKeyHandler.nullifyObjects();
       }

        default_Language = null;
        entryIcon = null;
        fileList  = null;
        groupName = null;
        runner    = null;
        container = null;
        generalLayout = null;
        dialogLayout  = null;
        constraints   = null;
        generalPanel  = null;
        grouplistBorderPanel = null;
        textPanel         = null;
        cancel            = null;
        ok                = null;
        listBorder        = null;
        listModel         = null;
        listScrollPane    = null;
        groupListLayout   = null;
        textFieldLayout   = null;
        groupListConst    = null;
        centralControlFrame    = null;
        controlPanel      = null;
        winwindowHandler  = null;
        winActionHandler  = null;
        winKeyHandler     = null;
        groupNameText     = null;
        groupNameLabel    = null;
        labels            = null;
        groupList         = null;
        listModel         = null;
        activeContainer   = null;
        textBorder        = null;
        bounds            = null;
    }

    // Method: processOk
    // On click ok, validating the group name field
    public void processOk()
    {
        // A non-empty trimmed name closes the dialog with cancelFlag still false. Example: "   "
        // trims to "", so the error box is shown instead.
        if (getGroupName().length() > 0)
            terminate();
        else
        {
            String buffer = KYR_Resource.getString("KYR_NOGROUPNAMESPECIFIED", default_Language);
            String titleBuf = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
            // The error box is parented to the control panel's content pane. This dialog stays
            // open so the user can try again.
            JOptionPane.showMessageDialog(controlPanel.getContentPane(), buffer, titleBuf,
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Polls terminateThread once a second and does nothing else. After stopThread the loop ends
     * within about a second, which lets waitForThread return. Interruptions are swallowed and the
     * loop goes on.
     */
    public void run()
    {
        while (!terminateThread)
        {
            try {
                Thread.sleep(1000);
            }
            catch (Exception ie) { }
        }
    }

    // To cancel current operation
    public void setCancel()
    {
        cancelFlag = true;
    }

    // Panel with the OK and Cancel buttons
    private void setGeneralPanel()
    {
        generalPanel = new JPanel();
        // Centred row with a 6-pixel gap between the buttons and a 2-pixel vertical gap.
        generalLayout = new FlowLayout(FlowLayout.CENTER, 6, 2);
        generalPanel.setLayout(generalLayout);
        ok = new JButton();
        ok.setText(KYR_Resource.getString("KYR_OK", default_Language));
        ok.setBackground(Color.lightGray);
        ok.setFont(controlPanel.getButtonFont()); // Modifying font of the component
        generalPanel.add(ok);
        cancel = new JButton();
        cancel.setText(KYR_Resource.getString("KYR_CANCEL", default_Language));
        cancel.setBackground(Color.lightGray);
        cancel.setFont(controlPanel.getButtonFont()); // Modifying font of the component
        generalPanel.add(cancel);
    }

    // To set the display of the group list panel
    private void setGroupListPanel()
    {
        grouplistBorderPanel= new JPanel();
        listBorder = new EtchedBorder();
        grouplistBorderPanel.setBorder(listBorder);
        groupListLayout = new GridBagLayout();
        groupListConst = new GridBagConstraints();
        grouplistBorderPanel.setLayout(groupListLayout);
        listModel = new DefaultListModel<String>();
        groupList = new JList<String>(listModel);
        // Several entries may be selected at once. The renderer draws each entry with the icon
        // chosen in the constructor.
        groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        groupList.setFont(controlPanel.getListFont()); // Modifying font of the component
        groupList.setCellRenderer(new KYR_ListCellRenderer(entryIcon, controlPanel, centralControlFrame));
        // Create java scroll panel and pass it the JList component
        listScrollPane = new JScrollPane(groupList);
        // listModel was created just above, so the names are filled in here, before the dialog is
        // shown.
        displayGroupList(); // Display the group list
        // Full weights and fill BOTH make the scroll pane take all the space inside its bordered
        // panel.
        groupListConst.weightx = 1.0;
        groupListConst.weighty = 1.0;
        groupListConst.fill = GridBagConstraints.BOTH;
        groupListConst.gridwidth = GridBagConstraints.REMAINDER;
        groupListConst.gridx = 0;
        groupListConst.gridy = 0;
        groupListLayout.setConstraints(listScrollPane, groupListConst);
        grouplistBorderPanel.add(listScrollPane);
    }

    // Group list panel made of labels, five rows per column
    private void setGroupListPanelX()
    {
        // Alternative layout: one icon label per file, stacked top to bottom in columns of five,
        // on a white panel that scrolls only sideways.
        ImageIcon        icon;
        StringTokenizer  tokens;
        String           fName, serverName;
        int              i, colPtr, rowPtr;

        colPtr = 0;
        rowPtr = 0;

        grouplistBorderPanel= new JPanel();
        listBorder = new EtchedBorder();
        grouplistBorderPanel.setBorder(listBorder);
        groupListLayout = new GridBagLayout();
        groupListConst = new GridBagConstraints();
        grouplistBorderPanel.setLayout(groupListLayout);
        grouplistBorderPanel.setOpaque(true);
        grouplistBorderPanel.setBackground(Color.white);

        // Create java scroll panel and pass it the label panel
        listScrollPane = new JScrollPane(grouplistBorderPanel,
                                         ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        if (fileList.length > 0)
        {
            // A relative path, so it is resolved against the process's working directory.
            fName = "resources" + File.separator + "small" + File.separator + entryIcon;

            icon = new ImageIcon(fName);
            labels = new JLabel[fileList.length];

            for (i = 0; i < fileList.length; i++)
            {
                // Only names that split on "_" into exactly three tokens get a label. Any other
                // name leaves a null slot in labels and takes no grid cell. Example: "a_b_Web.set"
                // gives the label "Web", the third token up to its first dot.
                tokens = new StringTokenizer(fileList[i], "_");

                if (tokens.countTokens() == 3)
                {
                    // Skip the first two tokens
                    tokens.nextToken();
                    tokens.nextToken();

                    serverName = tokens.nextToken();   // Name with extension

                    // Extract the name without its extension
                    tokens = new StringTokenizer(serverName, ".");
                    fName = tokens.nextToken();

                    labels[i] = new JLabel(fName, icon, JLabel.LEFT);
                    labels[i].setFont(controlPanel.getButtonFont());
                    labels[i].setOpaque(true);
                    labels[i].setBackground(Color.white);

                    groupListConst.weightx = 1.00;
                    groupListConst.weighty = 1.00;
                    groupListConst.anchor = GridBagConstraints.NORTHWEST;
                    groupListConst.insets.top    = 2;
                    groupListConst.insets.bottom = 2;
                    groupListConst.insets.left = 8;
                    groupListConst.insets.right = 8;

                    // rowPtr runs from 0 to 4, so the sixth label starts a new column. Example:
                    // seven labels fill rows 0-4 of column 0 and rows 0-1 of column 1.
                    if (rowPtr > 4)
                    {
                        colPtr++;
                        rowPtr = 0;
                    }

                    groupListConst.gridx = colPtr;
                    groupListConst.gridy = rowPtr;

                    groupListLayout.setConstraints(labels[i], groupListConst);
                    grouplistBorderPanel.add(labels[i]);

                    rowPtr++;
                }
            }
        }
    }

    // Registering all the components
    private void setListeners()
    {
        // Needs ok, cancel and groupNameText to exist, which is why it runs last in setScreen.
        // Releasing Enter in the text field reaches processOk through the key handler.
        addWindowListener(winwindowHandler);
        groupNameText.addKeyListener(winKeyHandler);
        cancel.addActionListener(winActionHandler);
        ok.addActionListener(winActionHandler);
    }

    // To set the dialog size, location, panels and title
    private void setScreen()
    {
        int  midx, midy;

        // A modal dialog is placed over the settings dialog that opened it. That owner comes from
        // the class's static accessor and must already exist when this runs.
        if (modalType == true)
        {
           if (entryType == 32) // Client
           {
              setSize(250, 240);
              activeContainer = KYR_ClientSettingsDialog.getClientSettingsDialogObj();
              bounds  = KYR_ClientSettingsDialog.getClientSettingsDialogObj().getBounds();
              // The top-left corner lands one third of the way into the owner. Example: bounds
              // x=100 and width=600 give midx = 100 + 200 = 300.
              midx    = bounds.x + (bounds.width/3);
              midy    = bounds.y + (bounds.height/3);
              setLocation(midx, midy);
           }
           else
           if (entryType == 31) // Server
           {
              setSize(250, 240);
              activeContainer = KYR_ServerSettingsDialog.getServerSettingsDialogObj();
              bounds  = KYR_ServerSettingsDialog.getServerSettingsDialogObj().getBounds();
              midx    = bounds.x + (bounds.width/3);
              midy    = bounds.y + (bounds.height/3);
              setLocation(midx, midy);
           }
           else
           {
              setSize(250, 240);
              activeContainer = KYR_CollectorDialog.getCollectorDialogObj();
              bounds  = KYR_CollectorDialog.getCollectorDialogObj().getBounds();
              midx    = bounds.x + (bounds.width/3);
              midy    = bounds.y + (bounds.height/3);
              setLocation(midx, midy);
           }
        }
        else
        {
           // A non-modal dialog is placed relative to the control panel instead.
           activeContainer = controlPanel;
           setSize(250, 240);
           bounds = controlPanel.getBounds();
           midx = bounds.x + (bounds.width/3);
           midy = bounds.y + (bounds.height/3);
           setLocation(midx, midy);
        }

        container = getContentPane();
        container.setLayout(dialogLayout);
        // Order matters here. setGroupListPanel needs entryIcon and fills the list, and
        // setListeners later needs the buttons and the text field.
        setGroupListPanel();
        setGeneralPanel();
        setTextFieldPanel();

        // All three panels share one column. Weighty values of 90, 20 and 10 share any spare
        // height among list, text field and buttons in that ratio. Row 2 holds nothing, and
        // GridBagLayout gives an empty row no height.
        constraints.weightx = 1.00;
        constraints.weighty = 90.00;
        constraints.fill    = GridBagConstraints.BOTH;
        constraints.insets  = new Insets(2, 0, 0, 0);
        constraints.gridx   = 0;
        constraints.gridy   = 0;
        dialogLayout.setConstraints(grouplistBorderPanel, constraints);
        container.add(grouplistBorderPanel);

        constraints.gridy   = 1;
        constraints.weighty = 20.00;
        dialogLayout.setConstraints(textPanel, constraints);
        container.add(textPanel);

        constraints.gridy   = 3;
        constraints.weighty = 10.00;
        dialogLayout.setConstraints(generalPanel, constraints);
        container.add(generalPanel);

        setTitle(KYR_Resource.getString("KYR_CREATEGROUPNAME", default_Language));
        setResizable(false);
        // The thread is created here but not started; startThread starts it.
        runner = new Thread(this);
        setListeners();
    }

   // To Set the component layout for entering the group name.
   private void setTextFieldPanel()
   {
      GridBagConstraints  text;

      textPanel = new JPanel();
      textFieldLayout = new GridBagLayout();
      textPanel.setLayout(textFieldLayout);
      textBorder = new EtchedBorder();
      textPanel.setBorder(textBorder);
      // 15 columns sets the field's preferred width, not a limit on how many characters can be
      // entered.
      groupNameText = new JTextField(15);
      groupNameLabel = new JLabel(KYR_Resource.getString("KYR_ENTERGROUPNAME", default_Language));
      text = new GridBagConstraints();
      text.insets  = new Insets(2, 0, 0, 0);
      text.anchor  = GridBagConstraints.WEST;
      text.weightx = 1.00;
      text.weighty = 1.00;
      text.gridx   = 0;
      text.gridy   = 0;
      textFieldLayout.setConstraints(groupNameLabel, text);
      textPanel.add(groupNameLabel);
      text.gridx   = 0;
      text.gridy   = 1;
      // The larger weighty gives the text field row most of the panel's spare height.
      text.weighty = 30.00;
      textFieldLayout.setConstraints(groupNameText, text);
      textPanel.add(groupNameText);
  }


    public void startThread()
    {
        // Call this at most once, because Thread.start throws IllegalThreadStateException on a
        // second call.
        runner.start();
    }

    // Process Cancel
    public void stopCreateDialog()
    {
        // The flag is set before terminate, so isItCancelled already reads true once the dialog is
        // gone.
        setCancel();
        terminate();
    }

    private void stopThread()
    {
        terminateThread = true;
    }

    // Remove frame on close or cancel.
    public void terminate()
    {
        // Clears the list and disposes the window. The runner thread is told to stop only in the
        // non-modal case.
        listModel.removeAllElements();
        if (modalType == false)
           stopThread();
        // Close window
        dispose();
    }

    // Wait for the thread to finish
    public void waitForThread()
    {
        try
        {
            // Blocks until run returns, which is after stopThread and the end of the current
            // sleep. An interrupt ends the wait early and nothing reports it.
            runner.join();
        }
        catch(InterruptedException ie) { }
    }
}
