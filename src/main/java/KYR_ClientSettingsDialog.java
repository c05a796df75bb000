/*
 * Builds and runs a settings dialog for one client profile, chosen by a type code and a host/port
 * or group name, and writes the edited values back to a .set properties file. The constructor
 * loads the file into a KYR_ETESettings object. It builds the general, e-mail, TCP/IP and
 * exception-averaging pages, adds connection-pack pages created by reflection from the file's
 * conn_pack list, and shows them all as folders of a KYR_Index. Pressing OK checks values across
 * pages, copies every page's fields into that one settings object and saves it, either to the
 * loaded file or, for type 21, to a newly named group profile. An optional idle thread lets a
 * caller start it and join on it, so the caller can wait until OK, Cancel or the close box ends
 * the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Acts as the listener for its own three buttons and window events, and as the Runnable for the
 * optional wait thread.
 */
public class KYR_ClientSettingsDialog extends JDialog 
implements Runnable, ActionListener, WindowListener
{
	public static String ID =
		"@(#) $Header: /aimcvs/root/kyr/KYR_ClientSettingsDialog.java,v 1.3 2004/12/18 02:30:02 jdoe Exp $";
	public static String MAINT = "@(#) 132399";
	////////////////////////////////////////////////////////////////////////
	//Instance Variables
	private boolean			Cancelled;
	/**
	 * When false, no runner thread is created, and startThread and waitForThread do nothing.
	 */
	private boolean			UsingThread;
	/**
	 * True when the type code is unknown or the .set file is missing; in that case no window is
	 * built and the thread methods are skipped.
	 */
	private boolean	  		Discontinued;
	/**
	 * Volatile because the event thread sets it through stopThread while the runner thread polls
	 * it in run.
	 */
	private volatile boolean	  		terminateThread;
	/**
	 * True for the group types 21 and 30; it only selects which cancel message (KYRCD003 or
	 * KYRCD004) is logged.
	 */
	private boolean			Grouping;
	/**
	 * Chooses the logMessage target: true sends messages to the plain progress list, false to the
	 * row given by tableIndex.
	 */
	private boolean			messageLogToTable;
	private int				tableIndex;
	/**
	 * Type code: 21 and 30 open group profiles, 29 opens a per-client profile, and any other value
	 * stops setup.
	 */
	private int				Setting_Type;
	/**
	 * Path of the profile being edited, built in setScreen; processGroupSetting replaces it with
	 * the path it saved to.
	 */
	private String 			setupFile;
	private String 			filterFile;
	private String	  		HostPort;
	private String 			default_Language;
	private Thread	  		runner;
	private Button	 		ok;
	private Button	 		Cancel;
	private Button	 		HelpSend;
	private Label	  		HomeLabel;
	private Label	  		Spacer;
	private Label	  		Spacer1;
	private Label	  		Spacer2;
	private Container		container;
	/**
	 * Holds the connection-pack pages, index-aligned with connPackInfo: setScreen appends to both
	 * together, and the OK handler reads element i of each as a pair.
	 */
	private Vector			connPackPages;
	private Vector			connPackInfo;
	protected KYR_Index		index;
	////////////////////////////////////////////////////////////////////////
	//Local References to Objects
	KYR_RemoteControl_Frame centralControlFrame;
	KYR_ControlPanel		controlPanel;
	KYR_ClientSocketSettings	Socks;
	KYR_ClientGeneralSettings	GEsettings;
	KYR_ClientMailSettings		Msettings;
	KYR_ClientExceptionSettings	ExceptionSet;
	KYR_EmbSettings				EmbSettings;
	KYR_ETESettings				settings;
	KYR_ConnPack				connPack;
	/**
	 * Holds the most recently constructed dialog; it is set before setScreen runs, so code running
	 * during page construction can already reach it through getClientSettingsDialogObj.
	 */
	static KYR_ClientSettingsDialog obj;
	////////////////////////////////////////////////////////////////////////
	//Class Requirements
	static	Class	parametersClass;
	
	/**
	 * Used when progress messages go to a specific table row; tableIndex picks the row used by
	 * logMessage.
	 */
	public KYR_ClientSettingsDialog(KYR_ControlPanel cPanel, String HostPort,
									int Setting_Type, int tableIndex, 
 									boolean UsingThread, boolean modal)
	{
		// With modal true, the setVisible call at the end of setScreen blocks, so this constructor
		// returns only after the dialog has been hidden or disposed.
		super(cPanel, modal);
		controlPanel	= cPanel;
		centralControlFrame = controlPanel.getRemoteControlFrameObj();
		this.HostPort		= HostPort;
		this.Setting_Type	= Setting_Type;
		this.UsingThread	= UsingThread;
		this.messageLogToTable = false;
		this.tableIndex		= tableIndex;
		connPackPages 		= new Vector(0);
		connPackInfo 		= new Vector(0);
		obj = this;
		settings = new KYR_ETESettings(centralControlFrame);
		connPack = new KYR_ConnPack(centralControlFrame, settings);
		setScreen();
	}

	/**
	 * Variant without a table row; every progress message goes to the plain progress list.
	 */
	public KYR_ClientSettingsDialog(KYR_ControlPanel cPanel, String HostPort,
									int Setting_Type, boolean UsingThread, 
									boolean modal)
	{
		super(cPanel, modal);
		controlPanel	= cPanel;
		centralControlFrame = controlPanel.getRemoteControlFrameObj();
		this.HostPort		= HostPort;
		this.Setting_Type	= Setting_Type;
		this.UsingThread	= UsingThread;
		this.messageLogToTable = true;
		connPackPages 		= new Vector(0);
		connPackInfo 		= new Vector(0);
		obj = this;
		settings = new KYR_ETESettings(centralControlFrame);
		connPack = new KYR_ConnPack(centralControlFrame, settings);
		setScreen();
	}

	////////////////////////////////////////////////////////////////////////
	//Handles the OK, Cancel and Help buttons.
	////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent evt)
	{
		// Stays true only if every check and the save succeed; when it is false, the dialog stays
		// open so the user can correct the input.
		boolean	Finished = true;
		String 	Action;
		KYR_IntervalWarning intervalWarning = null;
		KYR_Help help = null;
		int		AverageInterval;
		int		SendInterval;
		int		helpMaxCols;
		int		halfHour = 1800000;
		int		oneHour = 3600000;
		int		heartbeat;
		String	Selected;
		Checkbox Selection;
		
		try
		{
			// The buttons are built with localized labels and AWT uses a Button's label as its
			// action command by default, so the command is matched against the same resource
			// strings.
			Action = evt.getActionCommand();
			helpMaxCols	= 32;
			if (Action.equals(KYR_Resource.getString("KYR_HELP",
				default_Language)))
			{
				// The folder shown at the moment picks the help topic; connection-pack folders
				// match no branch, so Help does nothing for them.
				Selected=index.getSelected().getCaption().trim();
				if (Selected.equalsIgnoreCase(KYR_Resource.getString("KYRCD_GENERAL",
					default_Language)))
				{
					help = new KYR_Help(centralControlFrame, "kegcgenp", helpMaxCols);
					try
					{
						help.start();
					}
					finally
					{
						help = null;
					}
				}
				else if (Selected.equalsIgnoreCase(KYR_Resource.getString("KYRCD_E_MAIL",
					default_Language)))
				{
					help = new KYR_Help(centralControlFrame, "kegcemlp", helpMaxCols);
					try
					{
						help.start();
					}
					finally
					{
						help = null;
					}
				}
				else if (Selected.equalsIgnoreCase(KYR_Resource.getString("KYRCD_TCP_IP",
					default_Language)))
				{
					help =	new KYR_Help(centralControlFrame, "kegctcpp", helpMaxCols);
					try
					{
						help.start();
					}
					finally
					{
						help = null;
					}
				}
				else if (Selected.equalsIgnoreCase(KYR_Resource.getString("KYRCD_EXCEPTION_AVERAGE",
					default_Language)))
				{
					help = new KYR_Help(centralControlFrame, "kegcavgp", helpMaxCols);
					try
					{
						help.start();
					}
					finally
					{
						help = null;
					}
				}
			}
			else if (Action.equals(KYR_Resource.getString("KYR_CANCEL",
										default_Language)))
			{
				if (Grouping)
				{			
					// Cancel discards the edits: nothing is saved, and the message carries the
					// host/port or group name.
					logMessage(new StringBuffer("KYRCD003%").append(HostPort).toString());
				}
				else
				{
					logMessage(new StringBuffer("KYRCD004%").append(HostPort).toString());
				}
				Cancelled = true;
				// Setting terminateThread lets run return, which releases a caller blocked in
				// waitForThread.
				if (UsingThread)
					stopThread();
				dispose();	
			}
			else if (Action.equals(KYR_Resource.getString("KYR_OK",
										default_Language)))
			{
				try
				{
					// Text that is empty or not numeric becomes 0, and 0 always fails the interval
					// check below.
					AverageInterval = Integer.parseInt(ExceptionSet.Average.getText());
				}
				catch (Exception e)
				{
					AverageInterval = 0;
				}
				try
				{
					// Converts the send-time choice to minutes (see getAverageTime); an exception
					// here also yields 0.
					SendInterval = getAverageTime(GEsettings.SendTime.getSelectedItem());
				}
				catch (Exception e)
				{
					SendInterval = 0;
				}
				// The mail fields are required only when sending by mail or by TCP and mail; any
				// single empty field blocks the save.
				if ((Msettings.ServerName.getText().length() == 0 ||
					Msettings.port.getText().length() == 0 ||
					Msettings.MailAccount.getText().length() == 0 ||
					Msettings.MailFrom.getText().length() == 0 ||
					Msettings.MailRetry.getText().length() == 0 ||
					Msettings.MailTimeout.getText().length() == 0 ||
					Msettings.MailSize.getText().length() == 0 ||
					Msettings.dataServer.getText().length() == 0) &&
					(GEsettings.ViaTcpMail.getState() ||
							GEsettings.ViaMail.getState()))
				{
					String formMessage = KYR_Resource.getString("KYRCD_FILLEMAIL", default_Language);
					String formTitle = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
					JOptionPane.showMessageDialog(getContentPane(), formMessage, 
										 formTitle, JOptionPane.ERROR_MESSAGE);
					Finished = false;
				}
				else if (Socks.ServerList.getItemCount() == 0 &&
						(GEsettings.ViaTcpMail.getState() ||
								GEsettings.ViaSocket.getState()))
				{
					String formMessage  = KYR_Resource.getString("KYRCD_SERVER", default_Language);
					String formTitle	= KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
					JOptionPane.showMessageDialog(getContentPane(), formMessage, 
									 formTitle, JOptionPane.ERROR_MESSAGE);
					Finished = false;
				}
				else if ((AverageInterval > SendInterval || AverageInterval == 0 ||
						SendInterval % AverageInterval != 0) &&
						!((SendInterval == -1) && (AverageInterval <= 1440)))
				{
					Finished = false;
					try
					{
						// Shows the warning; Finished is already false, so the dialog stays open.
						intervalWarning = new KYR_IntervalWarning(controlPanel);
					}
					finally
					{
						if (intervalWarning != null)
						{
							intervalWarning.nullifyObjects();
						}
					}
				}
				else
				{
					// From here on, each page's values are copied into the shared settings object
					// under fixed keys before one save writes them all.
					settings.put("NickName",		 
						GEsettings.UserName.getText());
					settings.put("LogPurgeSize",	 
						GEsettings.LogPurgeSize.getText());
					if (GEsettings.LogPurge.getState())
					{
						settings.put("LogPurge",		 
							"Yes");
					}
					else
					{
						settings.put("LogPurge", 
							"No");
					}
					settings.put("Time", 
						GEsettings.SendTime.getSelectedItem());
					settings.put("DetailSendTime", 
						GEsettings.DetailSendTime.getSelectedItem());

					// Maps the heartbeat choice to milliseconds: half hour is 1800000, one hour is
					// 3600000, never is 0, and any other choice keeps 900000 (15 minutes).
					Selected =  GEsettings.HeartbeatSendTime.getSelectedItem();
					settings.put("HeartbeatSendTime", Selected );
					heartbeat = 900000;
					if (Selected.equals(KYR_Resource.getString("KYRCG_ONCE_PER_HALF_HOUR",
																default_Language)))
					{
						heartbeat = halfHour;
					}
					else if (Selected.equals(KYR_Resource.getString("KYRCG_ONCE_PER_HOUR",
																default_Language)))
					{
						heartbeat = oneHour;
					}
					else if (Selected.equals(KYR_Resource.getString("KYRCG_NEVER",
																default_Language)))
					{
						heartbeat = 0;
					}

					// The send-first group decides the two delivery flags; TCP and mail sets both
					// to Yes. If no box is selected, neither key is written, so the values loaded
					// from the file remain.
					Selection = GEsettings.SendFirst.getSelectedCheckbox();
					if (GEsettings.SendException.getState())
					{	
						settings.put("SendException", 
								"Yes");
					}
					else
					{
						settings.put("SendException", 
								"No");
					}
					if (Selection == GEsettings.ViaMail)
					{
						settings.put("ViaMail", "Yes");
						settings.put("ViaSocket", "No");
					}
					else if (Selection == GEsettings.ViaSocket)
					{
						settings.put("ViaMail", "No");
						settings.put("ViaSocket", "Yes");
					}
					else if (Selection == GEsettings.ViaTcpMail)
					{
						settings.put("ViaMail", "Yes");
						settings.put("ViaSocket", "Yes");
					}
					if (GEsettings.LogMsg.getState())
						settings.put("Logging", "Yes");
					else
						settings.put("Logging", "No");
					if (GEsettings.ResetLogFile.getState())
						settings.put("ResetLogFile", "Yes");
					else
						settings.put("ResetLogFile", "No");
					// Blanks ten server slots first so that entries removed from the list do not
					// survive from the loaded file.
					for (int i = 0; i < 10; i++)
					{
						settings.put("ServerAddress" + i, "");
						settings.put("ServerPort" + i, "");
					}
					String S = null;
					StringTokenizer st = null;
					// Each list item is split on ':' and its first token is stored as the port and
					// its second as the address. Example: "5000:hostA" gives ServerPort0=5000 and
					// ServerAddress0=hostA. An item without ':' throws NoSuchElementException,
					// which the outer catch logs as KYRCD007, and the dialog stays open.
					for (int i = 0; i < Socks.ServerList.getItemCount(); i++)
					{
						S = new String(Socks.ServerList.getItem(i));
						st = new StringTokenizer(S,":");
						settings.put("ServerPort" + i, st.nextToken());
						settings.put("ServerAddress" + i, st.nextToken());
					}
					settings.put("AcceptRequestPort", Socks.Aport.getText());
					
					// Save new ClientSettings flag for client movable
					if (Socks.moveServer.getState())
						settings.put("MoveServer", "Yes");
					else
						settings.put("MoveServer", "No");
					
					String params = null;
					KYR_Settings s = null;
					KYR_Info info = null;
					// For each connection pack, the page saves into its KYR_Info; then every
					// property is copied under the pack title as a prefix, and the key names are
					// joined with '^' (keys a and b give "a^b^") under title + "kegp_parms".
					if (connPackPages.size() > 0)
					{
						params = new String("");
						StringBuffer sbParms = new StringBuffer(64);
						for (int i=0; i < connPackPages.size(); i++)
						{
							try
							{
								info = (KYR_Info)connPackInfo.elementAt(i);
								s = (KYR_Settings)connPackPages.elementAt(i);
								sbParms.setLength(0);
								s.save();
								for (Enumeration e = info.propertyNames(); 
												e.hasMoreElements();)
								{
									String key = (String)e.nextElement();
									settings.put(info.getTitle()+key, 
													 info.getProperty(key,""));
									sbParms.append(key).append("^");
								}
								settings.put(info.getTitle()+"kegp_parms", sbParms.toString());
							}
							catch (KYR_ConnectionPackAbortException cpae)
							{
								centralControlFrame.putTrackTrace(cpae);
							}
							catch (Exception e)
							{
								centralControlFrame.putText("Exception: " + e.toString());
								centralControlFrame.putText(e.getMessage());
								centralControlFrame.putTrackTrace(e);
							}
						}
					}
					settings.put("MailServerAddress",Msettings.ServerName.getText());
					settings.put("MailPort",Msettings.port.getText());
					settings.put("MailAccount",Msettings.MailAccount.getText());
					settings.put("MailFrom",Msettings.MailFrom.getText());
					settings.put("MailRetry",Msettings.MailRetry.getText());
					settings.put("MailTimeout",Msettings.MailTimeout.getText());
					settings.put("MailSize",Msettings.MailSize.getText());
					settings.put("MailDataServer",Msettings.dataServer.getText());
					if (Msettings.encrypt.getState())
						settings.put("MailEncryptedData", "Yes");		 
					else
						settings.put("MailEncryptedData", "No");
					settings.put("AverageInterval", ExceptionSet.Average.getText());
					settings.put("FilterInterval", ExceptionSet.Interval.getText());

					// Type 21 saves under a group name chosen by the user instead of overwriting
					// setupFile.
					if (Setting_Type == 21)
					{
						Finished = processGroupSetting();
					}
					else
					{
						// On success KYRCD006 is logged and Finished stays true. On failure the
						// dialog is closed here and Finished is set false, so the filter-list save
						// below is skipped.
						if (settings.save(setupFile, "Properties of Example Manager Client"))
							logMessage(new StringBuffer("KYRCD006%").append(HostPort).toString());
						else
						{
							Finished = false;
							if (UsingThread)
								stopThread();
							dispose();
						}
					}
				}
				
				// The exception filter list is rebuilt from the page's list (items trimmed) and
				// saved only after the profile itself was saved.
				if (Finished)
				{
					ExceptionSet.lf.Clear();
					for (int i = 0; i < ExceptionSet.ExceptionList.getItemCount(); i++)
					{
						ExceptionSet.lf.addToFilterList(ExceptionSet.ExceptionList.getItem(i).trim());
					}
					ExceptionSet.lf.Save();
					if (UsingThread)
						stopThread();
					dispose();
				}
			}
		}
		catch (Exception e)
		{
			// Any unexpected failure is logged with its stack trace and the dialog stays open.
			centralControlFrame.putText("KYRCD007%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
		finally
		{
			// Releases the warning dialog's references even when an exception left the handler
			// early.
			if (intervalWarning != null)
			{
				intervalWarning.nullifyObjects();
				intervalWarning = null;
			}
		}
	}
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * lookup can sit inside the array initializer in setScreen.
	 */
	static Class classForName(String className) {
	    try {
		return Class.forName(className);
		}
	    catch(ClassNotFoundException x) {
		throw new NoClassDefFoundError(x.getMessage());
		}
	    }

	/**
	 * Returns the send interval in minutes for a localized choice: 60, 30, 15, 5 or 1. The choices
	 * never, at startup, on exit and once per connection give -1, and any other text gives 1440
	 * (24 * 60), a daily interval.
	 */
	private int getAverageTime(String Time)
	{
		int value;
		if (Time.equals(KYR_Resource.getString("KYRCD_ONCE_PER_HOUR", default_Language)))
		{
			value = 60;
		}
		else if (Time.equals(KYR_Resource.getString("KYRCD_ONCE_PER_HALF_HOUR", default_Language)))
		{
			value = 30;
		}
		else if (Time.equals(KYR_Resource.getString("KYRCD_ONCE_PER_15MINUTE", default_Language)))
		{
			value = 15;
		}
		else if (Time.equals(KYR_Resource.getString("KYRCD_ONCE_PER_5MINUTE", default_Language)))
		{
			value = 5;
		}
		else if (Time.equals(KYR_Resource.getString("KYRCD_ONCE_PER_MINUTE", default_Language)))
		{
			value = 1;
		}
	    else if (Time.equals(KYR_Resource.getString("KYRCD_NEVER", default_Language)))
		{
			value = -1;
		}
	    else if (Time.equals(KYR_Resource.getString("KYRCD_SEND_AT_STARTUP", default_Language)))
		{
			value = -1;
		}
	    else if (Time.equals(KYR_Resource.getString("KYRCD_SEND_ON_EXIT", default_Language)))
		{
			value = -1;
		}
	    else if (Time.equals(KYR_Resource.getString("KYRCD_ONCE_PER_CONNECTION", default_Language)))
		{
			value = -1;
		}
		else
		{
			value = 24 * 60;
		}
		
		
		return value;
	}
	/**
	 * Returns the dialog from the latest constructor call, or null if none has been built.
	 */
	public static KYR_ClientSettingsDialog getClientSettingsDialogObj()
	{
		return obj;
	}
	/**
	 * Relative directory holding client group profiles, "groupprofiles" followed by the separator
	 * and "client"; it matches the path built in processGroupSetting.
	 */
	public String getGroupDirectory()
	{
		StringBuffer path = new StringBuffer();
		path.append("groupprofiles")
			.append(File.separator)
			.append("client");
		return path.toString();
	}
	public boolean isitCancelled()
	{
		return Cancelled;
	}
	/**
	 * Prefixes such as "KYRCD006%" followed by a value are passed unchanged to the control panel.
	 */
	private void logMessage(String message)
	{
		if (messageLogToTable)
		{
			controlPanel.addToProgressList(message);
		}
		else
		{
			controlPanel.addToProgressList(tableIndex, message);
		}
	}
	/**
	 * Each page is first asked to release its own references, then every field is cleared. Call
	 * this only after the dialog is gone: any handler that runs afterwards would hit null fields.
	 */
	public void nullifyObjects()
	{
		if (Socks != null)
			Socks.nullifyObjects();
		if (GEsettings != null)
			GEsettings.nullifyObjects();
		if (Msettings != null)
			Msettings.nullifyObjects();
		if (ExceptionSet != null)
			ExceptionSet.nullifyObjects();
		if (EmbSettings != null)
			EmbSettings.nullifyObjects();
		if (connPackInfo != null)
			connPack.nullifyObjects();
		if(settings != null)
			settings.nullifyObjects();
		index 			= null;
		ok				= null;
		Cancel 			= null;
		HelpSend 		= null;
		HomeLabel 		= null;
		Spacer 			= null;
		Spacer1 		= null;
		Spacer2 		= null;
		setupFile = null;
		filterFile		= null;
		HostPort		= null;
		default_Language = null;
		runner			= null;
		centralControlFrame = null;
		controlPanel = null;
		Socks 			= null;
		GEsettings 		= null;
		Msettings 		= null;
		ExceptionSet 	= null;
		EmbSettings		= null;
		settings		= null;
		container		= null;
		connPackPages	= null;
		connPackInfo	= null;
		connPack		= null;
	}
	/**
	 * Prompts for a group name and saves the settings as that name plus ".set" in the client group
	 * directory; it returns false on cancel, an empty name, a refused overwrite or a failed save.
	 */
	private boolean processGroupSetting()
	{
		boolean Finished = true;
		String PurgedName = null;
		KYR_PromptDialog MsgDialog = null;
		try
		{
			StringBuffer path = new StringBuffer();
			path.append("groupprofiles")
				.append(File.separator)
				.append("client");
			String directoryName = path.toString();
			File groupFile = new File(directoryName);
			// mkdir creates only the last directory level; list then supplies the existing profile
			// names to the prompt.
			if (!groupFile.exists())
			{
				groupFile.mkdir();
			}
			String groups[] = groupFile.list();
			//prompt for the group name
			MsgDialog  = new KYR_PromptDialog(controlPanel, groups, 32, true);
			MsgDialog.setVisible(true);
			if (!(MsgDialog.isItCancelled()))
			{
				String chosenName = MsgDialog.getGroupName();
				if (chosenName != null)
				{
					// An empty name gives ".set", which the startsWith test rejects. Example:
					// "east" becomes "east.set".
					PurgedName = chosenName + ".set";
					if (!(PurgedName.startsWith(".set")))
					{
						path = new StringBuffer();
						path.append("groupprofiles")
							.append(File.separator)
							.append("client")
							.append(File.separator)
							.append(PurgedName);

						File groupName = new File(path.toString());
						if (groupName.exists())
						{
							String formMessage = 
								KYR_Resource.getString("KYR_FILE", default_Language) +
								PurgedName + KYR_Resource.getString("KYR_ALREADYEXIST", default_Language); 

							String formTitle	 = 
								KYR_Resource.getString("KYR_CENTRALCONTROLGROUP", default_Language);

							// Choosing Yes (0) deletes the existing file so that the save below
							// replaces it; choosing No keeps the dialog open.
							if (JOptionPane.showConfirmDialog(this.getContentPane(),formMessage,
									formTitle, JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE, null)==0)
							{
								File drop = new File(path.toString());
								drop.delete();
							}
							else
							{
								Finished = false;
							}
						}
					}
					else
					{
						Finished = false;
					}
				}
				else
				{
					Finished = false;
				}
	
				if (Finished)
				{
					
					// Points setupFile at the new group profile before saving, so later saves from
					// this dialog go to the same file.
					setupFile = "groupprofiles"+File.separator+"client"+File.separator+
						PurgedName;
					if (settings.save(setupFile, 
							"Properties of Example Manager Client"))
					{
						logMessage(new StringBuffer("KYRCD005%").append(chosenName).toString());
						
						// Renames the exception filter to the group name so that the filter list
						// saved by the OK handler belongs to this profile.
						ExceptionSet.lf.ReplaceFilterName(chosenName);
					}	
					else
					{
						Finished = false;
						String formMessage  = KYR_Resource.getString("KYR_SETTINGSIOERROR", default_Language);
						String formTitle	= KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);

						JOptionPane.showMessageDialog(this.getContentPane(), formMessage, 
														 formTitle, JOptionPane.ERROR_MESSAGE);
					}
				}

			}	
			else
			{
				Finished = false;
			}
		}
		finally
		{
			// Releases the prompt dialog on every path, including exceptions.
			if (MsgDialog != null)
			{
				MsgDialog.nullifyObjects();
				MsgDialog = null;
			}
		}
		return Finished;
	}   
//  ////////////////////////////////////////////////////////////////
//  //Canonical Threading Interface
//  ////////////////////////////////////////////////////////////////
	public void run()
	{
		// Idle loop whose only job is to stay alive until stopThread sets the flag; a caller joins
		// it through waitForThread, and the flag is checked about once a second.
		while ((!terminateThread))	
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (Exception e){}
		}
	}
	/**
	 * Works out the profile path from the type code, loads it, and builds the whole window. If the
	 * code is unknown or the file is missing, it logs the reason, marks the dialog discontinued
	 * and shows nothing.
	 */
	private void setScreen()
	{
		container = getContentPane();
		default_Language = centralControlFrame.getDefaultLanguage();
		Cancelled			= false;	
		Discontinued 		= false;
		terminateThread 	= false;
		ok 					= new Button(KYR_Resource.getString("KYR_OK", default_Language));
		Cancel 				= new Button(KYR_Resource.getString("KYR_CANCEL", default_Language));
		HelpSend	 		= new Button(KYR_Resource.getString("KYR_HELP", default_Language));
		Spacer 				= new Label(" ");
		Spacer1 			= new Label(" ");
		Spacer2 			= new Label(" ");
		Socks 				= null;
		GEsettings 			= null;
		Msettings 			= null;
		ExceptionSet 		= null;
		EmbSettings 		= null;	
		if (Setting_Type == 21)
		{
			// Type 21 reads groupprofiles/<name>.set, type 30 reads
			// groupprofiles/client/<name>.set, and type 29 reads profiles/client/<name>.set.
			setupFile = "groupprofiles"+File.separator+HostPort+".set";
			Grouping = true;
		}
		else if (Setting_Type == 30)
		{
			setupFile = "groupprofiles"+File.separator+"client"+File.separator+HostPort+".set";
			Grouping = true;
		}
		else if (Setting_Type == 29)
		{
			setupFile = "profiles"+File.separator+"client"+File.separator+HostPort+".set";
			Grouping = false;
		}
		else
		{
			//Invalid Option
			logMessage("KYRCD002");
			Discontinued = true;
		}

		if (!Discontinued)
		{
			if (new File(setupFile).exists())
			{
				// Places a 620x510 window against the right edge at the top of the screen.
				setBounds(Toolkit.getDefaultToolkit().getScreenSize().width - 620,0,620,510);
				setBackground(Color.lightGray);
	
				setTitle(new StringBuffer(String.valueOf(KYR_Resource.getString("KYRCD_CLIENT_HEADING",
						default_Language))).append(HostPort).toString());
				BorderLayout b1=new BorderLayout(5,5);
				container.setLayout(b1);
				setFont(new Font("Serif", Font.PLAIN, 12));
				try
				{
					// If loading fails or the local host name cannot be resolved, the error is
					// logged and the label shows no host name; the pages are still built from
					// whatever settings were loaded.
					settings.load(setupFile);
					InetAddress me = InetAddress.getLocalHost();
					HomeLabel  = new Label(new StringBuffer(String.valueOf(KYR_Resource.getString("KYRCD_LOCAL_ADDRESS",
						default_Language))).append(me.getHostName()).toString());
	
				}
				catch (Exception e)
				{
					logMessage(new StringBuffer("KYRCD007%").append(e.getMessage()).toString());
					HomeLabel  = new Label(KYR_Resource.getString("KYRCD_LOCAL_ADDRESS",
						default_Language));
				}
				Socks 		= new KYR_ClientSocketSettings(settings, centralControlFrame, this);
				Msettings 	= new KYR_ClientMailSettings(settings, default_Language);
				GEsettings	= new KYR_ClientGeneralSettings(this, default_Language);
				EmbSettings	= new KYR_EmbSettings(settings, default_Language);
				ExceptionSet= new KYR_ClientExceptionSettings(settings, 
																 centralControlFrame, 
																 HostPort, 
																 Setting_Type);
				Font captionF = new Font("Serif", Font.BOLD, 14);
				HomeLabel.setFont(captionF);
				container.add(HomeLabel,BorderLayout.NORTH);
				container.add(Spacer,BorderLayout.EAST);
				container.add(Spacer1,BorderLayout.WEST);
	
				index=new KYR_Index(new Point(0,0),new Dimension(0,0), 
									new Font("Serif", Font.PLAIN, 13),
									new Font("Serif", Font.BOLD, 14),
									Color.black, Color.lightGray, 
				KYR_Resource.getString("KYRCD_GENERAL", default_Language), GEsettings);
				index.addFolder(KYR_Resource.getString("KYRCD_E_MAIL", default_Language), Msettings);
				index.addFolder(KYR_Resource.getString("KYRCD_TCP_IP", default_Language),Socks);
				index.addFolder(KYR_Resource.getString("KYRCD_EXCEPTION_AVERAGE",
													default_Language), ExceptionSet);
				//=========================================
				//Add the Pages for the Connection Packs into the main index...
				//=========================================
				String packList = new String(settings.getProperty("conn_pack", "!NONE!"));
				KYR_Info info = null;
				if (!packList.equals("!NONE!"))
				{
					int packCount = 0;
					StringTokenizer st;
					Class packClass	= null;
					Constructor co;
					st = new StringTokenizer(settings.getProperty("conn_pack",""), "^");
					while (st.hasMoreTokens())
					{
						String pack = new String(st.nextToken());
						// Each pack can name its page class under <pack>settings_class, falling
						// back to KYR_DefaultSettings.
						String className = settings.getProperty(pack+"settings_class"
															,"KYR_DefaultSettings");
						try
						{
							info = new KYR_Info(pack,
													   settings,
													   centralControlFrame);
							try
							{
								packClass 	= Class.forName(className);
							}
							catch (ClassNotFoundException e)
							{
								centralControlFrame.putText("KYRCD008%"+className+"%"+e.toString());
								centralControlFrame.putText("KYRCD009%"+info.getTitle());
								// Any failure (unknown class, no constructor taking
								// KYR_Parameters, failed instantiation, aborted pack) logs the
								// pack and skips it, so it appears in neither vector nor the
								// index.
								continue;
							}
						}
						catch (KYR_ConnectionPackAbortException cpae)
						{
							centralControlFrame.putTrackTrace(cpae);
							continue;
						}
						Class[] p_args = {parametersClass != null ? parametersClass : (parametersClass = classForName("KYR_Parameters"))};
						try
						{
							co	= packClass.getConstructor(p_args);
						}
						catch (Exception e)
						{
							centralControlFrame.putText("KYRCD010%"+className+"%"+e.toString());
							centralControlFrame.putText("KYRCD011%"+info.getTitle());
							continue;
						}
						Object[] o_args = {info.getParameters()};

						KYR_Settings newPage;
						try
						{
							newPage = (KYR_Settings)co.newInstance(o_args);
						}
						catch (Exception e)
						{
							centralControlFrame.putText("KYRCD012%"+className+e.toString());
							centralControlFrame.putText("KYRCD013%"+info.getTitle());
							continue;
						}
						// Both vectors are appended together to keep the pairing by index that the
						// OK handler relies on.
						connPackInfo.addElement(info);
						connPackPages.addElement(newPage);
						index.addFolder(info.getTitle(), newPage);
						packCount++;
					}
				}
				container.add(index, BorderLayout.CENTER);
	
				Label headingLabel = new Label("");
				Label spacer2 = new Label("");
				Label spacer4 = new Label("");
				Label spacer5 = new Label("");
				Label spacer6 = new Label("");
				Label spacer7 = new Label("");
				Label browse = new Label("");
				
				container.add(Spacer2,BorderLayout.SOUTH);
				// Two rows of five cells: the first row holds a spacer, OK, Cancel, Help and a
				// blank, and the second row is empty labels.
				GridLayout g = new GridLayout(2,5,10,0);
				Panel buttonPanel=new Panel();
				buttonPanel.setLayout(g);
				buttonPanel.add(spacer2);
				buttonPanel.add(ok);
				buttonPanel.add(Cancel);
				buttonPanel.add(HelpSend);
				buttonPanel.add(browse);
				buttonPanel.add(headingLabel);
				buttonPanel.add(spacer4);
				buttonPanel.add(spacer5);
				buttonPanel.add(spacer6);
				buttonPanel.add(spacer7);
				container.add(buttonPanel, BorderLayout.SOUTH);
				HelpSend.addActionListener(this);
				ok.addActionListener(this);
				Cancel.addActionListener(this);
				this.addWindowListener( this );
				// For a modal dialog this call blocks until the dialog is closed.
				setVisible(true);
				if (UsingThread)
				{
					// When modal, the thread is created only after the dialog has already closed;
					// if it closed through OK, Cancel or the close box with UsingThread set,
					// terminateThread is already true and run returns at once.
					runner = new Thread(this);
				}
			}
			else
			{
				// A missing profile file leaves runner null; Discontinued keeps startThread and
				// waitForThread away from it.
				logMessage(new StringBuffer("KYRCD001%").append(setupFile).toString());
				Discontinued = true;
			}
		}
	}
	/**
	 * Call only after construction; the runner exists only when setup succeeded and UsingThread is
	 * true.
	 */
	public void startThread()
	{
		if ((!Discontinued) && (UsingThread))
		{
			runner.start();
		}
	}
	/**
	 * Lets owning code close the dialog as a cancel; unlike the Cancel button, it logs nothing and
	 * stops the thread flag whatever UsingThread is.
	 */
	public void stopClientSettings()
	{
		Cancelled = true;
		dispose();
		stopThread();
	}

	private void stopThread()
	{
		terminateThread = true;
	}

	/**
	 * Blocks until run sees terminateThread, that is, until OK succeeds or the dialog is cancelled
	 * or closed; an interrupt ends the wait silently.
	 */
	public void waitForThread()
	{
		try
		{
			if ((!Discontinued) && (UsingThread))
			{
				runner.join();
			}
		}
		catch (InterruptedException e)
		{}
	}
	////////////////////////////////////////////////////////////////////////
	// Window Listener Implementation
	////////////////////////////////////////////////////////////////////////
	public void windowActivated( WindowEvent evt ){}

	public void windowClosed( WindowEvent evt ){}

	/**
	 * The close box is handled exactly like Cancel: nothing is saved, the cancel message is logged
	 * and the wait thread is released.
	 */
	public void windowClosing( WindowEvent evt )
	{
		Cancelled = true;
		if (Grouping)
			logMessage(new StringBuffer("KYRCD003%").append(HostPort).toString());
		else
			logMessage(new StringBuffer("KYRCD004%").append(HostPort).toString());

		if (UsingThread)
			stopThread();
		dispose();
	}

	public void windowDeactivated( WindowEvent evt ){}
		
	public void windowDeiconified( WindowEvent evt ){}

	public void windowIconified( WindowEvent evt ){}
		
	public void windowOpened( WindowEvent evt ){}
}
