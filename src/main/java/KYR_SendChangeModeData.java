//*************************************************************************************
//CLASS NAME: KYR_SendChangeModeData
//
//FUNCTION:  Send changemode packet to a client or collector
//
//*************************************************************************************

class KYR_SendChangeModeData
{
    //Members Declaration
    public static String ID =    "@(#) $Header: /aimcvs/root/kyr/KYR_SendChangeModeData.java,v 1.3 2004/12/18 02:30:00 jdoe Exp $";
    public static String MAINT = "@(#) 1-64MD4,132399";
    private int entryType;
    private int tableIndex;
    /**
     * Target state sent to collectors only; the value "#NULL#" means no state change, and then the
     * current state is read back from the remote list after a successful send.
     */
    private String entryState;
    private String entryKey;
    /**
     * Mode option such as "-debug"; when it is none of the four known options, setModeData
     * overwrites it with the entry's current mode from the remote list, so the later updateMode
     * calls keep the old mode.
     */
    private String changeModeCommand;
    private String entryMode;
    private String hostName;
    private String protNumber;
    /**
     * Packet text built in steps: a type-specific prefix in sendChangeModeData, then the mode word
     * from setModeData, then for type 33 the state.
     */
    private String entryCommand;
    /**
     * Localized mode name used in progress messages, or "#NULL#" when no mode change was
     * requested.
     */
    private String changeMode;
    private String entryComponent;
    private String hIPAddress;
    /**
     * Progress message prefix: KYRSM003 for clients, KYRSM002 for every other type.
     */
    private String messageType;
    private String default_Language;
    private String modeSuccessfulMsg;
    private String modeUnsuccessfulMsg;
    private String stateSuccessfulMsg;
    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControlList remoteList;
    private KYR_CentralControlSettings centralControlSettings;

    /**
    *Constructor: Initialize the members
     *@param  centralControlFrame KYRRT central control frame instance
     *@param  changeModeCommand string representation of the changemode command
     *@param  entryState string representation of the state of the entry
     *@param  hostName string representation of the entry hostname
     *@param  hIPAddress string representation of the entry IP address
     *@param  protNumber string representation of the entry port number
     *@param  entryKey unique identifier of the pair
     *@param entryType integer representation of the entry type (client or collector)
     *@param  tableIndex entry index in the table field
     *@see   KYR_RemoteControl_Frame
     */
    public KYR_SendChangeModeData(KYR_RemoteControl_Frame centralControlFrame, String changeModeCommand,String entryState, String hostName, String hIPAddress, String protNumber, String entryKey, int entryType, int tableIndex)
    {
        this.centralControlFrame = centralControlFrame;
        // The language must be read before the three message lookups below, which depend on it.
        default_Language = this.centralControlFrame.getDefaultLanguage();
        centralControlSettings = this.centralControlFrame.getSettingsObject();
        this.changeModeCommand = changeModeCommand;
        entryComponent = "KYRSM_CHANGEMODE";
        this.hostName = hostName;
        this.protNumber = protNumber;
        this.entryKey = entryKey;
        this.entryType = entryType;
        this.hIPAddress = hIPAddress;
        this.entryState = entryState;
        modeSuccessfulMsg = KYR_Resource.getString("KYRSM_MODECHANGEDSUCCESSFULLY",default_Language);
        modeUnsuccessfulMsg = KYR_Resource.getString("KYRSM_MODECHANGEDUNSUCCESSFULLY",default_Language);
        stateSuccessfulMsg = KYR_Resource.getString("KYRSM_STATECHANGEDSUCCESSFULLY",default_Language);
        controlPanel = this.centralControlFrame.getControlPanelObj();
        // The host name given by the caller is replaced with the one the frame returns for this
        // name and IP pair; that result is what sendModeChange connects to and shows in progress
        // messages.
        this.hostName = this.centralControlFrame.getFirstLevelHost(this.hostName,this.hIPAddress);
        // Type 32 is a client; every other type gets the collector list and collector message
        // prefix.
        if(this.entryType == 32)
        {
                messageType = "KYRSM003";
                remoteList = this.centralControlFrame.getRemoteControlClientList();
        }
        else
        {
                messageType = "KYRSM002";
                remoteList = this.centralControlFrame.getRemoteControlCollectorList();
        }
        this.tableIndex = tableIndex;
     }

