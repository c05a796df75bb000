import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Objects of this class contain the information and settings specific to a
 * connection pack.
 * <p>
 * There are two ways to construct an info object: from a connection pack
 * information file, or from the client settings of the Remote Control, in
 * which case the global object of the pack is instantiated by reflection.
 * 
 */
class KYR_Info extends Properties
{

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Info.java,v 1.3 2004/12/18 02:30:03 devuser Exp $";

	public static String MAINT = "@(#) 1-5JVJ7,132399";

	/**
	 * Key used to retrieve from the package info object the title of the
	 * package and to set the title in the info object.
	 */
	public static String TITLE_KEY = "title";

	/**
	 * Key used to retrieve from the package info object the class that defines
	 * the global configuration parameters for the package and to set the name
	 * in the file object.
	 */
	public static String GLOBAL_CLASS_KEY = "global_class";

	/**
	 * Key used to retrieve from the package info object the agent class that
	 * resolves to the class that contains the methods for collecting, monitoring
	 * (and processing commands if applicable) on a managed node and to set the
	 * name in the info object.
	 */
	public static String AGENT_CLASS_KEY = "agent_class";

	/**
	 * Key used to retrieve from the package info object the class that defines
	 * the agent-specific settings for the package and to set the name in the
	 * info object.
	 */
	public static String SETTINGS_CLASS_KEY = "settings_class";

	/**
	 * Key used to retrieve from the package info object information indicating
	 * whether the system administrator has selected the IBM Tivoli Monitoring
	 * detailed records available from the ETE data stream as record type 1
	 * to be displayed in ITM and to set the setting.
	 */
	public static String DETAIL_KEY = "get_detail";

	/**
	 * Key used to retrieve from the package info object information indicating
	 * whether the system administrator has selected the IBM Tivoli Monitoring
	 * alert records available from the ETE data stream as record type 4 to be
	 * displayed in ITM and to set the setting.
	 */
	public static String ALERT_KEY = "get_alert";

	/**
	 * Key used to retrieve from the package info object information indicating
	 * whether the system administrator has selected the IBM Tivoli Monitoring
	 * summary records available from the ETE data stream as record types
	 * <code>2</code> or <code>3</code> to be displayed in ITM and to set
	 * the setting.
	 */
	public static String SUMMARY_KEY = "get_summary";

	/**
	 * Key used to retrieve from the package info object information indicating
	 * whether the system administrator has selected the IBM Tivoli Monitoring
	 * EBA records available from the ETE data stream as record types
	 * <code>5</code> or <code>6</code> to be displayed in ITM and to set
	 * the setting.
	 */
	public static String EBA_KEY = "get_eba";

	/**
	 * Key used to retrieve from the package info object information indicating
	 * whether the system administrator has selected the IBM Tivoli Monitoring
	 * route alias records available from the ETE data stream as record types
	 * <code>7</code> to be displayed in ITM and to set the setting.
	 */
	public static String ROMA_KEY = "get_roma";

	/**
	 * Key used to retrieve from the package info object information indicating
	 * whether a connection pack is disabled (<code>true</code>) or not (
	 * <code>false</code>&#046;) and to set the setting.
	 */
	public static String DISABLE_KEY = "disable";

	/** Reference to the control panel */
	private static KYR_ControlPanel Remote;

	/**
	 * Reference to the application frame where the application's status and
	 * error messages are displayed
	 */
	private static KYR_RemoteControl_Frame Frame;

	/** The local version of the resource corresponding to the Yes response */
	private static String YES;

	/** The local version of the resource corresponding to the No response */
	private static String NO;

	/**
	 * The local version of the resource corresponding to abort exception of the
	 * connection pack
	 */
	private static String MSG_EXCEPTION00;

	/**
	 * The local version of the resource corresponding to the debug log message
	 * indicating a package information file is being processed
	 */
	private static final String MSG_DEBUG00 = "Processing setting file";

	/**
	 * The local version of the resource corresponding to the debug log message
	 * indicating a package information file element is being processed
	 */
	private static final String MSG_DEBUG01 = "Processing setting element";

	/**
	 * Size to increment the queue size for monitored eTE record types when the
	 * queue is continuously exceeded
	 */
	private static final int QUEUE_SIZE_INCREMENT = 1024;

	/** Name of the connection pack information file */
	private File cpFile;

	/** Information file title */
	private String packageTitle;

	/** Name of the agent class */
	private String packageAgentClassName;

