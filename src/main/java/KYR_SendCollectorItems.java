import java.io.File;
import java.io.FileInputStream;

/**
 *		This class handles sending behavior, iea and
 *		tn3270 data to the Central Collector System
 */

class KYR_SendCollectorItems
{
	static public String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_SendCollectorItems.java,v 1.3 2004/12/18 02:30:01 devuser Exp $";
	static public String MAINT = "@(#) 132399";

	private int			pType;
	private int			tableIndex;
	private String		entryKey;
	private String		collectorHostName;
	private String		collectorIPAddress;
	private String		collectorPortNumber;
	private String		entryMessage;
	private String		default_Language;
	private String		directoryName;
	private String		suffixFileName;
	private String		sCommand;
	private String		entryType;

	private Object[]	entryNames;			//List of all entries selected
											//to be sent to the Collector
	private KYR_ControlPanel				controlPanel;
	private KYR_RemoteControl_Frame			centralControlFrame;
	private KYR_CentralControlSettings		centralControlSettings;
	private KYR_SendDataToClientCollector	sendCollectorData;


	/**
	 *		Constructor.
	 *		Instantiates KYR_SendCollectorItems Object.
	 *
	 *		@param		cFrame		Central Control Frame
	 * 		@param		entryHost	Central Control Host
	 * 		@param		entryIP		Central Control IP Address
	 * 		@param		entryPort	Central Control Port
	 *		@param		eMessage	Message to be sent
	 *		@param		eNames		List of entries to be sent to the Collector
	 *		@param		eKey		Host to be updated in the Control Frame
	 *		@param		pType		Process Type (34 - behavior, 43 - iea, otherwise tn3270)
     *		@param		index		table index
	 */

	public KYR_SendCollectorItems(KYR_RemoteControl_Frame cFrame, String entryHost,
				String entryIP, String entryPort,  String eMessage, Object[] eNames, String eKey, int pType,
				int index)
	{
		centralControlFrame = cFrame;
		default_Language = centralControlFrame.getDefaultLanguage();
		centralControlSettings = centralControlFrame.getSettingsObject();
		controlPanel = centralControlFrame.getControlPanelObj();
		collectorHostName = entryHost;
		collectorIPAddress = entryIP;
		collectorPortNumber = entryPort;
		entryNames = eNames;
		entryMessage = eMessage;
		entryKey = eKey;
		this.pType = pType;
		sendCollectorData = null;
		tableIndex = index;

		// Any pType other than 34 or 43 falls through to tn3270, so the directory, file suffix,
		// start command and label always get set.
		if (this.pType == 34)
		{
			directoryName = "behavior";
			suffixFileName = ".dat";
			sCommand = "KEE_BEHV_NEW";
			entryType   = "KYR_BEHAVIOR";

		}
			else if (this.pType == 43)
			{
				directoryName = "iea";
				suffixFileName = ".iea";
				sCommand = "KEE_IEA_NEW";
				entryType   = "KYR_IEA";
			}
			else
			{
				directoryName = "tn3270";
				suffixFileName = ".rul";
				sCommand = "KEE_TN3270_NEW";
				entryType   = "KYR_TN3270";
			}

		entryType = KYR_Resource.getString(entryType, default_Language);

		// This replaces the host name using the IP address, so it must run after
		// collectorIPAddress is assigned.
		collectorHostName = centralControlFrame.getFirstLevelHost(collectorHostName,
						collectorIPAddress);
	}

	/**
	 *		Sets Objects to null
	 *
	 *		@param		Nothing is passed
	 *		@return					Nothing is returned
	 */

	public void nullifyObjects()
	{
		if (sendCollectorData != null)
		{
			sendCollectorData.nullifyObjects();
		}
		collectorHostName = null;
		collectorIPAddress = null;
		collectorPortNumber = null;
		entryMessage = null;
		default_Language = null;
		entryNames = null;
		centralControlFrame = null;
		controlPanel = null;
		sendCollectorData = null;
		directoryName = null;
		suffixFileName = null;
		sCommand = null;
		centralControlSettings = null;
		entryKey = null;
		entryType = null;
	}

	/**
	 *		Sends files to Collector
	 *
	 *		@param		Nothing is passed
	 *		@return		"42" (All files sent OK) -10 (No Files) -20 (Client timeout)
	 */

