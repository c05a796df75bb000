/*
 * Routes the group-stop dialog's four button clicks by comparing the event source, by identity,
 * with the dialog's button objects. Select All and Deselect All change the list selection
 * directly; OK hands over to the dialog's processOk, and Cancel sets the cancel flag and closes
 * the dialog. Any exception thrown while handling a click is caught and reported to the central
 * frame, together with the localized button name, the exception message and a stack trace.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;

    class KYR_GroupStopDialogActionHandler implements ActionListener
      {
       //********************************************************************
       // data
       //********************************************************************
       private String default_Language;
       private KYR_GroupStopDialog parent;
       private KYR_RemoteControl_Frame centralControlFrame;
          
       public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupStopDialogActionHandler.java,v 1.4 2004/12/18 02:30:01 devuser Exp $";
       public static String MAINT = "@(#) 132395,132399";
       
       //********************************************************************
       // method : public KYR_GroupStopDialogActionHandler(KYR_GroupStopDialog parent,
       //                                                  KYR_RemoteControl_Frame centralControlFrame)
       //********************************************************************
       public KYR_GroupStopDialogActionHandler(KYR_GroupStopDialog parent,
                                               KYR_RemoteControl_Frame centralControlFrame)
       {
        this.parent = parent;
        this.centralControlFrame = centralControlFrame;
        // The language is read once, at construction, and is used only to name the button in error
        // reports.
        default_Language = this.centralControlFrame.getDefaultLanguage();
       }

       //********************************************************************
       // method : public void actionPerformed(ActionEvent event)
       //********************************************************************
       public void actionPerformed(ActionEvent event)
       {
        // Stays the resource key "NULL" if the exception happens before a button is matched, for
        // example when parent is already null.
        String messageCode = "NULL";
        try {
          Object eventSrc = event.getSource();
          // An event from any other source falls through every branch and does nothing.
          if (eventSrc == parent.getSelectAllObj())
            {
             messageCode = "KYR_SELECT_ALL";
             processSelectAll();
            }
          else if (eventSrc == parent.getDeSelectAllObj())
                 {
                  messageCode = "KYR_DESELECT_ALL";
                  processDeSelectAll();
                 }
          else if (eventSrc == parent.getOkObj())
                 {
                  messageCode = "KYR_OK";
                  processOk();
                 }
          else if (eventSrc == parent.getCancelObj())
                 {
                  messageCode = "KYR_CANCEL";
                  processCancel();
                 }
        } catch (Exception e) {
            String buttonName = KYR_Resource.getString(messageCode, default_Language);
            // The report is one string with '%'-separated fields: code KYRGN001, the localized
            // button name, then the exception message.
            centralControlFrame.putText("KYRGN001%"+buttonName+"%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
         }
       }

       //********************************************************************
       // method : public void nullifyObjects() 
       //********************************************************************
       public void nullifyObjects()
       {
        default_Language = null;
        parent = null;
        centralControlFrame = null;
       }

       //********************************************************************
       // method : private void processCancel()
       //********************************************************************
       private void processCancel()
       {
        // The flag is set before terminate, so it is already true when the dialog closes.
        parent.setCancel();
        parent.terminate();
       }

       //********************************************************************
       // method : private void processDeSelectAll() 
       //********************************************************************
       private void processDeSelectAll()
       {
        JList list = parent.getList();
        list.clearSelection();
       }

       //********************************************************************
       // method : private void processOk()
       //********************************************************************
       private void processOk()
       {
        parent.processOk();
       }

       //********************************************************************
       // method : private void processSelectAll()
       //********************************************************************
       private void processSelectAll()
       {
        JList list = parent.getList();
        // Selects every index from 0 to size-1; with three items the array is {0, 1, 2}. An empty
        // model gives an empty array, so nothing is selected.
        int size = parent.getListModel().size();
        int [] listItems = new int[size];

        for (int i=0; i<size; i++)
          listItems[i] = i;
        list.setSelectedIndices(listItems);
       }
      }
