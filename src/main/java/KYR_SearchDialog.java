import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;

import javax.swing.JDialog;

//*************************************************************************************
//CLASS NAME: KYR_SearchDialog
//
//FUNCTION: Displays the search screen
//
//*************************************************************************************
class KYR_SearchDialog extends JDialog
{

    //Member Variables
    public static String ID =    "@(#) $Header: /aimcvs/root/kyr/KYR_SearchDialog.java,v 1.3 2004/12/18 02:30:07 jdoe Exp $";
    public static String MAINT = "@(#) 132399";
    private String titleMessage;
    private String entryLabel;
    private String default_Language;
    private Container container;
    private Label messageLabel;
    private Label pMsg;
    private Label tMsg;
    private Label processRecord;
    private Label totalRecord;
    private Dimension wndSize;
    private Toolkit kit;
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_SearchDialogWindowHandler winWindowHandler;

    //*********************************************************************************
    //CONSTRUCTOR           - Initialize the members
    //INPUT PARAMETER       - controlPanel: KYR_ControlPanel instance
    //                        entryLabel: entry keyword to process by searching the log files
    //                        titleMessage: window title
    //RETURN PARAMETER      - none
    //*********************************************************************************
    public KYR_SearchDialog(KYR_ControlPanel controlPanel,String entryLabel, String titleMessage)
    {
        // false makes the dialog modeless, so the owner stays usable while the search runs.
        super(controlPanel,false);
        this.controlPanel = controlPanel;
        // The frame is taken from the control panel here; the other constructor leaves
        // controlPanel null.
        centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
        default_Language = centralControlFrame.getDefaultLanguage();
        this.titleMessage = titleMessage;
        this.entryLabel = entryLabel;
        setScreen();
    }

    //*********************************************************************************
    //CONSTRUCTOR           - Initialize the members
    //INPUT PARAMETER       - centralControlFrame: KYR_RemoteControl instance
    //                        entryLabel: entry keyword to process by searching the log files
    //                        titleMessage: window title
    //RETURN PARAMETER      - none
    //*********************************************************************************
    public KYR_SearchDialog(KYR_RemoteControl_Frame centralControlFrame,String entryLabel, String titleMessage)
    {
        // The frame is the owner directly and controlPanel stays null, so nothing may rely on it
        // for dialogs built this way.
        super(centralControlFrame,false);
        this.centralControlFrame = centralControlFrame;
        default_Language = this.centralControlFrame.getDefaultLanguage();
        this.titleMessage = titleMessage;
        this.entryLabel = entryLabel;
        setScreen();
    }

    //*********************************************************************************
    //NULLIFYOBJECTS   - Garbage collection purposes. Nullifies all unused variables
    //INPUT PARAMETER  - none
    //RETURN PARAMETER - none
    //*********************************************************************************
    public void nullifyObjects()
    {
        // The handler is released while the reference to it is still held.
        if(winWindowHandler != null) winWindowHandler.nullifyObjects();
        winWindowHandler = null;
        titleMessage = null;
        entryLabel = null;
        default_Language = null;
        container = null;
        messageLabel = null;
        pMsg = null;
        tMsg = null;
        processRecord = null;
        totalRecord = null;
        wndSize = null;
        kit = null;
        controlPanel = null;
        centralControlFrame = null;
    }

    //*********************************************************************************
    //SETLISTENERS  - Set listeners. sets window event listeners
    //INPUT PARAMETER  - none
    //RETURN PARAMETER - none
    //*********************************************************************************
    private void setListeners()
    {
        addWindowListener(winWindowHandler);
    }

    //*********************************************************************************
    //SETPROCESSEDRECORD - Display the number of processed records
    //INPUT PARAMETER   - processed: number of processed records
    //RETURN PARAMETER  - none
    //*********************************************************************************
    public void setProcessedRecord(String processed)
    {
        // String.valueOf turns a missing resource (null) into the text "null" instead of throwing;
        // the count is appended with no separator, e.g. "Processed: " and "12" show "Processed:
        // 12".
        processRecord.setText(new StringBuffer(String.valueOf(KYR_Resource.getString("KYRSD_PROCESSEDRECORD",default_Language))).append(processed).toString());
    }

    //*********************************************************************************
    //SETSCREEN         - Setup the search screen window
    //INPUT PARAMETER   - none
    //RETURN PARAMETER  - none
    //*********************************************************************************
    private void setScreen()
    {
        kit = getToolkit();
        wndSize = kit.getScreenSize();
        // Pinned to the top-right corner at 350x100, e.g. x = 1920 - 350 = 1570 on a 1920-wide
        // screen.
        setBounds(wndSize.width-350,0,350,100);
        container = getContentPane();
        // Three rows, one column: entry label, total count, processed count, in the order they are
        // added.
        container.setLayout(new GridLayout(3,1));

        messageLabel = new Label(entryLabel,Label.CENTER);
        // The handler must exist before setListeners runs, since it registers this field.
        winWindowHandler = new KYR_SearchDialogWindowHandler(this);


        container.add(messageLabel);

        // Both counters start at "0" until setTotalRecord and setProcessedRecord update them.
        totalRecord = new Label(new StringBuffer(String.valueOf(KYR_Resource.getString("KYRSD_TOTALRECORDS",default_Language))).append("0").toString(),Label.CENTER);
        container.add(totalRecord);
        processRecord = new Label(new StringBuffer(String.valueOf(KYR_Resource.getString("KYRSD_PROCESSEDRECORD",default_Language))).append("0").toString(),Label.CENTER);
        container.add(processRecord);
        setTitle(titleMessage);
        setResizable(false);
        setListeners();

    }

    //*********************************************************************************
    //SETTOTALRECORD    - Display the total number of records to be searched
    //INPUT PARAMETER   - total: total number of records
    //RETURN PARAMETER  - none
    //*********************************************************************************
    public void setTotalRecord(String total)
    {
        // Must not be called after nullifyObjects, which clears the label.
        totalRecord.setText(new StringBuffer(String.valueOf(KYR_Resource.getString("KYRSD_TOTALRECORDS",default_Language))).append(total).toString());
    }


}