	/** Name of the global object class */
	private String packageGlobalClassName;

	/** Name of the settings object class */
	private String packageSettingsClassName;

	/** Size of the queue for monitoring ETE records */
	private int packageQueueSize = 1024;

	/** Global object for the CP */
	private KYR_Global cpGlobal = null;

	/** Settings object for the CP */
	private KYR_Settings cpSettings;

	/** Port of the package */
	private String packagePort;

	/**
	 * <code>true</code> if the CP has a global object, <code>false</code>
	 * if not.
	 */
	private boolean hasGlobal = false;

	/**
	 * <code>true</code> if the CP has a settings object, <code>false</code>
	 * if not.
	 */
	private boolean hasSettings = false;

	/** <code>true</code> if the CP has been disabled, <code>false</code> otherwise */
	private boolean getDisable = false;

	/**
	 * <code>true</code> if the CP has failed during initialization,
	 * <code>false</code> otherwise
	 */
	private boolean initFail = false;

	/**
	 * <code>true</code> if the CP should be removed, <code>false</code>
	 * otherwise
	 */
	private boolean removePack = false;

	/**
	 * Flag indicating whether the optional parameters and settings for the CP
	 * have been retrieved
	 */
	private boolean getOptParms = false;

	/** Information file state */
	private boolean infoOK = true;

	/** Parameters of the CP */
	private KYR_Parameters parameters;

	/** Used to specify record types whose storage has been requested */
	private boolean[] records = new boolean[8];

	/**
	 * Number of times an eTE record type queue has been exceeded
	 */
	private static int queueExceededCt = 0;

	/**
	 * Error count
	 */
	private static int errorCt = 0;

	// ///////////////////////////////////////////
	// Constructor Method(s) /
	// ///////////////////////////////////////////