	private int process()
	{
		// This stays -10 when no listed file exists, because only existing files change retCode.
		int retCode = -10;
		long fLength = 0;

		try
		{
			for (int i=0; i < entryNames.length; i++)
			{

				String filename = directoryName + File.separator +
					(String)entryNames[i] +  suffixFileName;
				File oFile = new File(filename);

				if (oFile.exists())
				{
					fLength = oFile.length();

					filename = (String)entryNames[i] +  suffixFileName;

					String sCommand = filename + "^"
						 + String.valueOf(fLength);


					// Each file is announced with a "name^length" line, and must be answered with
					// 42 before its raw bytes are written on the same socket. For example, entry
					// "abc" with pType 34 sends "abc.dat^1024".
					retCode = sendCollectorData.send(sCommand);

					// The first non-42 reply stops the loop, and later entries are not sent.
					if (retCode != 42)
					{
						break;
					}
					else
					{
						controlPanel.addToProgressList(tableIndex,
							"KYRSB008" +
							"%" + entryType +
							"%" + collectorHostName +
							"%" + collectorPortNumber);
					}

					controlPanel.addToProgressList(tableIndex,
						"KYRSB003" +
						"%" + entryType +
						"%" + filename +
						"%" + collectorHostName +
						"%" + collectorPortNumber);



					retCode = sendFile(filename, fLength);

					if (retCode != 42)
					{
						break;
					}

				}
				else
				{
					controlPanel.addToProgressList(tableIndex,
						"KYRSB001" +
						"%" + entryType +
						"%" + filename);
				}

			}

		}
		catch (Exception E)
		{
			controlPanel.addToProgressList(tableIndex,
				"KYRSB006" +
				"%" + entryType);
		}

		return (retCode);

	}

	/**
	 *		Sends files to Collector
	 *
	 *		@param		Nothing is passed
	 *		@return		"42" (All files sent OK) -10 (Error, no entries or no directory) -20 (Client timeout)
	 *					-40/-100 (Connection failure)
	 */

	public int send()
	{
		int retCode = -10;

		// Read type 37 is not 36, so the reply is read as plain text. Entry type 33 is not 32, so
		// collector wording is used.
		sendCollectorData =
			new KYR_SendDataToClientCollector(centralControlFrame,
			 	collectorHostName, collectorIPAddress,
			 	collectorPortNumber, entryMessage,37,
				33,tableIndex);

		if ((retCode = sendCollectorData.connect()) == 0)
		{
			if (entryNames.length > 0)
			{
				File oFile = new File(directoryName);

				if (oFile.exists())
				{
					String srPort = centralControlSettings.getAcceptRequestPortSettings();

					// The start command carries this side's accept-request port, e.g.
					// "KEE_BEHV_NEW^" plus that port.
					String reqCommand = sCommand + "^" + srPort;

					retCode = sendCollectorData.send(reqCommand);

					// Only 42 moves on to sending files. The status is set false only on a -20
					// timeout.
					if (retCode == 42)
					{
						controlPanel.addToProgressList(tableIndex,
							"KYRSB007" +
							"%" + entryType +
							"%" + collectorHostName +
							"%" + collectorPortNumber);

						controlPanel.updateStatus(entryKey,
							33, true);

						retCode = process();
					}
					else
					if (retCode == -20)
					{
						controlPanel.updateStatus(entryKey,
							33, false);
					}
					else
					{
						controlPanel.updateStatus(entryKey,
							33, true);
					}

					// All files go over this one connection, which is closed only after the whole
					// batch.
					sendCollectorData.closeConnection();
				}
				else
				{
					retCode = -10;
    				controlPanel.addToProgressList(tableIndex,
    					"KYRSB002" +
						"%" + entryType );
				}
			}
			else
			{
				retCode = -10;
    			controlPanel.addToProgressList(tableIndex,
    				"KYRZC001");
			}
		}
		else
		{
			controlPanel.updateStatus(entryKey,
				33, false);
		}

		return(retCode);
	}


	/**
	 *		Sends an individual file
	 *
	 *		@param	filename   Name of file to be sent
	 *		@param	fLength    Length of file
	 *		@return	"42" (All data sent OK) -10 (Error)
	 */

	private int sendFile(String filename, long fLength)
	{
		int retCode = -10;

		try
		{
			// filename holds only the bare name and suffix, so the directory prefix is added again
			// here.
			String fName = directoryName + File.separator + filename;
			FileInputStream fIS = new FileInputStream(fName);

			// The whole file is held in one array sized from the length already announced in the
			// header.
			byte[] fBytes = new byte[(int) fLength];

			try
			{
				fIS.read (fBytes, 0, (int) fLength);
			}
			finally
			{
				fIS.close();
			}

			int sCode =	sendCollectorData.sendBinaryData(fBytes, (int)fLength);

			if (sCode	== 42)
			{
				controlPanel.addToProgressList(tableIndex,
					"KYRSB004" +
					"%" + entryType +
					"%" + filename +
					"%" + collectorHostName +
					"%" + collectorPortNumber);
			}

			retCode = sCode;
		}
		catch (Exception E)
		{
			// Any exception here, including a missing file, gives -10.
			retCode = -10;

			controlPanel.addToProgressList(tableIndex,
				"KYRSB005" +
				"%" + entryType +
				"%" + collectorHostName +
				"%" + collectorPortNumber +
				"%" + E.getMessage());
		}

		return(retCode);

	}

}