    //*********************************************************************************
    //NULLIFYOBJECTS    - makes all the member variables of the class null for garbage collection
    //                    purpose
    //INPUT PARAMETER   - none
    //RETURN PARAMETER  - none
    //*********************************************************************************
    public void nullifyObjects()
    {
        changeModeCommand = null;
        entryMode = null;
        hostName = null;
        protNumber = null;
        entryCommand = null;
        changeMode = null;
        entryComponent = null;
        hIPAddress = null;
        messageType = null;
        default_Language = null;
        centralControlFrame = null;
        controlPanel = null;
        entryState = null;
        entryKey = null;
        centralControlSettings = null;
        remoteList = null;
    }


        //***********************************************************************************
        //SENDCHANGEMODEDATA        - Send changemode packet to the client or collector
        //INPUT PARAMETER       - none
        //RETURN PARAMETER      - integer representation of the error code
        //***********************************************************************************
        public int sendChangeModeData()
        {
                int errCode = -1;
                String portNumber = centralControlSettings.getAcceptRequestPortSettings();
                // Example: with accept-request port 5000 and "-debug", a client gets
                // "MODE:RMT:5000:DEBUG", while a type 33 entry with state S gets
                // "KEE_MODE^5000^DEBUG^S".
                if(entryType == 32)
                        entryCommand = new StringBuffer("MODE:RMT:").append(portNumber).append(":").toString();
                else
                        entryCommand = new StringBuffer("KEE_MODE^").append(portNumber).append("^").toString();

                // When setModeData returns false (a client with no recognised mode) nothing is
                // sent and -1 is returned.
                if(setModeData())
                {
                        // Only type 33 carries the state field, appended after the mode word, so
                        // setModeData must run first.
                        if(entryType == 33)
                                entryCommand = new StringBuffer(entryCommand).append("^").append(entryState).toString();

                        errCode = sendModeChange();
                }

                return errCode;

        }

        //***********************************************************************************
        //SENDMODECHANGE        - Send changemode packet to the client or collector
        //INPUT PARAMETER       - none
        //RETURN PARAMETER      - integer representation of the error code
        //***********************************************************************************
        private int sendModeChange()
        {
                int errCode = -1;
                KYR_SendDataToClientCollector clientCollectorData = null;
                try
                {
			// Connects using the first-level host name set in the constructor together with the
			// entry's own IP address and port.
			clientCollectorData = new KYR_SendDataToClientCollector(centralControlFrame,hostName,hIPAddress,protNumber,entryComponent,37,entryType,tableIndex);
			errCode = clientCollectorData.connect();

			// connect returns 0 on success; any other value skips the send and goes to the failure
			// branch below.
			if(errCode == 0 )
			{
				errCode = clientCollectorData.send(entryCommand);

				clientCollectorData.closeConnection();

				// 42 is the send result this code treats as success; anything else is reported as
				// a failed mode change.
				if(errCode == 42)
				{
					// Progress messages use the form type%host%port%message%value; when no mode
					// was requested nothing is reported and changeMode is refreshed from the
					// remote list instead.
					if(!changeMode.equals("#NULL#"))
						controlPanel.addToProgressList(tableIndex,new StringBuffer(messageType).append("%").append(hostName).append("%").append(protNumber).append("%").append(modeSuccessfulMsg).append("%").append(changeMode).toString());
					else
						changeMode = remoteList.getMode(entryKey);

					if(entryType == 33)
					{
						if(!entryState.equals("#NULL#"))
							controlPanel.addToProgressList(tableIndex,new StringBuffer(messageType).append("%").append(hostName).append("%").append(protNumber).append("%").append(stateSuccessfulMsg).append("%").append(entryState).toString());
						else
                        	entryState = remoteList.getState(entryKey);
					}

					// The panel gets changeModeCommand, which for an unrecognised option already
					// holds the mode read from the list, and the entry status is set true.
					if(entryType == 32)
					{
						controlPanel.updateMode(entryKey,32,changeModeCommand);
						controlPanel.updateStatus(entryKey,32,true);
					}
					else
					{
						controlPanel.updateMode(entryKey,33,changeModeCommand);
						controlPanel.updateState(entryKey,33,entryState);
						controlPanel.updateStatus(entryKey,33,true);
					}

				}
				else
				{
					controlPanel.addToProgressList(tableIndex,new StringBuffer(messageType).append("%").append(hostName).append("%").append(protNumber).append("%").append(modeUnsuccessfulMsg).append("%").append(changeMode).toString());

					// A send result of -20 sets the entry status false; any other failing result
					// sets it true.
					if(errCode == -20)
						setStatus(false);
					else
						setStatus(true);
				}
			}
			else
			{
				// Connection failed: the unsuccessful change is reported and the status is set
				// false.
				controlPanel.addToProgressList(tableIndex,new StringBuffer(messageType).append("%").append(hostName).append("%").append(protNumber).append("%").append(modeUnsuccessfulMsg).append("%").append(changeMode).toString());
                setStatus(false);
			}
                }
                finally
                {
                        // Runs whether the block ends normally or by exception, so the sender's
                        // references are always released.
                        if(clientCollectorData != null) clientCollectorData.nullifyObjects();
                }

                return errCode;
        }

