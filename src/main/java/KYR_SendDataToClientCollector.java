/*
 * Opens one TCP socket to a manager client or collector and runs a line-based request and reply
 * exchange over it, reporting each step to the control panel's progress list as a message key
 * followed by %-separated arguments for the given table index. connect must succeed first because
 * it is what creates clientSoc, which send, sendBinaryData and closeConnection all use. send
 * writes one text line and reads one reply line, turning the reply's prefix into a status code,
 * while sendBinaryData writes raw bytes and reads no reply. nullifyObjects only clears references.
 */
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.zip.ZipInputStream;

class KYR_SendDataToClientCollector
{
 	static public String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_SendDataToClientCollector.java,v 1.3 2004/12/18 02:30:02 devuser Exp $";
 	static public String MAINT = "@(#) 132399";

	/**
	 * The value 32 selects manager-client labels and the KYRSC002 lock message, and any other
	 * value selects collector ones; readType 36 makes send read its reply from the first zip entry
	 * instead of plain text.
	 */
	private int		    entryType;
	private int		    readType;
	private int		    tableIndex;

	private String		hostName;
	private String		portNumber;
	private String		entryComponent;
	private String		entryResponse;
	private String		messageType;
	private String		dataType;
	private String		hIPAddress;
	private String		default_Language;

	private Socket clientSoc;
	private KYR_ControlPanel controlPanel;
	private KYR_RemoteControl_Frame centralControlFrame;


	/**
	 *	Constructor
	 *  Start by creating KYR_SendDataToClientCollector object.
	 *
	 *  @param    cFrame         Central Control Frame
	 *  @param    entryHost		 Host
	 *  @param    entryIP        IP Address
	 *  @param    entryPort      Port
	 *  @param    entryMessage   Resource key of the entry component
	 *  @param    sT             Read type (36 - zipped response)
	 *  @param    pT             Entry type (32 - manager client, otherwise collector)
	 *  @param    index          table index
	 */

	public KYR_SendDataToClientCollector(KYR_RemoteControl_Frame cFrame, String entryHost,
				String entryIP, String entryPort,  String entryMessage, int sT,
				int pT, int index)
	{
		centralControlFrame = cFrame;
		controlPanel = centralControlFrame.getControlPanelObj();
		default_Language = centralControlFrame.getDefaultLanguage();

		entryComponent = KYR_Resource.getString(entryMessage, default_Language);

		hostName = entryHost;
		hIPAddress = entryIP;
		portNumber = entryPort;
		readType = sT;
		entryType = pT;
		tableIndex = index;

		// messageType and dataType are fixed here once and are then used by every progress message
		// this object writes.
		if (entryType == 32)
		{
			messageType = KYR_Resource.getString("KYRSC_MANAGERCLIENT",
				default_Language);
			dataType = "KYRSC002";
		}
		else
		{
			messageType = KYR_Resource.getString("KYRSC_COLLECTOR",
				default_Language);
			dataType = "KYRSC003";
		}

	}
	/**
	 *	Closes connection to server.
	 *
	 *  @param    Nothing
	 *  @return   Nothing
	 */

	public void closeConnection()
	{
		try
		{
			clientSoc.close();

			controlPanel.addToProgressList(tableIndex,
				"KYRSC008" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + entryComponent);

		}
		catch (IOException ioE)
		{
			controlPanel.addToProgressList(tableIndex,
				"KYRSC009" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + ioE.getMessage());
		}
	}

	/**
	 *	Connects to the server, falling back to the IP address
	 *	when the host name is unknown.
	 *
	 *  @param    Nothing
	 *  @return   0 = Connection OK -40 = socket error -100 = unknown host
	 */

	public int connect()
	{
		// The host name is tried first, and only an unknown host (-100) causes a retry with the IP
		// address; a socket error (-40) is returned at once. If the name is unknown and the IP
		// then refuses the connection, the result is -40.
		int rCode = connectToHost(hostName);

		if ( rCode == -100)
		{
			rCode =  connectToHost(hIPAddress);
		}

		return(rCode);
	}

	/**
	 *	Connects to the host machine.
	 *
	 *  @param    hName    HostName
	 *  @return   0 = Connection OK -40 = socket error -100 = unknown host
	 */

	private int connectToHost(String hName)
	{
		 int retCode = 0;

		try
		{
			// Progress messages always show hostName, even when hName is the IP address used as
			// the fallback.
			controlPanel.addToProgressList(tableIndex,
				"KYRSC014" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + entryComponent);

			// A port string that is not numeric makes Integer.valueOf throw NumberFormatException,
			// which none of the catches below handle, so it reaches the caller.
			clientSoc = new Socket(hName, Integer.valueOf(portNumber).intValue());

			controlPanel.addToProgressList(tableIndex,
				"KYRSC004" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + entryComponent);
		}
		catch (SocketException socE)
		{
			controlPanel.addToProgressList(tableIndex,
				"KYRSC005" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + socE.getMessage());

			retCode = -40;
		}
		catch (UnknownHostException uhE)
		{
			controlPanel.addToProgressList(tableIndex,
				"KYRSC006" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + uhE.getMessage());

			retCode = -100;
		}
		catch (IOException ioE)
		{
			controlPanel.addToProgressList(tableIndex,
				"KYRSC007" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + ioE.getMessage());

			retCode = -40;
		}

		return (retCode);

	}

	/**
	 *	Retrieve the response received from the collector.
	 *
	 *  @param    Nothing
	 *  @return   Server response
	 */

	public String getResponse()
	{
		return(entryResponse);
	}


	/**
	 *	Nullify Objects
	 *
	 *  @param    Nothing
	 *  @return   Nothing
	 */

