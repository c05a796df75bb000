import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Routes the add dialog's buttons by comparing the event source with the dialog's own button
 * objects. Any exception from a handler is reported, then the dialog is cancelled and closed.
 */
class KYR_CollectorAddDialogActionHandler implements ActionListener
{
   public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorAddDialogActionHandler.java,v 1.4 2004/12/18 02:30:06 cvsuser Exp $";
   public static final String MAINT = "@(#) 132395,132399";

   private KYR_CollectorAddDialog parent;
   private KYR_RemoteControl_Frame centralControlFrame = null;
   private KYR_ControlPanel controlPanel = null;
   private String processName = null;

   private String default_Language = null;

  public KYR_CollectorAddDialogActionHandler(KYR_CollectorAddDialog parent, KYR_RemoteControl_Frame centralControlFrame,
                                             String processName)
  {
     this.parent = parent;
     this.centralControlFrame = centralControlFrame;
     this.controlPanel = centralControlFrame.getControlPanelObj();

     this.processName = processName;

     default_Language = centralControlFrame.getDefaultLanguage();

     // processName now holds the localized text, not the resource key, so progress messages show
     // the translated name.
     this.processName = KYR_Resource.getString(this.processName,default_Language);


  }

  /**
   * actionPerformed()
   *
   * action handler
   * calls the correct handler based buttons pressed
   *
   */
  public void actionPerformed(ActionEvent event)
  {
    // Stays "NULL" if the failure comes before a button is matched; that value is then looked up
    // like any other key.
    String whatToDo    = "NULL";
    String localString = "NULL";
    Object actionObj = null;

    try
    {
       actionObj = event.getSource();
       event.getActionCommand();

       // is it pressed the select all button
       if (actionObj == parent.getSelectAllObj())
       {
          whatToDo = "KYR_SELECT_ALL";
          processSelectAll();
       }

       // is it pressed the deselect all button
       else if (actionObj == parent.getDeSelectAllObj())
       {
          whatToDo = "KYR_DESELECT_ALL";
          processDeSelectAll();
       }

       // is it pressed the cancel button
       else if (actionObj == parent.getCancelObj())
       {
          whatToDo = "KYR_CANCEL";
          processCancel();
       }

       // is is pressed the ok button
       else  if (actionObj == parent.getOkObj())
       {
          whatToDo = "KYR_OK";
          processOk();
       }
    }
    catch (Exception e)
    {

       // get the localString from the resourcebundle
       localString = KYR_Resource.getString(whatToDo,default_Language);

       // The progress entry is '%'-separated: message id, process name, localized button text and
       // the exception message.
       controlPanel.addToProgressList("KYRBA001%" +  // common msg
                                      processName +  // processName
                                      "%" +
                                      localString + // the string of the button
                                      "%" +
                                      e.getMessage()); // the exception
       centralControlFrame.putTrackTrace(e);
       // skip to finish
       parent.setCancel();
       parent.terminate();
    }

  }

  /**
   * nullifyObjects()
   *
   * null all obj in the object
   *
   */
  public void nullifyObjects()
  {
     default_Language = null;
     parent = null;
     processName = null;
     centralControlFrame = null;
     controlPanel     = null;
  }

  /**
   * processCancel()
   *
   * handle cancel button
   *
   */
  private void processCancel()
  {
    parent.setCancel();
    parent.terminate();
  }

  /**
   * processDeSelectAll()
   *
   * handle deselect all button
   *
   */
  private void processDeSelectAll()
  {
    JList list = parent.getList();
    list.clearSelection();
  }

  /**
   * processOk()
   *
   * handle ok button
   *
   */
  private void processOk()
  {
    JList list = parent.getList();
    Object[] objectArray = list.getSelectedValues();

    // Names are saved even when nothing is selected; in that case the dialog stays open and shows
    // an error instead of terminating.
    parent.saveNames(objectArray);

    // an array of at least 1 item was selected
    if ( objectArray.length > 0 )
    {
       parent.terminate();
    }

    // this means no item was selected
    else
    {
       String noItemSelected = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
       String diagHead       = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
       JOptionPane.showMessageDialog(parent.getContentPane(),noItemSelected,diagHead,JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * processSelectAll()
   *
   * handle select all button
   *
   */
  private void processSelectAll()
  {
    JList list = parent.getList();
    int numberOfFiles = parent.getNumberOfFiles();
    // Builds the indices 0..n-1 from the file count, e.g. 3 files gives {0, 1, 2}. With 0 files
    // the array is empty and the selection is cleared.
    int[] listEntry = new int[numberOfFiles];

    for (int i = 0; i < numberOfFiles; i++)
    {
       listEntry[i] = i;
    }
    list.setSelectedIndices(listEntry);
  }


}