	/**
	 * Initializes a new KYR_Info from a connection pack information file.
	 * 
	 * @param cpFile
	 *            the connection pack information file
	 */
	public KYR_Info(File cpFile, KYR_RemoteControl_Frame frame) throws KYR_ConnectionPackAbortException
	{
		super();
		FileInputStream fi;
		this.cpFile = cpFile;
		setFrame(frame);

		try
		{
			// This log call and the message calls below go through the frame just stored.
			debgLogMsg(KYR_Info.MSG_DEBUG00 + cpFile);

			fi = new FileInputStream(cpFile);
			// Every key in the file is stored, but only the keys checked below affect whether
			// construction succeeds.
			load(fi);

			Enumeration<?> elements = propertyNames();

			int fieldIndex = 0;

			// Indexes of the required keys
			fieldIndex = 0;
			// Each required key gets a slot in requiredKeyVector, and fieldIndex ends as their
			// count, 4 here. A new required key needs an index here and a matching branch in the
			// loop below.
			final int titleIndex = fieldIndex++;

			final int globalIndex = fieldIndex++;

			final int agentIndex = fieldIndex++;

			final int disableIndex = fieldIndex++;

			final boolean[] requiredKeyVector = new boolean[fieldIndex];

			int i;

			for (i = 0; i < requiredKeyVector.length; i++)
			{
				requiredKeyVector[i] = false;
			}

			// Indexes of the optional keys
			fieldIndex = 0;

			// Optional keys are recorded but never enforced. Absent record flags read as NO
			// through the getters, so those record types stay off.
			final int settingsIndex = fieldIndex++;

			final int detailIndex = fieldIndex++;

			final int alertIndex = fieldIndex++;

			final int summaryIndex = fieldIndex++;

			final int ebaIndex = fieldIndex++;

			final int romaIndex = fieldIndex++;

			final boolean[] optionalKeyVector = new boolean[fieldIndex];

			for (i = 0; i < optionalKeyVector.length; i++)
			{
				optionalKeyVector[i] = false;
			}

			while (elements.hasMoreElements())
			{
				// Only the presence of a key is tested, not its value, so "disable=" with an empty
				// value still satisfies the required key. Matching here is case-sensitive, unlike
				// in setKeyByName.
				final String key = (String) elements.nextElement();

				debgLogMsg(KYR_Info.MSG_DEBUG01 + key);

				if (key.equals(KYR_Info.TITLE_KEY))
				{
					requiredKeyVector[titleIndex] = true;
				}
				else
				{
					if (key.equals(KYR_Info.GLOBAL_CLASS_KEY))
					{
						requiredKeyVector[globalIndex] = true;
					}
					else
					{
						if (key.equals(KYR_Info.AGENT_CLASS_KEY))
						{
							requiredKeyVector[agentIndex] = true;
						}
						else
						{
							if (key.equals(KYR_Info.DISABLE_KEY))
							{
								requiredKeyVector[disableIndex] = true;
							}
							else
							{
								if (key.equals(KYR_Info.SETTINGS_CLASS_KEY))
								{
									optionalKeyVector[settingsIndex] = true;
								}
								else
								{
									if (key.equals(KYR_Info.DETAIL_KEY))
									{
										optionalKeyVector[detailIndex] = true;
									}
									else
									{
										if (key.equals(KYR_Info.ALERT_KEY))
										{
											optionalKeyVector[alertIndex] = true;
										}
										else
										{
											if (key.equals(KYR_Info.SUMMARY_KEY))
											{
												optionalKeyVector[summaryIndex] = true;
											}
											else
											{
												if (key.equals(KYR_Info.EBA_KEY))
												{
													optionalKeyVector[ebaIndex] = true;
												}
												else
												{
													if (key.equals(KYR_Info.ROMA_KEY))
													{
														optionalKeyVector[romaIndex] = true;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}

			// Every required key must be present
			for (i = 0; i < requiredKeyVector.length; i++)
			{
				// A missing title, global_class, agent_class or disable key aborts the pack with
				// the localized exception message.
				if (!requiredKeyVector[i])
				{
					throw new KYR_ConnectionPackAbortException(KYR_Info.MSG_EXCEPTION00);
				}
			}

		}
		catch (final IOException e)
		{
			// Message text is an identifier followed by %-separated values for the frame to show.
			putText("KYRYI001%" + e.getClass().getName() + "%" + e.getMessage());
			putStackTrace(e);
			throw new KYR_ConnectionPackAbortException(KYR_Info.MSG_EXCEPTION00);
		}

		try
		{

			// This must run after load so the record flags reflect the file. KYR_Parameters
			// receives this object afterwards, once properties and records are final.
			setRecords();

			parameters = new KYR_Parameters(this);
		}
		catch (final NullPointerException e)
		{
			putText("KYRYI001%" + e.getClass().getName() + "KYRYI001" + "%" + e.getMessage());
			putStackTrace(e);
			throw new KYR_ConnectionPackAbortException(KYR_Info.MSG_EXCEPTION00);
		}
		catch (final Exception e)
		{
			// Any failure while deriving records or parameters is reported and turned into the
			// pack abort exception, so callers only have to handle
			// KYR_ConnectionPackAbortException.
			putText("KYRYI001%" + e.getClass().getName() + "KYRYI001" + "%" + e.getMessage());
			putStackTrace(e);
			throw new KYR_ConnectionPackAbortException(KYR_Info.MSG_EXCEPTION00);
		}

	}

	/**
	 * Create a info object for a CP from the client settings.
	 * 
	 * @param cpName
	 *            name of the CP
	 * @param settings
	 *            client settings holding the CP parameters
	 * @param frame
	 *            reference to the frame used to display the status and error
	 *            messages
	 */
	public KYR_Info(
		String cpName,
		KYR_ETESettings settings,
		KYR_RemoteControl_Frame frame) throws KYR_ConnectionPackAbortException
	{
		super();

		// With no backing file, getInfoFileName and store cannot be used on an info built this
		// way.
		cpFile = null;

		setFrame(frame);

		debgLogMsg("Resolving client settings for CP " + cpName);

		// The parameter list names the keys to copy, separated by '^'. For example, with cpName
		// "CP1" and "CP1kegp_parms" set to "title^disable", the settings "CP1title" and
		// "CP1disable" are copied into the keys "title" and "disable". An empty list copies
		// nothing, and a missing value becomes "".
		final String parmList = settings.getProperty(cpName + "kegp_parms", "");
		final StringTokenizer st = new StringTokenizer(parmList, "^");

		while (st.hasMoreTokens())
		{
			final String key = st.nextToken();
			final String value = settings.getProperty(cpName + key, "");
			debgLogMsg("<" + key + "=" + value + ">");
			put(key, value);
		}

		// The global class name is read straight from the settings, not from the keys copied
		// above.
		final String globalClassName = settings.getProperty(cpName
			+ "global_class");

		Class<?> globalClass = null;
		Constructor<?> constructor = null;
		Class<?>[] argumentType = null;
		final Object[] argumentVector = null;
		KYR_Global globalObject = null;

		try
		{
			globalClass = Class.forName(globalClassName);
		}
		catch (final ClassNotFoundException e)
		{
			putText("KYRYI004%" + globalClassName + "%" + cpName);
			throw new KYR_ConnectionPackAbortException(e.toString());
		}

		try
		{
			// A null parameter-type array selects the public no-argument constructor, so a global
			// class without one fails here.
			constructor = globalClass.getConstructor(argumentType);
		}
		catch (final Exception e)
		{
			putText("KYRYI005%" + globalClassName + "%" + e.toString());
			putText("KYRYI006%" + cpName);
			throw new KYR_ConnectionPackAbortException(e.toString());
		}

		try
		{
			// A null argument array calls that constructor with no arguments. The cast to
			// KYR_Global is inside the try, so a class of another type ends in the generic handler
			// below.
			globalObject = (KYR_Global) constructor.newInstance(argumentVector);
		}
		catch (final InvocationTargetException e)
		{
			// Report the exception thrown inside the global class's constructor rather than the
			// reflective wrapper around it.
			final Throwable exception = e.getTargetException();
			putText("KYRYI007%" + exception.toString() + "%" + exception.getMessage());
			putStackTrace((Exception) exception);
			putText("KYRYI008%" + globalClassName + "%" + cpName);
			throw new KYR_ConnectionPackAbortException(e.toString());
		}
		catch (final Exception e)
		{
			putText("KYRYI009%" + e.toString());
			putStackTrace(e);
			throw new KYR_ConnectionPackAbortException(e.toString());
		}

		// setGlobal sets hasGlobal before the records and parameters are derived from the copied
		// keys.
		setGlobal(globalObject);

		setRecords();

		parameters = new KYR_Parameters(this);

	}

	/**
	 * These statics are shared by every KYR_Info. The last frame and language passed in apply to
	 * all instances, including those built from a file. YES and NO must be set before setRecords,
	 * because every record getter compares against them.
	 */
	private static void setFrame(KYR_RemoteControl_Frame frame)
	{
		Frame = frame;
		KYR_Info.YES = KYR_Resource.getString("KYR_YES", Frame.getDefaultLanguage());
		KYR_Info.NO = KYR_Resource.getString("KYR_NO", Frame.getDefaultLanguage());
		KYR_Info.MSG_EXCEPTION00 = KYR_Resource.getString(
			"KYRYI_MSG_EXCEPTION00",
			Frame.getDefaultLanguage());
	}

	/**
	 * Returns whether storage of the specified record type is enabled.
	 * 
	 * @param recordType
	 *            specifies type of record
	 * @return <code>true</code> if enabled, <code>false</code> otherwise
	 */
	public boolean checkRecordType(int recordType)
	{
		// Valid record types are 1 to 7. Index 0 is never set and stays false, and a value outside
		// 0 to 7 throws ArrayIndexOutOfBoundsException.
		return records[recordType];
	}

	/**
	 * Logs a debug message.
	 * 
	 * @param msg
	 *            message to log
	 */
	private void debgLogMsg(String msg)
	{
		Frame.putLog(msg);
	}

	// ///////////////////////////////////////////
	// Public Methods /
	// ///////////////////////////////////////////

	/**
	 * Returns the name of the agent class associated with this KYR_Info.
	 * 
	 * @return the name of the agent class associated with this KYR_Info
	 */
	public String getAgentClassName()
	{
		return getProperty(KYR_Info.AGENT_CLASS_KEY);
	}

	/**
	 * Returns the <code>get_alert</code> attribute indicating whether the
	 * system administrator has selected the IBM Tivoli Monitoring alert records
	 * available from the ETE data stream as record type 4 to be displayed in
	 * ITM.
	 * 
	 * @return <code>true</code> if record storage is enabled and
	 *         <code>false</code> otherwise
	 */
	public boolean getAlertRecords()
	{

		// A missing key defaults to NO. The comparison ignores case but uses the localized word,
		// so a value written in another language reads as false.
		return getProperty(KYR_Info.ALERT_KEY, KYR_Info.NO).equalsIgnoreCase(KYR_Info.YES);

	}

	/**
	 * Returns the boolean value of the get_detail attribute indicating whether
	 * the system administrator has selected the IBM Tivoli Monitoring detailed
	 * records available from the ETE data stream as record type 1 to be
	 * displayed in ITM.
	 * 
	 * @return <code>true</code> if record storage is enabled and
	 *         <code>false</code> otherwise
	 */
	public boolean getDetailRecords()
	{
		return getProperty(KYR_Info.DETAIL_KEY, KYR_Info.NO).equalsIgnoreCase(KYR_Info.YES);
	}

	/**
	 * Returns the <code>disable</code> attribute of a KYR_Info.
	 * 
	 * @return the <code>disable</code> attribute, which indicates whether a
	 *         connection pack is disabled <code>true</code> or not
	 *         (<code>false</code>)
	 */
	public boolean getDisablePack()
	{
		return getProperty(KYR_Info.DISABLE_KEY, KYR_Info.NO).equalsIgnoreCase(KYR_Info.YES);
	}

	/**
	 * Returns the <code>get_eba</code> attribute indicating whether the
	 * system administrator has selected the IBM Tivoli Monitoring EBA records
	 * available from the ETE data stream as record types 5 or 6 to be displayed
	 * in ITM.
	 * 
	 * @return <code>true</code> if record storage is enabled and
	 *         <code>false</code> otherwise
	 */
	public boolean getEBARecords()
	{
		return getProperty(KYR_Info.EBA_KEY, KYR_Info.NO).equalsIgnoreCase(KYR_Info.YES);
	}

	/**
	 * Returns the connection pack info file.
	 * 
	 * @return connection pack info file
	 */
	public File getFile()
	{
		return cpFile;
	}

	/**
	 * Returns the KYR_Global object for the CP.
	 * 
	 * @return a global object
	 */
	public KYR_Global getGlobal()
	{
		return cpGlobal;
	}

	/**
	 * Returns the name of the global object class associated with this KYR_Info.
	 * 
	 * @return the name of the global object class associated with this KYR_Info
	 */
	public String getGlobalClassName()
	{
		return getProperty(KYR_Info.GLOBAL_CLASS_KEY);
	}

	/**
	 * Returns the name of the package info file, including path
	 * information.
	 * 
	 * @return name of the package info file
	 */
	public String getInfoFileName()
	{
		// cpFile is null for an info built from client settings.
		return cpFile.toString();
	}

	/**
	 * Returns the <code>initFail</code> attribute of a KYR_Info, which indicates
	 * whether a failure occurred during initialization of a connection pack.
	 * 
	 * @return the <code>initFail</code> attribute, which indicates whether a
	 *         failure occurred during initialization of a connection pack
	 *         <code>true</code> or not (<code>false</code>)
	 */
	public boolean getInitFail()
	{
		return initFail;
	}

	/**
	 * Returns the KYR_Parameters object for the CP.
	 * 
	 * @return a parameter object
	 */
	public KYR_Parameters getParameters()
	{
		return parameters;
	}

	/**
	 * Returns the KYR_Parameters object for the CP.
	 * 
	 * @return a parameter object
	 */
	public KYR_Parameters getParms()
	{
		return parameters;
	}

	/**
	 * Returns the size of the queue for monitoring eTE records from this CP.
	 * 
	 * @return the size of the monitoring queue for records from this CP
	 */
	public int getQueueSize()
	{
		return packageQueueSize;
	}

	/**
	 * Tests for whether storage of the specified type of record has been
	 * enabled.
	 * 
	 * @param index
	 *            specifies type of record
	 * @return whether storage has been enabled <code>true</code> or not (
	 *         <code>false</code>&#046;)
	 */
	public boolean getRecordInterest(short index)
	{
		// The same range rule applies as in checkRecordType: types 1 to 7, and index 0 is always
		// false.
		return records[index];
	}

	/**
	 * Returns the <code>removePack</code> attribute of a KYR_Info.
	 * 
	 * @return the <code>removePack</code> attribute, which indicates whether
	 *         this pack should be removed
	 */
	public boolean getRemovePack()
	{
		return removePack;
	}

	/**
	 * Returns the <code>get_roma</code> attribute indicating whether the
	 * system administrator has selected the IBM Tivoli Monitoring route alias
	 * records available from the ETE data stream as record types 7 to be
	 * displayed in ITM.
	 * 
	 * @return <code>true</code> if record storage is enabled and
	 *         <code>false</code> otherwise
	 */
	public boolean getRomaRecords()
	{
		return getProperty(KYR_Info.ROMA_KEY, KYR_Info.NO).equalsIgnoreCase(KYR_Info.YES);
	}

	/**
	 * Returns the name of the settings object class associated with this
	 * KYR_Info.
	 * 
	 * @return the name of the settings object class associated with this
	 *         KYR_Info
	 */
	public String getSettingsClassName()
	{
		return getProperty(KYR_Info.SETTINGS_CLASS_KEY);
	}

	/**
	 * Returns the boolean value of the get_summary attribute indicating whether
	 * the system administrator has selected the IBM Tivoli Monitoring summary
	 * records available from the ETE data stream as record types 2 or 3 to be
	 * displayed in ITM.
	 * 
	 * @return <code>true</code> if record storage is enabled and
	 *         <code>false</code> otherwise
	 */
	public boolean getSummaryRecords()
	{
		return getProperty(KYR_Info.SUMMARY_KEY, KYR_Info.NO).equalsIgnoreCase(KYR_Info.YES);
	}

	/**
	 * Returns the name of a connection pack.
	 * 
	 * @return the name of a connection pack
	 */
	public String getTitle()
	{
		return getProperty(KYR_Info.TITLE_KEY);
	}

	/**
	 * Returns whether the <code>KYR_Info</code> object has a global object.
	 * 
	 * @return <code>true</code> if the object has a global object and
	 *         <code>false</code> otherwise
	 */
	public boolean hasGlobal()
	{
		return hasGlobal;
	}

	/**
	 * Returns the information state of a connection pack info file.
	 * 
	 * @return <code>true</code> if the information file is in a normal state
	 *         and <code>false</code> otherwise
	 */
	public boolean isOK()
	{
		return infoOK;
	}

	/**
	 * Reports the stack trace of an exception.
	 * 
	 * @param e
	 *            the exception
	 */
	private void putStackTrace(Exception e)
	{
		Frame.putTrackTrace(e);
	}

	/**
	 * Handles the display of a message text in the GUI.
	 * 
	 * @param msg
	 *            message text identifier
	 */
	private void putText(String msg)
	{
		Frame.putText(msg);
	}

	/**
	 * Increments the queue size for monitored eTE record types when the queue is
	 * continuously exceeded
	 */
	public synchronized void queueExceeded()
	{
		// The counter is static, so overflows from every pack add to one shared count, and nothing
		// in this class resets it. From the fifth call on, every call grows this pack's queue.
		// Starting from 1024, call five makes it 2048 and call six makes it 3072.
		queueExceededCt++;

		if (queueExceededCt >= 5)
		{
			packageQueueSize += KYR_Info.QUEUE_SIZE_INCREMENT;
		}
	}

	/**
	 * Sets the name of the agent class to be used with this KYR_Info.
	 * 
	 * @param agentClassName
	 *            the name of the agent class to be used with this KYR_Info
	 */
	public void setAgentClassName(String agentClassName)
	{
		put(KYR_Info.AGENT_CLASS_KEY, agentClassName);
	}

	/**
	 * Sets the <code>get_alert</code> attribute indicating whether the system
	 * administrator has selected the IBM Tivoli Monitoring alert records
	 * available from the ETE data stream as record type 4 to be displayed in
	 * ITM.
	 * 
	 * @param enable
	 *            <code>true</code> to enable record storage and
	 *            <code>false</code> to disable record storage
	 */
	public void setAlertRecords(boolean enable)
	{
		put(KYR_Info.ALERT_KEY, enable ? KYR_Info.YES : KYR_Info.NO);

		// The array must match the property, because setRecords derives the same array from the
		// properties.
		records[4] = enable;
	}

	/**
	 * Sets the <code>get_detail</code> attribute indicating whether the
	 * system administrator has selected the IBM Tivoli Monitoring detailed
	 * records available from the ETE data stream as record type 1 to be
	 * displayed in ITM.
	 * 
	 * @param enable
	 *            <code>true</code> to enable record storage and
	 *            <code>false</code> to disable record storage
	 */
	public void setDetailRecords(boolean enable)
	{
		put(KYR_Info.DETAIL_KEY, enable ? KYR_Info.YES : KYR_Info.NO);

		records[1] = enable;
	}

	/**
	 * Sets the <code>disable</code> attribute of a connection pack.
	 * 
	 * @param disable
	 *            <code>true</code> to disable the connection pack and
	 *            <code>false</code> to enable it
	 */
	public void setDisablePack(boolean disable)
	{
		put(KYR_Info.DISABLE_KEY, disable ? KYR_Info.YES : KYR_Info.NO);

		getDisable = disable;

		// Disabling always clears infoOK. Re-enabling restores it only when a global object has
		// been set, so a pack without one stays not OK.
		if (getDisable)
		{
			infoOK = false;
		}
		else
		{
			if (hasGlobal)
			{
				infoOK = true;
			}
		}
	}

	/**
	 * Sets the <code>get_eba</code> attribute indicating whether the
	 * system administrator has selected the IBM Tivoli Monitoring EBA records
	 * available from the ETE data stream as record types 5 or 6 to be displayed
	 * in ITM.
	 * 
	 * @param enable
	 *            <code>true</code> to enable record storage and
	 *            <code>false</code> to disable record storage
	 */
	public void setEBARecords(boolean enable)
	{
		put(KYR_Info.EBA_KEY, enable ? KYR_Info.YES : KYR_Info.NO);

		// EBA covers record types 5 and 6, so both flags change together.
		records[5] = enable;
		records[6] = enable;
	}

	/**
	 * Sets the KYR_Global object for the CP.
	 * 
	 * @param global
	 *            the KYR_Global object
	 */
	public void setGlobal(KYR_Global global)
	{
		this.cpGlobal = global;

		// A null global clears infoOK but leaves hasGlobal as it was.
		if (this.cpGlobal != null)
		{
			hasGlobal = true;
		}
		else
		{
			infoOK = false;
		}
	}

	/**
	 * Sets the name of the global class to be used with this KYR_Info.
	 * 
	 * @param globalClassName
	 *            the name of the global class to be used with this KYR_Info
	 */
	public void setGlobalClassName(String globalClassName)
	{
		put(KYR_Info.GLOBAL_CLASS_KEY, globalClassName);
	}

	/**
	 * Sets the <code>initFail</code> attribute of a KYR_Info, which indicates
	 * whether a failure occurred during connection pack initialization. A
	 * failure also marks the pack as disabled and not OK.
	 * 
	 * @param initFail
	 *            <code>true</code> if a failure occurred, <code>false</code>
	 *            otherwise
	 */
	public void setInitFail(boolean initFail)
	{
		this.initFail = initFail;

		// Passing false clears only this flag; infoOK and the disabled state are not restored.
		if (this.initFail)
		{
			infoOK = false;
			getDisable = true;
		}
	}

	/**
	 * Associates a key value with the specified key for a connection pack.
	 * 
	 * @param key
	 *            key for the value
	 * @param value
	 *            value to set for the key
	 */
	public void setKeyByName(String key, String value) throws IllegalArgumentException
	{

		final String suffix = " parameter is not settable.";
		final String suffixExplicit = " parameter should be set with its explicit set method.";

		// Reserved keys are matched ignoring case. The title and class names cannot be changed
		// here at all. The record flags and disable must go through their own setters, so that
		// records and the state flags stay in step with the properties.
		if (key.equalsIgnoreCase(KYR_Info.TITLE_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.TITLE_KEY + suffix);
		}

		if (key.equalsIgnoreCase(KYR_Info.GLOBAL_CLASS_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.GLOBAL_CLASS_KEY + suffix);
		}

		if (key.equalsIgnoreCase(KYR_Info.AGENT_CLASS_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.AGENT_CLASS_KEY + suffix);
		}

		if (key.equalsIgnoreCase(KYR_Info.SETTINGS_CLASS_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.SETTINGS_CLASS_KEY + suffix);
		}

		if (key.equalsIgnoreCase(KYR_Info.DETAIL_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.DETAIL_KEY + suffixExplicit);
		}

		if (key.equalsIgnoreCase(KYR_Info.ALERT_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.ALERT_KEY + suffixExplicit);
		}

		if (key.equalsIgnoreCase(KYR_Info.ROMA_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.ROMA_KEY + suffixExplicit);
		}

		if (key.equalsIgnoreCase(KYR_Info.SUMMARY_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.SUMMARY_KEY + suffixExplicit);
		}

		if (key.equalsIgnoreCase(KYR_Info.EBA_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.EBA_KEY + suffixExplicit);
		}

		if (key.equalsIgnoreCase(KYR_Info.DISABLE_KEY))
		{
			throw new IllegalArgumentException(KYR_Info.DISABLE_KEY + suffixExplicit);
		}

		// Any other key is stored with its case as given.
		put(key, value);
	}

	/**
	 * Sets the KYR_Parameters object for the CP.
	 * 
	 * @param parameters
	 *            the KYR_Parameters objects
	 */
	public void setParameters(KYR_Parameters parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * Sets the KYR_Parameters object for the CP.
	 * 
	 * @param parameters
	 *            the KYR_Parameters objects
	 */
	public void setParms(KYR_Parameters parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * Sets the current size of the queue for monitoring records from this CP.
	 * 
	 * @param queueSize
	 *            current size of the queue for monitoring records from this CP
	 */
	public void setQueueSize(String queueSize)
	{
		// A value that is not a decimal int throws NumberFormatException and leaves the size
		// unchanged.
		this.packageQueueSize = Integer.parseInt(queueSize);
	}

	/**
	 * Sets the indicator for specified record type based on current settings of
	 * IBM Tivoli Monitoring specifications.
	 */
	private void setRecords()
	{

		// Record type mapping is 1 detail, 2 and 3 summary, 4 alert, 5 and 6 EBA, and 7 route
		// alias. Index 0 is left false.
		records[1] = getDetailRecords();

		records[2] = getSummaryRecords();
		records[3] = getSummaryRecords();

		records[4] = getAlertRecords();

		records[5] = getEBARecords();
		records[6] = getEBARecords();

		records[7] = getRomaRecords();

	}

	/**
	 * Sets the <code>removePack</code> attribute of a KYR_Info.
	 * 
	 * @param removePack
	 *            the <code>removePack</code> attribute, which indicates
	 *            whether this pack should be removed
	 */
	public void setRemovePack(boolean removePack)
	{
		this.removePack = removePack;

		// Passing false clears only this flag; infoOK and the disabled state stay as they were.
		if (this.removePack)
		{
			infoOK = false;
			getDisable = true;
		}
	}

	/**
	 * Sets the <code>get_roma</code> attribute indicating whether the system
	 * administrator has selected the IBM Tivoli Monitoring route alias records
	 * available from the ETE data stream as record types 7 to be displayed in
	 * ITM.
	 * 
	 * @param enable
	 *            <code>true</code> to enable record storage and
	 *            <code>false</code> to disable record storage
	 */
	public void setRomaRecords(boolean enable)
	{

		put(KYR_Info.ROMA_KEY, enable ? KYR_Info.YES : KYR_Info.NO);

		records[7] = enable;

	}

	/**
	 * Sets the KYR_Settings object for the CP.
	 * 
	 * @param settings
	 *            the KYR_Settings object
	 */
	public void setSettings(KYR_Settings settings)
	{
		this.cpSettings = settings;

		// As in setGlobal, a null value clears infoOK and leaves hasSettings untouched.
		if (this.cpSettings != null)
		{
			hasSettings = true;
		}
		else
		{
			infoOK = false;
		}
	}

	/**
	 * Sets the name of the settings class to be used with this KYR_Info.
	 * 
	 * @param settingsClassName
	 *            the name of the settings class to be used with this KYR_Info
	 */
	public void setSettingsClassName(String settingsClassName)
	{
		put(KYR_Info.SETTINGS_CLASS_KEY, settingsClassName);
	}

	/**
	 * Sets the <code>get_summary</code> attribute indicating whether the
	 * system administrator has selected the IBM Tivoli Monitoring summary
	 * records available from the ETE data stream as record types 2 or 3 to be
	 * displayed in ITM.
	 * 
	 * @param enable
	 *            <code>true</code> to enable record storage and
	 *            <code>false</code> to disable record storage
	 */
	public void setSummaryRecords(boolean enable)
	{
		put(KYR_Info.SUMMARY_KEY, enable ? KYR_Info.YES : KYR_Info.NO);

		records[2] = enable;
		records[3] = enable;

	}

	/**
	 * Associates a title with a connection pack.
	 * 
	 * @param title
	 *            title for the connection pack
	 */
	public void setTitle(String title)
	{
		put(KYR_Info.TITLE_KEY, title);
	}

	/**
	 * Stores a package object in a file.
	 * 
	 */
	public void store()
	{
		FileOutputStream fo = null;
		try
		{
			// The whole file is overwritten with the current properties, including keys added
			// through setKeyByName. This needs the file-based constructor.
			fo = new FileOutputStream(cpFile);

			save(fo, "Properties of " + getTitle());

		}
		catch (final IOException e)
		{
			// A write failure is only reported through the frame; the caller gets no exception.
			putText("KYRYI002");
			putText("KYRYI003%" + e.getMessage());
			putStackTrace(e);
		}

	}

}
