/*
 * Loads a collector's saved settings from an encrypted profile file and sends them over the
 * network. It tries the collector directly first and, when that attempt returns -40, -10 or -20,
 * sends them to the client-side collector instead. Send is the entry point: getSettings flattens
 * the file into one ^-separated string held in the settings field, which both send methods embed
 * in a KEE_NEWSETTINGS message. Each outcome is reported through controlPanel progress messages
 * and status updates. After a 42 reply the per-host profile file is deleted, unless grouping is
 * on.
 */
import com.rallanix.etewatch.encryption.DecryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.StringTokenizer;

class KYR_CollectorSendSettings
{

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorSendSettings.java,v 1.4 2004/12/18 02:29:59 devuser Exp $"; 

	public static String MAINT = "@(#) 132395,132399";


	private boolean grouping;
	private int tableIndex;
	private String port;
	private String itemKey;
	private String default_Language;
	private String hostName;
	private String hIPAddress;
	private String inStr;
	private String remotePortNumber;
	private String settings;
	private String clientHost;
	private String clientIPAddress;
	private String clientPort;

	private KYR_RemoteControl_Frame centralControlFrame;
	private KYR_ControlPanel controlPanel;

	public KYR_CollectorSendSettings(int tableIndex,
									   String hostName,
									   String hIPAddress,
								 	   String port,
									   String clientHost,
									   String clientIPAddress,
									   String clientPort,
									   String remotePortNumber,
									   String itemKey,
									   KYR_RemoteControl_Frame centralControlFrame,
									   KYR_ControlPanel controlPanel,
									   boolean grouping
									)
	{

		// A null hostName fails at trim. The trimmed name is then replaced by getFirstLevelHost,
		// and that result is what file names and messages use.
		this.hostName = hostName.trim();
		this.centralControlFrame = centralControlFrame;
		this.port = port;
		this.hIPAddress = hIPAddress;
		this.remotePortNumber = remotePortNumber;
		this.itemKey = itemKey;
		this.controlPanel = controlPanel;
		this.grouping = grouping;
		this.clientHost = clientHost;
		this.clientIPAddress = clientIPAddress;
		this.clientPort = clientPort;

		this.default_Language = this.centralControlFrame.getDefaultLanguage();
		this.tableIndex = tableIndex;

		this.hostName = this.centralControlFrame.getFirstLevelHost(this.hostName,hIPAddress);
	}

	public int Send()
	{

		int result = 0;
		int retried = 0;
		boolean issueRequest = false;

		settings = getSettings();

		// An empty string, whether from a missing file, an empty body or a read error, skips all
		// network work, and Send returns -30.
		if(settings.length() > 0)
		{
			while(issueRequest == false)
			{
				// retried starts at 0 and only reaches 1 after the client returns 38, so each send
				// runs at most once. After a 38, the second pass reports KYRCN004 and Send returns
				// 38.
				if(retried < 1)
				{

					result = sendSettingsToCollector();

					if(result == -40 || result == -10 || result == -20)
					{
						result = sendSettingsToClient();

						if(result == 38)
						{
							++retried;
						}
						else
						{
							issueRequest = true;
						}
					}
					else
					{
						issueRequest = true;
					}
				} 
				else
				{
					controlPanel.addToProgressList(
						tableIndex,
						(new StringBuffer("KYRCN004%")
						.append(hostName)
						.append("%")
						.append(port)).toString());
				
					issueRequest = true;
				}
			}
		} else
		{
			result = -30;
		}

		return result;
	}

	private void deleteSettingsFile()
	{
		// This path must match the non-grouping path in getSettings, or the file that was sent
		// would stay behind; the boolean returned by delete is ignored.
		File sFile = new File(new StringBuffer("profiles")
									    .append(File.separator)
									    .append("collector")
									    .append(File.separator)
									    .append(centralControlFrame.makeSettingsFileName(hostName,port))
									    .append(".set").toString());

		sFile.delete();
	}


	private String getSettings()
	{

		DecryptStream in = null;
		String inStr = null;
		String result = new String();
		String fileName;

		// Group mode reads one file named by the group setting rather than by host and port, and
		// the send methods never delete it.
		if(grouping)
		{
			fileName = new StringBuffer("groupprofiles")
					   .append(File.separator)
					   .append("collector")
					   .append(File.separator)
					   .append(controlPanel.getGroupSettingName()).append(".set")
					   .toString();
		}
		else
		{

			fileName = new StringBuffer("profiles")
					   .append(File.separator)
					   .append("collector")
					   .append(File.separator)
					   .append(centralControlFrame.makeSettingsFileName(hostName,port))
					   .append(".set").toString();
		}

		File sFile = new File(fileName);

		if(sFile.exists())
		{


			try
			{

				in = new DecryptStream(fileName);
				// The first two lines are skipped, and each remaining line is appended followed by
				// ^, so the lines A=1 and B=2 give "A=1^B=2^".
				in.readLine();
				in.readLine();
				while ((inStr = in.readLine()) != null) {
					result = (new StringBuffer(String.valueOf(result)).append(inStr).append("^")).toString();
				}
			}
			catch (EOFException e)
			{
						
			} catch (Exception e)
			{
				// Any read failure other than EOFException reports KYRCN005 with the message and
				// discards the partial text, so Send returns -30. An EOFException instead keeps
				// the lines read so far.
				controlPanel.addToProgressList(
					tableIndex,
					(new StringBuffer("KYRCN005%")
					.append(hostName)
					.append("%")
					.append(this.port)
					.append("%")
					.append(e.getMessage())).toString());

				centralControlFrame.putTrackTrace(e);
				result = new String();

			}

			try
			{
				in.close();
			}
			catch (Exception exception1)
			{
				centralControlFrame.putTrackTrace(exception1);
			}


		} else
		{

			// A missing file is reported as KYRCN001 with its full path and leaves the result
			// empty.
			controlPanel.addToProgressList(
				tableIndex,
				(new StringBuffer("KYRCN001%")
				.append(fileName)).toString());
		}

		return result;
		
	}

