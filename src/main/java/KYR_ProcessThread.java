import java.util.Vector;

import javax.swing.JOptionPane;

/**
 *
 * This class is spawned and executed as a thread.
 * It processes different types of processing requests depending
 * on the parameter passed into it.
 *
 * @see KYR_Process
 */
class KYR_ProcessThread
extends Thread {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ProcessThread.java,v 1.3 2004/12/18 02:30:03 devuser Exp $";
    public static String MAINT = "@(#) 132399";

    private int processType;

    private boolean inProcess;
    private boolean processCancel;
    private boolean groupProcessing;

    private String default_Language;
    private String requestString;
    private String groupType;
    private String translatedRequestString;

    private Vector entryType;
    private Vector entryKey;

    private KYR_Process processEvents;
    private KYR_Execute execute;
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;

    /**
    * Creates an instance of this class.
    *
    * @param tmpControlPanel GUI frame for controlling events.
    * @param tmpCentralControlFrame frame that includes all of the GUIs.
    * @param tmpGroupProcessing true if groupproccessing is running; otherwise false.
    * @param tmpProcessType The process type to execute.
    * @param tmpRequestString specifies the proper resource key from
    *				the resource file.
    * @param tmpGroupType specifies the group type name
    *
    * @see     KYR_ProcessThread
    */
    public KYR_ProcessThread(KYR_ControlPanel tmpControlPanel, KYR_RemoteControl_Frame tmpCentralControlFrame,
	boolean tmpGroupProcessing, int tmpProcessType, String tmpRequestString, String tmpGroupType) {

	centralControlFrame = tmpCentralControlFrame;
	controlPanel = tmpControlPanel;

	processType = tmpProcessType;
	groupProcessing = tmpGroupProcessing;

	requestString = tmpRequestString;
	groupType = tmpGroupType;

	default_Language = centralControlFrame.getDefaultLanguage();

	processCancel = false;
	inProcess = false;

	// entryKey and entryType are filled together by getSelectedTypeKey, and the same index in each
	// refers to one selected entry.
	entryType = new Vector(5, 5);
	entryKey = new Vector(5, 5);

	execute = new KYR_Execute(controlPanel, centralControlFrame);

	// The request text is translated once, and that text is used in every progress message this
	// thread posts.
	translatedRequestString = KYR_Resource.getString(requestString, default_Language);
    }

    /**
    * Cancels the whole event and will be able to notify which event has been
    * cancelled.  This might not end the execution at once; it will stop the
    * process before the next event starts.
    *
    * @see     KYR_ProcessThread
    */
    public void cancelProcess() {
	// The flag is set first so that the loop in excecute sees it before its next entry. An entry
	// that has already started is only asked to stop through notifyToTerminate.
	processCancel = true;
	// This depends on processEvents having already been assigned by a run in progress.
	processEvents.setCancel();

	processEvents.closeDialog();

	execute.notifyToTerminate();
    }

    /**
    * Executes a single command on servers, clients, or collectors.
    *
    * @see     KYR_ProcessThread
    */
    private void excecute() {
	int tmpRetrievedType;
	int listSize;

	String retrievedType;
	String retrievedKey;

	boolean processLoop = false;

	Object tmpObject = null;

	try {
	    controlPanel.setComponentName(translatedRequestString);

	    controlPanel.addToProgressList("KYRPT004%" + translatedRequestString);

	    // Types 77 to 79 open the settings list and 80 to 82 run find, each on type 31, 32 and 33
	    // in turn. This is the same mapping executeGrouping uses for SERVER, CLIENT and COLLECTOR.
	    if(processType == 77) {
		processEvents = controlPanel.checkType(31);
		processEvents.processSettingsList(processType, false);
	    }
	    else if(processType == 78) {
		processEvents = controlPanel.checkType(32);
		processEvents.processSettingsList(processType, false);
	    }
	    else if(processType == 79) {
		processEvents = controlPanel.checkType(33);
		processEvents.processSettingsList(processType, false);
	    }
	    else if(processType == 80) {
		processEvents = controlPanel.checkType(31);
		processEvents.find();
	    }
	    else if(processType == 81) {
		processEvents = controlPanel.checkType(32);
		processEvents.find();
	    }
	    else if(processType == 82) {
		processEvents = controlPanel.checkType(33);
		processEvents.find();
	    }
	    else {

		// True means at least one entry was selected and both vectors were filled. Otherwise an
		// error dialog is shown and no command runs.
		if(controlPanel.getSelectedTypeKey(entryKey, entryType) == true) {
		    processLoop = true;
		    listSize = entryKey.size();

		    for(int x = 0; x < listSize; x++) {
			// this is needed so when users hit the cancel button,
			// it can be stopped almost immediately.
			if(processCancel == true || execute.executionMustStop() == true) {
			    controlPanel.addToProgressList("KYRPT003%" + translatedRequestString);
			    // Setting x past listSize ends the loop after the cancel message is logged once.
			    x = listSize + 10;
			}
			else {
			    retrievedType = (String) entryType.elementAt(x);
			    retrievedKey = (String) entryKey.elementAt(x);
	
			    // A type that is not numeric throws NumberFormatException. The catch below then
			    // marks the current table row as unsuccessful, because processLoop is already
			    // true.
			    tmpRetrievedType = Integer.parseInt(retrievedType);
			    // processEvents is updated for every entry so that cancelProcess acts on the type
			    // being run at that moment.
			    processEvents = controlPanel.checkType(tmpRetrievedType);
	
			    execute.executeProcessing(tmpRetrievedType, processType, retrievedKey);
			}
		    }

		    // The vectors are cleared so that the next run does not repeat these entries.
		    entryKey.removeAllElements();
		    entryType.removeAllElements();
		}
		else {
		    String noItemSelected = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
		    String centralControl = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);

		    JOptionPane.showMessageDialog(controlPanel.getContentPane(), noItemSelected,
			centralControl, JOptionPane.ERROR_MESSAGE);
		}
	    }

	    // Termination is signalled on both the normal path and the exception path.
	    execute.notifyToTerminate();

	    controlPanel.addToProgressList("KYRPT005%" + translatedRequestString);
	}
	catch(Exception e) {
	    controlPanel.addToProgressList("KYRPT001%" + translatedRequestString + "%" +
			e.getMessage());
	    centralControlFrame.putTrackTrace(e);

	    controlPanel.addToProgressList("KYRPT005%" + translatedRequestString);

	    if(processLoop == true) {
		// A negative index means there is no table row to mark, so the status update is skipped.
		tmpRetrievedType = execute.getTableIndex();

		    if(tmpRetrievedType >= 0) {
			controlPanel.setProcessingStatus(tmpRetrievedType,
			    translatedRequestString + KYR_Resource.getString("KYR_UNSUCCESSFUL", default_Language));
		    }
	    }

	    entryKey.removeAllElements();
	    entryType.removeAllElements();
	    execute.notifyToTerminate();
	}
    }

    /**
    * Process the grouping type of events like group add, group list,
    * group settings, group start, group stop, group export, group activate.
    * Which event it is determines from the parameter passed when this method is
    * called.
    *
    * @see     KYR_ProcessThread
    */
    private void executeGrouping() {
	try {
	    controlPanel.setComponentName(translatedRequestString);

	    controlPanel.addToProgressList("KYRPT008%" + translatedRequestString);

	    // The match is case-sensitive, and any unmatched value, including a misspelled one, falls
	    // through to type 44. A null groupType throws here and is logged by the catch below.
	    if(groupType.equals("SERVER")) {
		processEvents = controlPanel.checkType(31);
	    }
	    else if(groupType.equals("CLIENT")) {
		processEvents = controlPanel.checkType(32);
	    }
	    else if(groupType.equals("COLLECTOR")) {
		processEvents = controlPanel.checkType(33);
	    }
	    else if(groupType.equals("BEHAVIOR")) {
		processEvents = controlPanel.checkType(34);
	    }
	    else if(groupType.equals("IEA")) {
		processEvents = controlPanel.checkType(43);
	    }
	    else {
		processEvents = controlPanel.checkType(44);
	    }

	    if(processType == 21) {
		processEvents.groupSetting();
	    }
	    else if(processType == 22) {
		processEvents.processSettingsList(processType, true);
	    }
	    else if(processType == 23) {
		processEvents.createGroup();
	    }
	    else if(processType == 73) {
		processEvents.groupList();
	    }
	    else if(processType == 18) {
		processEvents.groupSendSettings();
	    }
	    else if(processType == 19) {
		processEvents.groupChangeMode();
	    }
	    else if(processType == 20) {
		processEvents.groupStop();
	    }
	    else if(processType == 45) {
		processEvents.groupAdd();
	    }
	    else if(processType == 92) {
		processEvents.groupDelete();
	    }
	    else {
		// An unknown process type is only logged with its number, and the finished message
		// KYRPT009 still follows.
		controlPanel.addToProgressList("KYRPT002%" + String.valueOf(processType));
	    }

	    controlPanel.addToProgressList("KYRPT009%" + translatedRequestString);
	}
	catch(Exception e) {
	    controlPanel.addToProgressList("KYRPT001%" + translatedRequestString + "%" +
			e.getMessage());
	    centralControlFrame.putTrackTrace(e);
	}
    }

    /**
    * Returns the current status of processing.
    *
    * @return true if process is still running; otherwise false.
    *
    * @see     KYR_ProcessThread
    */
    public boolean getProcessStage() {
	return inProcess;
    }

    /**
    * All of the internal objects are not needed any longer.  By
    * nullifyng it, the objects will be garbage collected to release
    * unnecessary memory.
    *
    * @see     KYR_ProcessThread
    */
    public void nullifyObjects() {
	execute = null;

	entryType.removeAllElements();
	entryKey.removeAllElements();

	default_Language = null;
	requestString = null;

	controlPanel = null;

	centralControlFrame = null;
	processEvents = null;

	groupType = null;
	entryType = null;
	entryKey = null;
	translatedRequestString = null;
    }

    /**
    * Starts the thread and runs the process.
    *
    * @see     KYR_ProcessThread
    */
    public void run() {

	// NORM_PRIORITY is 5, so this gives 1, the same as MIN_PRIORITY. The work runs behind the GUI
	// threads.
	setPriority(NORM_PRIORITY - 4);

	if(centralControlFrame.isTraceOn() == true) {
	    centralControlFrame.putLog("**** Process thread started ****");
	}

	try {
	    // getProcessStage reports true from here until the catch below has finished.
	    inProcess = true;

	    if(groupProcessing == true) {
		executeGrouping();
	    }
	    else {
		excecute();
	    }
	}
	catch(Exception e) {
	    controlPanel.addToProgressList("KYRPT001%" + translatedRequestString + "%" +
			e.getMessage());
	    centralControlFrame.putTrackTrace(e);
	}

	// This is reached whether the work ended normally or by exception.
	inProcess = false;

	if(centralControlFrame.isTraceOn() == true) {
	    centralControlFrame.putLog("**** Process thread terminated ****");
	}

	// After this every reference field is null, so the thread cannot be run again and
	// cancelProcess must not be called. getProcessStage still answers because inProcess is a
	// primitive.
	nullifyObjects();
    }
    // end of run()
}
// end of class
