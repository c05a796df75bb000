/*
 * Handles the OK and Cancel buttons of the group send dialog by comparing the event source with
 * the dialog's button objects. OK stores the selections and closes the dialog only when at least
 * one distributed file and at least one group are selected; otherwise it shows an error message
 * and leaves the dialog open. Cancel marks the dialog as cancelled, clears its lists, logs a
 * progress message and closes it. Any exception is added to the frame's progress list, tagged with
 * the localized name of the button that failed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JOptionPane;

class KYR_GroupSendDialogActionHandler implements ActionListener
{

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupSendDialogActionHandler.java,v 1.4 2004/12/18 02:30:07 asamp Exp $";
    public static String MAINT = "@(#) 132395,132399";

     //private members
    private int requestType;
    private String default_Language ;
    private KYR_GroupSendDialog        parent          ;
    private KYR_RemoteControl_Frame    centralControlFrame ;
    private KYR_ControlPanel controlPanel ;

    /** Constructor */
    public KYR_GroupSendDialogActionHandler(KYR_GroupSendDialog parent,
                                            int requestType){
       this.parent      = parent ;
       this.requestType = requestType ;
       centralControlFrame = this.parent.getFrameReference() ;
       default_Language = centralControlFrame.getDefaultLanguage() ;
       // The control panel is fetched from the frame rather than from the dialog, so the frame
       // must already have one.
       controlPanel      = centralControlFrame.getControlPanelObj();

    }

    //public methods

    /** Invoked when an action occurs. */
    public void actionPerformed(ActionEvent event){
        String description = "NULL";
        try{
            Object option = event.getSource();
            if(option ==   parent.getOkObject() ){
                // The key is set before processing starts, so a failure is reported under the
                // button that caused it. An event from any other source does nothing.
                description = "KYR_OK" ;
                processOk() ;
            }
            else if(option == parent.getCancelObject()){
                description = "KYR_CANCEL";
                processCancel();
            }
        }
        catch(Exception e){
                  description = KYR_Resource.getString(description,default_Language) ;
                  centralControlFrame.addToProgressList("KYRGD001%"+description+"%"+e.getMessage());
                  centralControlFrame.putTrackTrace(e) ;
        }
    }

    /**
    * nullifying the objects
    */
    public void nullifyObjects(){
       default_Language = null;
       parent           = null;
       centralControlFrame = null;
       controlPanel        = null;
    }

//Private method(s)

    /** Marks the dialog as cancelled and closes it */
    private void processCancel(){
       // setCancel empties the dialog's list models before the dialog is disposed.
       parent.setCancel(true);
       controlPanel.addToProgressList("KYRGD002");
       parent.dispose();
    }

   /**
   * checks if any one is selected in both the list. If not,displays an
   * appropriate message in a dialog
   */
    private void processOk(){
       Object [] groupName         = null,distributedNames = null;
       JList groupList             = parent.getGroupList();
       JList distributedList       = parent.getDistributedList();
       boolean actionTaken         = false;

       //gets all the names selected.
       groupName        = groupList.getSelectedValues();
       // getSelectedValues returns an empty array, not null, when nothing is selected, so the
       // length checks below are enough.
       distributedNames = distributedList.getSelectedValues();

       if(distributedNames.length > 0){
          // The distributed names are stored even if no group is chosen; a later OK overwrites
          // them.
          parent.setDistributedNames(distributedNames);
          if(groupName.length > 0 ){
              parent.setGroupName(groupName) ;
              actionTaken = true;
           }
          else{
              String option      = KYR_Resource.getString("KYRGD_NOGROUPSELECTED",
                                                          default_Language) ;
              String title       = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                          default_Language) ;
              JOptionPane.showMessageDialog(parent.getContentPane(),option,title,
                                            JOptionPane.ERROR_MESSAGE);
          }
       }
       else{
           String option  = KYR_Resource.getString("KYRGD_NODISTRIBUTEDFILESELECTED",
                                                    default_Language) ;
           String title   = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                    default_Language) ;
           JOptionPane.showMessageDialog(parent.getContentPane(),option,title,
                                         JOptionPane.ERROR_MESSAGE);
       }

       // Only a complete selection closes the dialog; on an error message it stays open so the
       // user can correct the selection.
       if(actionTaken){
           parent.dispose();
       }
    }

}