	public void nullifyObjects()
	{
		hostName = null;
		portNumber = null;
		entryComponent = null;
		entryResponse = null;
	 	messageType = null;
		dataType = null;
		hIPAddress = null;
		default_Language = null;
		clientSoc = null;
		controlPanel = null;
		centralControlFrame = null;
	}

	/**
	 *	Sends/Receives a message to the server
	 *
	 *  @param    fName         Command to be sent
	 *  @return   isSent (-10 (FAILURE), -20 (Client Timeout), -30 (No Settings), 35 (Locked),
	 *            38 (Re-Send), 42 (Completed))
	 */

	public int send(String fName)
	{
		int isSent = -10;
		BufferedReader bR = null;
		PrintWriter Out = null;
		ZipInputStream zipInputStream = null;
		String procName = null;

		try
		{

			if (centralControlFrame.isTraceOn() == true)
			{
				centralControlFrame.putLog("Client/Collector Command--> " + fName);
			}

			// procName records the stage reached, so the generic handler reports KYRSC011 for
			// failures while writing the command and KYRSC015 once the reply stream has been set
			// up.
			procName = "KYRSC011";
			Out = new PrintWriter(clientSoc.getOutputStream());

			Out.println(fName);
			Out.flush();


			// The 90-second timeout guards only the single reply read; when it expires it raises
			// an InterruptedIOException, which is mapped to -20 and closes the socket.
			clientSoc.setSoTimeout( 90000);

			if (readType == 36)
			{
				zipInputStream =
					new ZipInputStream(clientSoc.getInputStream());

				// The zip entry header is consumed here so that the reader below starts at that
				// entry's data.
				zipInputStream.getNextEntry();

				bR = new BufferedReader(new InputStreamReader(zipInputStream));
			}
			else
			{
				bR = new BufferedReader(new InputStreamReader(
					clientSoc.getInputStream()));
			}

			procName = "KYRSC015";
			controlPanel.addToProgressList(tableIndex, "KYRSC016" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber );

			entryResponse = bR.readLine();

			// Zero means no timeout, so later writes and reads on the same socket are not limited
			// by the reply timeout.
			clientSoc.setSoTimeout(0);

			if (entryResponse == null)
			{
				controlPanel.addToProgressList(tableIndex, "KYRSC019" +
					"%" + messageType +
					"%" + hostName +
					"%" + portNumber );
				isSent = -10;
			}
			else
			{
				if (centralControlFrame.isTraceOn() == true)
				{
					centralControlFrame.putLog("Client/Collector entryResponse--> " + entryResponse);
				}

				// For a reply like "#LOCK^ws12", the first token "#LOCK" is discarded and "ws12"
				// is reported. A bare "#LOCK" with no caret throws NoSuchElementException, which
				// the generic handler turns into -10 under KYRSC015.
				if (entryResponse.startsWith("#LOCK") == true)
				{

					StringTokenizer sT = new StringTokenizer(entryResponse,
							"^");

					String tkn = sT.nextToken();

					tkn = sT.nextToken();

					controlPanel.addToProgressList(tableIndex,
					dataType + "%" + hostName +
					"%" + portNumber +
					"%" + tkn );

					isSent =  35;
				}
				else
					if (entryResponse.startsWith("#OK") == true)
					{
						isSent = 42;
					}
					else
						if (entryResponse.startsWith("#NOSETTINGS") == true)
						{
							controlPanel.addToProgressList(tableIndex,
								"KYRSC001" +
								"%" + entryComponent +
								"%" + messageType  +
								"%" + hostName +
								"%" + portNumber );

							isSent = -30;

						}
						else
							if (entryResponse.startsWith("#RESEND") == true)
							{
								controlPanel.addToProgressList(tableIndex,
									"KYRSC001" +
									"%" + entryComponent );

								isSent = 38;
							}
							else
							{
								controlPanel.addToProgressList(tableIndex,
									"KYRSC018" +
									"%" + entryComponent +
									"%" + messageType  +
									"%" + hostName +
									"%" + portNumber );

								isSent = -10;
							}
			}
		}
		catch (InterruptedIOException E)
		{
			controlPanel.addToProgressList(tableIndex,
				"KYRSC010" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + E.getMessage());
			isSent = -20;

			closeConnection();
		}
		catch (Exception E)
		{
			controlPanel.addToProgressList(tableIndex,
				procName +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + E.getMessage());

			isSent = -10;
		}

		return(isSent);
	}
	/**
	 *	Sends binary data to the server
	 *
	 *  @param    fBytes  byte array
	 *  @param    fLength	length of array
	 *  @return   isSent (-10 (FAILURE), 42 OK
	 */

	public int sendBinaryData(byte[] fBytes,int fLength)
	{
		// Exactly fLength bytes are written from the start of the array. No reply is read, so 42
		// only means the bytes were flushed to the socket, not that the receiver accepted them.
		int isSent = -10;
		DataOutputStream dataOutS = null;

		try
		{
			// A new wrapper is made on each call and is not closed, because closing it would also
			// close the socket's output stream and, with it, the socket.
			dataOutS = new DataOutputStream(clientSoc.getOutputStream());

			dataOutS.write(fBytes,0,fLength);
			dataOutS.flush();
			isSent = 42;
			controlPanel.addToProgressList(tableIndex,
				"KYRSC012" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber);


		}
		catch (Exception E)
		{
			controlPanel.addToProgressList(tableIndex,
	  			"KYRSC013" +
				"%" + messageType +
				"%" + hostName +
				"%" + portNumber +
				"%" + E.getMessage());

			isSent = -10;
		}
		return(isSent);
	}

}
