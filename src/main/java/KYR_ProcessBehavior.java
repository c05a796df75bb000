/**
 * KYR_ProcessBehavior is a data collector class which deals with the event processing
 * for BEHAVIOR pack.
 */
class KYR_ProcessBehavior extends KYR_ProcessCollector
{
	/**
	 * The following field contains an ID string which will be inserted
	 * into the object code.
	 */
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ProcessBehavior.java,v 1.4 2004/12/18 02:30:08 devuser Exp $"; //$NON-NLS-1$

	/**
	 * The following field contains maintenance comments.
	 */
	public static String MAINT = "@(#) DCR909,132395,132399"; //$NON-NLS-1$
	/**
	 * This is a constant variable, so it is already set when the superclass constructor runs,
	 * unlike the other fields.
	 */
	final private String BEHAVIOR_DIRECTORY = "behavior"; // Behavior directory //$NON-NLS-1$
	private String default_Language;

	private KYR_ControlPanel controlPanel;
	private KYR_RemoteControl_Frame centralControlFrame;

	/**
  	* KYR_ProcessBehavior is a constructor for the KYR_ProcessBehavior data collector class .
 	* @param rpcf a KYR_RemoteControl_Frame class which represents the main class.
 	* @param rcp a KYR_ControlPanel class which represents the main class for Data collector's user interface.
 	*/
  	public KYR_ProcessBehavior (KYR_RemoteControl_Frame rpcf, KYR_ControlPanel rcp)
  	{
     		// The superclass constructor must run first and receives 34 as this collector's type.
     		// Until it returns, the fields below are still null, so no override called during
     		// super construction may use them.
     		super (rpcf, rcp, 34); // A Behavior data agent

     		// A subclass copy of the references, kept so this class can reach them directly.
     		centralControlFrame = rpcf;
		controlPanel = rcp;

		// The language is read once here, so a later change on the frame is not seen by this
		// object.
		default_Language = centralControlFrame.getDefaultLanguage();
  	}

  	/****************************************************************************
  	 * All methods in alphabetical order...
  	 ***************************************************************************/

//_______________________________________________getActivateCommand

	/**
	 * returns a string which represents the Activate command.
	 *
	 * @return a string 'KEE_BEHV_ACTIVATE'
	 */		
	public String getActivateCommand ()
	{
		// Command names use the KEE_BEHV_ prefix, while the component and message names below use
		// KYR_BEHAVIOR. The two sets are separate and must not be swapped.
		return ("KEE_BEHV_ACTIVATE"); //$NON-NLS-1$
	}

//______________________________________________________________________________getActivateComponentName

	/**
	 * returns a string which represents the BEHV Activate component name.
	 *
	 * @return a string
	 */	
	public String getActivateComponentName ()
 	{
		return "KYR_BEHAVIORACTIVATE"; //$NON-NLS-1$
 	}

//______________________________________________________________________________getAddCancelledName

	/**
	 * returns a string which represents the BEHV Add component Cancelled name.
	 *
	 * @return a string
	 */	
	public String getAddCancelledName ()
 	{
		return "KYR_BEHAVIORADDCANCELLED"; //$NON-NLS-1$
 	}

//______________________________________________________________________________getAddStartName

	/**
	 * returns a string which represents the BEHV Add component Start name.
	 *
	 * @return a string
	 */	
	public String getAddStartName ()
 	{
		return "KYR_BEHAVIORADDSTARTED";		 //$NON-NLS-1$
 	}

//______________________________________________________________________________getAddSuccessfulName

	/**
	 * returns a string which represents the BEHV Add component Successful name.
	 *
	 * @return a string
	 */	
	public String getAddSuccessfulName ()
	{
		return "KYR_BEHAVIORADDSUCCESSFUL"; //$NON-NLS-1$
 	}


//_________________________________________________________________________________________getAddTitleName

	/**
	 * returns a string which represents the BEHV Add Title name.
	 *
	 * @return a string
	 */	
	public String getAddTitleName ()
	{
		return "KYR_BEHAVIORADDTITLE"; //$NON-NLS-1$
 	}

//_________________________________________________________________________________________getAddUnsuccessfulName

	/**
	 * returns a string which represents the BEHV Add Unsuccessful name.
	 *
	 * @return a string which represents the BEHV Add Unsuccessful name
	 */	
	public String getAddUnsuccessfulName ()
 	{
		return "KYR_BEHAVIORADDUNSUCCESSFUL"; //$NON-NLS-1$
	}

//_________________________________________________________________________________getDeleteCancelledName

	/**
	 * returns a string which represents the BEHV Delete component Cancelled name.
	 *
	 * @return a string which represents the BEHV Delete component Cancelled name
	 */	
	public String getDeleteCancelledName ()
 	{
		return "KYR_BEHAVIORDELETECANCELLED"; //$NON-NLS-1$
 	}

//_________________________________________________________________________getDeleteCommand

	/**
	 * returns a string which represents the Delete command.
	 *
	 * @return a string 'KEE_BEHV_DELETE'
	 */		
	public String getDeleteCommand ()
	{
		return "KEE_BEHV_DELETE"; //$NON-NLS-1$
	}

//______________________________________________________________________________getDeleteComponentName

	/**
	 * returns a string which represents the BEHV Delete component name.
	 *
	 * @return a string which represents the BEHV Delete  component name
	 */	
	public String getDeleteComponentName ()
 	{
 		return "KYR_BEHAVIORDELETE"; //$NON-NLS-1$
 	}

//________________________________________________________________________________getDeleteStartName