        //***********************************************************************************
        //SETMODEDATA       - Set Mode data
        //INPUT PARAMETER   - none
        //RETURN PARAMETER  - false when a client has no mode to change to, otherwise true
        //***********************************************************************************
        private boolean setModeData()
        {
                // Each branch appends the protocol mode word to entryCommand and sets changeMode
                // to its localized name for progress messages.
                boolean sMode = true;
                 if(changeModeCommand.equals("-debug"))
                 {
                        entryCommand = new StringBuffer(entryCommand).append("DEBUG").toString();
                        changeMode = KYR_Resource.getString("KYR_CBOXDEBUG",default_Language);
                 }
                else if(changeModeCommand.equals("-normal"))
                {
                        entryCommand = new StringBuffer(entryCommand).append("NORMAL").toString();
                        changeMode = KYR_Resource.getString("KYR_CBOXNORMAL",default_Language);
                }
                else if(changeModeCommand.equals("-hidden"))
                {
                        entryCommand = new StringBuffer(entryCommand).append("HIDDEN").toString();
                        changeMode = KYR_Resource.getString("KYR_CBOXHIDDEN",default_Language);
                }
                else if(changeModeCommand.equals("-admin"))
                {
                        entryCommand = new StringBuffer(entryCommand).append("ADMIN").toString();
                        changeMode = KYR_Resource.getString("KYR_CBOXADMIN",default_Language);
                }
                else
                {
                        // Unknown option: the packet carries "#NULL#" for the mode, and
                        // changeModeCommand takes the current mode from the list so the panel
                        // keeps it.
                        entryCommand = new StringBuffer(entryCommand).append("#NULL#").toString();
                        changeModeCommand = remoteList.getMode(entryKey);
                        changeMode = "#NULL#";

                        // A client then has nothing to change, so KYRSM001 is reported and false
                        // stops the send; other types still proceed so a state change can be sent
                        // on its own.
                        if(entryType == 32)
                        {
                                controlPanel.addToProgressList(tableIndex,"KYRSM001");
                                sMode = false;
                        }
                }
                return sMode;
        }

        //*********************************************************************************
        //SETSTATUS         - Set the status of each process to the appropriate value
        //INPUT PARAMETER       - status: boolean value of the status (true/false)
        //RETURN PARAMETER      - none
        //*********************************************************************************
        private void setStatus(boolean status)
        {
                // Type 32 updates the client row; all other types are updated as type 33.
                if(entryType == 32)
                        controlPanel.updateStatus(entryKey,32,status);
                else
                        controlPanel.updateStatus(entryKey,33,status);


        }



}