	public void nullifyObjects()
	{
		port = null;
		default_Language = null;
		hostName = null;
		hIPAddress = null;
		inStr = null;
		remotePortNumber = null;
		settings = null;
		clientHost = null;
		clientIPAddress = null;
		clientPort = null;
		centralControlFrame = null;
		controlPanel = null;
		itemKey = null;
	}

	private int sendSettingsToClient()
	{
		int result = 0;

		KYR_SendDataToClientCollector colSend = null;

		try
		{
			// Unlike the direct message, this one puts the collector's host, IP address and port
			// before the settings, since it goes to clientHost rather than to the collector.
			String outStr =  (new StringBuffer("KEE_NEWSETTINGS")
						  .append("^")
						  .append(remotePortNumber)
						  .append("^")
						  .append(hostName)
						  .append("^")
						  .append(hIPAddress)
						  .append("^")
						  .append(port)
						  .append("^")
						  .append(settings)).toString();
	
			colSend = new KYR_SendDataToClientCollector(
				centralControlFrame,
				clientHost, 
				clientIPAddress, 
				clientPort,
				"KYRCN_COLLECTORSETTINGS",
				37,
				32,
				tableIndex
			);
	
			result = colSend.connect();
	
			if(result == 0)
			{
				result = colSend.send(outStr);
	
				colSend.closeConnection();
	
				// Only a 42 reply is reported and leads to deletion. Any other value, including a
				// connect failure, is returned unchanged for Send to test against 38.
				if(result == 42)
				{
					controlPanel.addToProgressList(
						tableIndex,
						(new StringBuffer("KYRCN003%")
						.append(hostName)
						.append("%")
						.append(port)
						.append("%")
						.append(clientHost)
						.append("%")
						.append(clientPort)).toString());
		
					if(!grouping)
					{
						deleteSettingsFile();
					}
				}
			}
		}
		finally
		{
			// The finally block releases the sender even when connect or send throws.
			if(colSend != null)
			{
				colSend.nullifyObjects();
			}
		}

		return result;
	}

	private int sendSettingsToCollector()
	{
		int result = 0;

		KYR_SendDataToClientCollector colSend = null;

		try
		{
			// With remotePortNumber 5000 and settings "A=1^", the message is
			// "KEE_NEWSETTINGS^5000^A=1^".
			String outStr =  (new StringBuffer("KEE_NEWSETTINGS")
						  .append("^")
						  .append(remotePortNumber)
						  .append("^")
						  .append(settings)).toString();

			colSend = new KYR_SendDataToClientCollector(
				centralControlFrame,
				hostName, 
				hIPAddress, 
				port,
				"KYRCN_COLLECTORSETTINGS",
				37,
				33,
				tableIndex
			);
	
			result = colSend.connect();
			if(result == 0)
			{
	
				result = colSend.send(outStr);
	
				colSend.closeConnection();
	
				if(result == 42)
				{
		
					String response = colSend.getResponse();
					StringTokenizer str = new StringTokenizer(response ,"^");
		
					// The reply's second ^-separated token is taken as the date. A reply with
					// fewer than two tokens makes nextToken throw NoSuchElementException, which
					// leaves the method before any status update.
					str.nextToken();
					String responseDate = str.nextToken();
		
					controlPanel.addToProgressList(
						tableIndex,
						(new StringBuffer("KYRCN002%")
						.append(hostName)
						.append("%")
						.append(port)).toString());
			
					controlPanel.updateDate(itemKey,33,responseDate);
			
					controlPanel.updateStatus(itemKey,33,true);

					if(!grouping)
					{
						deleteSettingsFile();
					}
				}
				else if(result == -20)
				{
					// A -20 from send marks the status false, while other non-42 send results mark
					// it true; a failed connect below also marks it false.
					controlPanel.updateStatus(itemKey, 33, false);
				}
				else
				{
					controlPanel.updateStatus(itemKey, 33, true);
				}
			}
			else
			{
				controlPanel.updateStatus(itemKey,33,false);
			}
		}
		finally
		{
			if(colSend != null)
			{
				colSend.nullifyObjects();
			}
		}

		return result;

	}
}