	/**
	 * returns a string which represents the BEHV Delete component Start name.
	 *
	 * @return a string which represents the BEHV Delete Start name
	 */		
	public String getDeleteStartName ()
	{
		return "KYR_BEHAVIORDELETESTARTED"; //$NON-NLS-1$
	}

//_________________________________________________________________________________________getDeleteSuccessfulName

	/**
	 * returns a string which represents the BEHV Delete component Successful name.
	 *
	 * @return a string which represents the BEHV Delete Successful name
	 */
 	public String getDeleteSuccessfulName ()
	{
		return "KYR_BEHAVIORDELETESUCCESSFUL"; //$NON-NLS-1$
	}

//_________________________________________________________________________________getDeleteUnsuccessfulName

	/**
	 * returns a string which represents the BEHV Delete component Unsuccessful name.
	 *
	 * @return a string
	 */	
	public String getDeleteUnsuccessfulName ()
	{
		return "KYR_BEHAVIORDELETEUNSUCCESSFUL"; //$NON-NLS-1$
	}

//______________________________________________________________________________getDistributedDirectory

	/**
	 * returns a string which represents the directory name for BEHV'S control file
	 * as it was set as behavior.
	 *
	 * @see BEHAVIOR_DIRECTORY
	 * @return a string which contains the directory
	 */
	public String getDistributedDirectory ()
 	{
		// The name is relative, with no path separator.
		return BEHAVIOR_DIRECTORY;
 	}
	 
//_______________________________________________________________________________getFileSuffix

	/**
	 * returns a string which represents the file suffix.
	 *
	 * @return a string which contains '.dat'
	 */	
	public String getFileSuffix ()
	{
 		// The suffix includes the leading dot, so it can be appended to a base name as it is.
 		return ".dat"; //$NON-NLS-1$
	}

//______________________________________________________________________________getGroupAddName

	/**
	 * returns a string which represents the BEHV Group Add component name.
	 *
	 * @return a string which represents the BEHV Group Add component name
	 */	
	public String getGroupAddName ()
 	{
		return "KYR_BEHAVIORGROUPADD"; //$NON-NLS-1$
 	}

//______________________________________________________________________________getListCancelledName

	/**
	 * returns a string which represents the BEHV list component Cancelled name.
	 *
	 * @return a string which represents the BEHV list component Cancelled name.
	 */	
	public String getListCancelledName ()
 	{
		return "KYR_BEHAVIORLISTCANCELLED"; //$NON-NLS-1$
 	}

//______________________________________________________________________________getListCommand

	/**
	 * returns a string which represents the LIST command.
	 *
	 * @return a string which contains 'KEE_BEHV_LIST'
	 */		
	public String getListCommand ()
	{
		return "KEE_BEHV_LIST"; //$NON-NLS-1$
	}

//______________________________________________________________________________getListComponentName

	/**
	 * returns a string which represents the BEHV List component name.
	 *
	 * @return a string which contains 'KYR_BEHAVIORLIST'
	 */		
	public String getListComponentName ()
 	{
		return "KYR_BEHAVIORLIST"; //$NON-NLS-1$
 	}

//______________________________________________________________________________getListStartName

	/**
	 * returns a string which represents the BEHV List component Start name.
	 *
	 * @return a string which contains 'KYR_BEHAVIORLISTSTARTED'
	 */
	public String getListStartName ()
 	{
		return "KYR_BEHAVIORLISTSTARTED"; //$NON-NLS-1$
 	}

//______________________________________________________________________________getListSuccessfulName

	/**
	 * returns a string which represents the BEHV List component Successful name.
	 *
	 * @return a string which contains 'KYR_BEHAVIORLISTSUCCESSFUL'
	 */
	public String getListSuccessfulName ()
 	{
		return "KYR_BEHAVIORLISTSUCCESSFUL"; //$NON-NLS-1$
 	}

//_________________________________________________________________________________________getListTitleName

	/**
	 * returns a string which represents the BEHV Add List Title name.
	 *
	 * @return a string which contains 'KYR_BEHAVIORLISTTITLE'
	 */
	public String getListTitleName ()
 	{
		return "KYR_BEHAVIORLISTTITLE"; //$NON-NLS-1$
 	}

//_________________________________________________________________________________________getListUnsuccessfulName

	/**
	 * returns a string which represents the BEHV list component Unsuccessful name.
	 *
	 * @return a string
	 */
	public String getListUnsuccessfulName ()
 	{
		return "KYR_BEHAVIORLISTUNSUCCESSFUL"; //$NON-NLS-1$
 	}

//_____________________________________________________________________________________getProcessEventName
 
	/**
	 * gets the event processing name of the pack.
	 *
	 * @return a string which contains 'KYR_BEHAVIOR'
	 */
	public String getProcessEventName ()
 	{
		return "KYR_BEHAVIOR"; //$NON-NLS-1$
 	}

	/****************************************************************************
  	 * Utility methods
  	 ***************************************************************************/

//___________________________________________________________________________________________initialize

	/**
	 * initializes the collector through the parent class.
	 */
	public void initialize ()
 	{
		// This only delegates, so the collector set-up is entirely the superclass's.
		super.initialize();		
	}

//___________________________________________________________________________________________nullifyObjects

	/**
	 * this is called during the destroying of the objects to clear out of all the objects
	 */	
	public void nullifyObjects ()
 	{
		// This class's own references are cleared before the superclass clears its own. After this
		// call the object cannot be used.
		default_Language = null;
		centralControlFrame = null;
		controlPanel = null;

 		super.nullifyObjects ();
 	}
}
