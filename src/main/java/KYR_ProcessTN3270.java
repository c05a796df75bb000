/**
 *
 * Deals with TN3270 related events. 
 *
 * @see KYR_Process
 */
class KYR_ProcessTN3270 extends KYR_ProcessCollector {

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ProcessTN3270.java,v 1.4 2004/12/18 02:30:04 devuser Exp $";
    public static String MAINT = "@(#) 1-4YXR5,DCR909,132395,132399";

    private String default_Language;
    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_ControlPanel controlPanel;

    /**
    * Creates an instance of this class.
    *
    * @param tmpCentralControlFrame frame that includes all of the GUIs
    * @param tmpControlPanel controlPanel frame that includes main GUIs
    */
    public KYR_ProcessTN3270(KYR_RemoteControl_Frame tmpCentralControlFrame, KYR_ControlPanel tmpControlPanel) {
        // The 44 passed up is the same number executeGrouping in KYR_ProcessThread hands to
        // checkType for any group type other than the five it names, so both places must keep the
        // same value.
        super(tmpCentralControlFrame, tmpControlPanel, 44);

        centralControlFrame = tmpCentralControlFrame;
        controlPanel = tmpControlPanel;
        // The default language is read once here, so a later change on the frame is not seen by
        // this instance.
        default_Language = centralControlFrame.getDefaultLanguage();
    }

    /**
    * This method is used by the Execute class as a parameter to
    * the KYR_ExecutionContainer class to direct the
    * instruction to the next available workstation.
    *
    * @return String to indicate the activate command.
    *
    */
    public String getActivateCommand() {
        // This command string, like the delete and list ones, is passed on by the Execute class,
        // so it has to match what the receiving side expects for TN3270 requests.
        return "KEE_TN3270_ACTIVATE";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Activate TN3270 panel.
    *
    * @return String to indicate the text ID for Activate panel.
    *
    */
    public String getActivateComponentName() {
        return "KYR_TN3270ACTIVATE";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Add Cancelled panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getAddCancelledName() {
        return "KYR_TN3270ADDCANCELLED";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Add Started panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getAddStartName() {
        return "KYR_TN3270ADDSTARTED";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Add Successful panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getAddSuccessfulName() {
        return "KYR_TN3270ADDSUCCESSFUL";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Add TN3270 panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getAddTitleName() {
        return "KYR_TN3270ADDTITLE";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Add Unsuccessful panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getAddUnsuccessfulName() {
        return "KYR_TN3270ADDUNSUCCESSFUL";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Delete Cancelled panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getDeleteCancelledName() {
        return "KYR_TN3270DELETECANCELLED";
    }

    /**
    * This method is used by the Execute class as a parameter to
    * the KYR_ExecutionContainer class to direct the
    * instruction to the next available workstation.
    *
    * @return String to indicate the delete command.
    *
    */
    public String getDeleteCommand() {
        return "KEE_TN3270_DELETE";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Delete TN3270 panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getDeleteComponentName() {
        return "KYR_TN3270DELETE";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Delete Started panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getDeleteStartName() {
        return "KYR_TN3270DELETESTARTED";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Delete Successful panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getDeleteSuccessfulName() {
        return "KYR_TN3270DELETESUCCESSFUL";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Delete Unsuccessful panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getDeleteUnsuccessfulName() {
        return "KYR_TN3270DELETEUNSUCCESSFUL";
    }

    /**
    * This method is used when executing TN3270 files.
    * It specifies the corresponding directory that stores TN3270 files.
    *
    * @return String specifies the corresponding directory that
    *                stores TN3270 files
    *
    */
    public String getDistributedDirectory() {
        // Directory name relative to the distributed files location; the only file kept from it is
        // the one getFilteredFileNames matches.
        return "tn3270";
    }

    /**
    * This method is used to filter out the file names it is looking for.
    * If there are different types of files, additional checks may need
    * to be done.
    *
    * @return String that contains the extension used to validate the file.
    *
    */
    public String getFileSuffix() {
        // Only the extension is given here; getFilteredFileNames further narrows the list to the
        // single file named tn3270.rul.
        return ".rul";
    }

    /**
    * This method is used to filter out the file names that needs to be
    * taken care of.  If any name does not match the filter, it would
    * not be included.
    *
    * @param tmpFilesList All file names under the specific directories.
    * @return String[] new filtered file names.
    *
    */
    public String[] getFilteredFileNames(String[] tmpFilesList) {
        // The name is compared after lowercasing the candidate, so "TN3270.RUL" matches, but the
        // result keeps the name exactly as it was listed.
        String rulesFile = "tn3270.rul";
        // This starts as an empty array rather than null, so callers always get an array back,
        // with a length of zero when nothing matched.
        String[] distributedRulesFile = new String[0];
        int totalFiles = tmpFilesList.length;
        // A null list or a null entry throws NullPointerException here; no check is made for
        // either.
        for (int x = 0; x < totalFiles; x++) {
            if(tmpFilesList[x].toLowerCase().equals(rulesFile)) {
                distributedRulesFile = new String[1];
                distributedRulesFile[0] = tmpFilesList[x];
                // This pushes x past the bound to end the loop at the first match, so if several
                // entries differ only in case, just the first one is kept.
                x = totalFiles + 10;
            }
        }
        if((distributedRulesFile.length == 0)) {
            // KYRTN001 is posted on every call that finds no match, so repeated calls post it
            // repeatedly.
            centralControlFrame.putText("KYRTN001");
        }
        return distributedRulesFile;
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for Group Add TN3270 panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getGroupAddName() {
        return "KYR_TN3270GROUPADD";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for List Cancelled panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getListCancelledName() {
        return "KYR_TN3270LISTCANCELLED";
    }

    /**
    * This method is used by the Execute class as a parameter to
    * the KYR_ExecutionContainer class to direct the
    * instruction to the next available workstation.
    *
    * @return String to indicate the list command.
    *
    */
    public String getListCommand() {
        return "KEE_TN3270_LIST";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for List TN3270 panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getListComponentName() {
        return "KYR_TN3270LIST";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for List Started panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getListStartName() {
        return "KYR_TN3270LISTSTARTED";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for List Successful panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getListSuccessfulName() {
        return "KYR_TN3270LISTSUCCESSFUL";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for List TN3270 panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getListTitleName() {
        return "KYR_TN3270LISTTITLE";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification for List Unsuccessful panel.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getListUnsuccessfulName() {
        return "KYR_TN3270LISTUNSUCCESSFUL";
    }

    /**
    * This method is used as a key to the resource file to determine
    * the text identification.
    *
    * @return String to indicate the text ID for this panel.
    *
    */
    public String getProcessEventName() {
        return "KYR_TN3270";
    }

    /**
    * Initializes this process.
    *
    */
    public void initialize() {
        // Nothing is added to the parent's initialization for TN3270.
        super.initialize();
    }

    /**
    * Nullifies the objects so they can be garbage collected.
    *
    */
    public void nullifyObjects() {
        // These fields are cleared before the parent cleans up. After this call,
        // getFilteredFileNames fails on centralControlFrame, so the instance must not be reused.
        default_Language = null;
        centralControlFrame = null;
        controlPanel = null;

        super.nullifyObjects();
    }
}
