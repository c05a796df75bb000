import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Background worker for one group type. It takes "host^port^groupName" entries from Queue, finds
 * which group files list that host and port, and pushes the new group name to the control panel or
 * the remote list. Element i of ArrayQueue must always belong to GroupFileList[i] and
 * BuildFileArray[i].
 */
class KYR_GroupRefresh extends Thread {

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupRefresh.java,v 1.4 2004/12/18 02:30:03 asamp Exp $";
    public static String MAINT = "@(#) 132395,132399";
    private final String GROUP_SUFFIX = ".grp";
    /**
     * Sleep time used once the queue is drained and the processing lock is released; the thread
     * then waits for the next notify.
     */
    private final long LONGWAIT = 0;
    /**
     * Retry delay of 15000 ms (15 s) while another worker of this type holds the group processing
     * lock.
     */
    private final long SHORTWAIT = 15000;

    // private
    private boolean Terminate;
    private boolean[] BuildFileArray;
    private int Type;
    private long mSec;
    private String DirectoryName;
    private String []GroupFileList;
    private String GroupDirectory;
    private String RefreshSync;
    private String GroupType;
    private Vector Queue;
    private Vector ArrayQueue;
    private KYR_RemoteControl_Frame Frame ;
    private KYR_RemoteControlList RemoteList;
    private KYR_WaitNotify WaitNotifyObj;

    /** Constructor */
    public KYR_GroupRefresh(int type,
                            String directory,
                            String []fileList,
                            KYR_RemoteControl_Frame frame){

       GroupFileList    = fileList;
       Frame            = frame;
       GroupDirectory   = directory;
       Type             = type;
       Terminate        = false;
       mSec             = LONGWAIT;
       // A private String instance serves as the lock, so only this object can synchronize on it.
       RefreshSync      = new String("RefreshSync");
       ArrayQueue       = new Vector(5,5);
       Queue            = new Vector(100,50);
       WaitNotifyObj    = new KYR_WaitNotify();
       // 31 = server, 32 = client, anything else = collector
       if(Type == 31) {
          GroupType      = "server";
          RemoteList     = Frame.getRemoteControlServerList();
       }
       else if(Type == 32) {
            GroupType = "client";
            RemoteList     = Frame.getRemoteControlClientList();
       }
       else {
            GroupType = "collector";
            RemoteList     = Frame.getRemoteControlCollectorList();
       }

       Frame.putText("KYRCY005%" +GroupType);
       // False means the file has not been read into ArrayQueue yet; the arrays are loaded lazily.
       BuildFileArray = new boolean[GroupFileList.length];
       for(int i=0;i<GroupFileList.length;i++) {
           Frame.putText("KYRCY007%" +GroupType + "%" +GroupFileList[i]);
           BuildFileArray[i] = false;
       }
   }

  /**
   * This method adds hosts from each group file iteratively
   * called by processQueueEntry(). Adds to local arrays
   */
  private void BuildArray(int index){
      // Each line of the file is one entry, as the group jobs write it; saveGroupFiles writes the
      // same layout.
      DecryptStream readStream = null;
      Vector lines              = new Vector(10,10);

      try{
          readStream = new DecryptStream(GroupDirectory + File.separator +
                                         GroupFileList[index]);

            String line = null;
            try{
                // A blank line ends the read early, as it does for the group jobs.
                while((line = readStream.readLine()).length() > 0)
                    lines.addElement(line);
            }
            catch(EOFException eof){
            }
            String[]stringArray = new String[lines.size()];
            lines.copyInto(stringArray);

            // The array replaces a placeholder left at index i by a failed read, or is appended. It
            // lands at index i only when files 0..i-1 were built first, which processQueueEntry's
            // in-order walk keeps.
            if(index < ArrayQueue.size())
                ArrayQueue.setElementAt(stringArray, index);
            else
                ArrayQueue.addElement(stringArray);
            BuildFileArray[index] = true;
       }
       catch(Exception e){
           Frame.putText("KYRCY003%" + e.getMessage());
           Frame.putTrackTrace(e) ;
           if(index >= ArrayQueue.size())
               ArrayQueue.addElement(new String[0]);
       }
       // Runs after both success and failure. A failed open leaves readStream null, and that close
       // failure is reported as KYRCY006.
       try{
           readStream.close();
       }
       catch(Exception ex){
         Frame.putText("KYRCY006%" +GroupFileList[index] +"%" +ex.getMessage());
       }

  }

  /**
   * append to the existing list in a synchronized fashion
   */
  public void addToGroupRefreshQueue(String value){
     synchronized(RefreshSync){
        // Entries offered after termination are dropped. The check and the add share RefreshSync
        // with the removal in run.
        if(!Terminate) {
           Queue.addElement(value);
           Frame.logTrace(83,"Refresh Group Data added to the queue for type " + GroupType + " - " +value);
           // Wakes the worker if it is sleeping.
           WaitNotifyObj.Notify();
        }
     }
  }

  /**
   * checks the hostname and portnumber match given from the queue and
   * the one in the array
   */
  private boolean checkEachEntries(String []str,String hostName,String portNum){
      boolean yes     = false;
      String st       = null;
      int len         = 0;
      String key = null, host = null, port = null;

      try{
          len = str.length;
          for(int i=0;i<len ; i++){
              st = str[i];
              // Entries have at least four '^'-separated fields: key, host, port and one more. A
              // short entry throws, the scan stops and false is returned, so later entries are not
              // checked.
              StringTokenizer tok = new StringTokenizer(st,"^");
              key = tok.nextToken();
              host= tok.nextToken();
              port= tok.nextToken();
              tok.nextToken();
              Frame.logTrace(83,GroupType +"   Key-->  " +key +"   Host--> " +host +"   Port--> " +port);
              // Host names match case-insensitively; ports must match exactly.
              if(host.equalsIgnoreCase(hostName) && port.equals(portNum)){
                 Frame.logTrace(83,GroupType+"  Hostname and port matched");
                 return true;
              }
          }
      }
      catch(Exception ex){
         Frame.putText("KYRCY002%" +GroupType +"%" +ex.getMessage());
         Frame.putTrackTrace(ex) ;
      }
      return yes;
  }

  /**
   * set the class variable to true
   */
  public void notifyToTerminate(){
     Terminate = true;
     // Wakes the worker so it sees Terminate without waiting for a new entry.
     WaitNotifyObj.Notify() ;
  }

  /**
   * nullify the objects.
   */
  public void nullifyObjects(){
    DirectoryName   = null;
    GroupFileList   = null;
    GroupDirectory  = null;
    Queue           = null;
    ArrayQueue      = null;
    Frame           = null;
    WaitNotifyObj   = null;
    RefreshSync     = null;
    GroupType       = null;
    BuildFileArray  = null;
    RemoteList      = null;
  }

 /**
  * Looks through all the lists for host and port and sets the group
  * name according to it in the control panel.
  * A group file that no longer exists is removed from the list.
  */
  private void processQueueEntry(String hostName,String port,String groupName) {
      String fileName     = null, rawGroupFileName = null;
      int i               = 0;
      File inputFile      = null;
      String temp         = "NULL";

      /**
       * loop for all the server/client/sdb/collector files
       */
      while(i < GroupFileList.length) {
         fileName  = GroupDirectory + File.separator  +GroupFileList[i];
         inputFile = new File(fileName);
         /**
        * check if the file is present.
        */
         if(inputFile.exists()) {
           // Loads the file on first use after start or after saveGroupFiles cleared the arrays.
           if(!BuildFileArray[i]) {
               BuildArray(i);
           }
           if(checkEachEntries((String[])ArrayQueue.elementAt(i),hostName, port)){
              // The control panel, when active, takes precedence; otherwise the remote list is
              // updated unless this worker is stopping.
              synchronized(Frame.getRemoteSync()) {
                 if(Frame.isControlPanelFrameActive()) {
                   Frame.getControlPanelObj().updateGroupName(Frame.getRawGroupFileName(GroupFileList[i]), groupName, Type);
                 }else if(!Terminate){
                   rawGroupFileName = Frame.getRawGroupFileName(GroupFileList[i]);
                   RemoteList.updateGroupName(groupName,rawGroupFileName);
                 }
                 rawGroupFileName = null;
              }
           }
           // i advances only for an existing file. A missing file is removed instead, and the loop
           // re-examines the same index.
           i++;
         }else{
           Frame.putText("KYRCY009%"+GroupFileList[i]+"%"+GroupType);
           // Removing the only remaining file would leave an empty list, so the worker stops
           // instead.
           if(GroupFileList.length-1 == 0) {
              Terminate = true;
              break;
           }
           else
               updateList(i);  // refreshing list, the next file now sits at index i
         }
         inputFile = null;
         fileName = null;
      }
  }

  /**
   * Processes the queued refresh entries while holding the group
   * processing lock of this type.
   */
  public void run() {
     String groupName = "NULL";

     boolean flag = true;

     String hostName = "NULL", portNum= "NULL", str = "NULL";
     StringTokenizer tk = null;

     setPriority(MIN_PRIORITY);

     while(true) {
        try {
           // flag true means this worker does not yet hold the group processing lock for Type.
           if(flag){
              if(Frame.setGroupProcessing(Type,true)){
                 flag = false;
              }
              else {
                   if(!Terminate) {
                      mSec = SHORTWAIT;
                      Frame.putText("KYRCY008%" +GroupType +"%" +String.valueOf(mSec));
                      WaitNotifyObj.GoToSleep(mSec);
                   }
                   else
                       break;
              }
           }
           else{
               mSec = LONGWAIT;
               // With the lock held the queue is drained. When it empties, files are saved, the
               // lock is released and the worker sleeps; flag true makes it re-acquire the lock
               // before the next entry.
               if(Queue.isEmpty()|| Terminate){
                  // Termination discards pending entries and loaded arrays without saving them.
                  if(Terminate) {
                     Queue.removeAllElements();
                     ArrayQueue.removeAllElements();
                     Frame.setGroupProcessing(Type,false);
                     break ;
                  }
                  saveGroupFiles();
                  Frame.setGroupProcessing(Type,false);
                  WaitNotifyObj.GoToSleep(mSec);
                  flag = true;
                  continue;
               }
               // The head entry is removed before it is processed, so an entry that fails is not
               // taken again.
               synchronized(RefreshSync){
                  str = (String)Queue.elementAt(0);
                  Queue.removeElementAt(0);
               }
               tk = new StringTokenizer(str,"^");
               hostName = tk.nextToken();
               portNum = tk.nextToken();
               groupName = tk.nextToken();
               Frame.logTrace(83,"Acquired Refresh Data for type " + GroupType +" " +hostName +" "+portNum+ " "+groupName);
               processQueueEntry(hostName, portNum, groupName);
           }
        }
        catch(Exception e) {
              Frame.putText("KYRCY001%" +hostName +"%" +portNum +"%" +e.getMessage());
              Frame.putTrackTrace(e);
              if(!flag) {
                 //only if it has not released. release it.
                 Frame.setGroupProcessing(Type,false);
                 flag = true;
              }
              if(Terminate) {
                 Queue.removeAllElements();
                 ArrayQueue.removeAllElements();
              }
        }
     }
     // Runs only after the loop breaks on termination.
     Frame.setGroupRefreshinActive(Type);
     nullifyObjects();
     return ;
  }

/**
  Writes every built group array back to its encrypted file and
  clears the arrays.
  */
 private void saveGroupFiles() {
    int i     ;
    Object obj        = null;
    EncryptStream writeStream  = null;
       // The bound relies on ArrayQueue holding one array per file, in file order.
       for(i = 0;i<ArrayQueue.size();i++) {
           if(BuildFileArray[i]==true){
              BuildFileArray[i] = false;
              try{
                 String fileName = GroupDirectory + File.separator  + GroupFileList[i];
                 File allFile = new File(fileName);
                 allFile.delete() ;
                 String []list = (String[] )ArrayQueue.elementAt(i);
                 writeStream = new EncryptStream(fileName);
                 for(int j=0;j<list.length;j++){
                     writeStream.writeLine(list[j]);
                 }
              }
              catch(Exception ex) {
                 Frame.putText("KYRCY004%" +ex.getMessage()) ;
                 Frame.putTrackTrace(ex) ;
              }
              // Closes even when writing failed, so every write error is followed by a close
              // attempt.
              try{
                 writeStream.close();
              }
              catch(Exception ex) {
                    Frame.putText("KYRCY010%"+GroupFileList[i]+"%"+ex.getMessage());
              }
          }
    }
    ArrayQueue.removeAllElements();
 }

 /**
  *  checks the fileArray for the fileName and removes the
  *  fileName as well as ArrayQueue entries into corresponding
  *  new list
  */
  private void updateList(int index){

      int len                = GroupFileList.length-1;
      boolean[] tempBArray   = new boolean[len];
      String[] tempArray     = new String[len];
      Vector tempVect        = new Vector(len,2);

      for(int i=0,index2=0,len2=GroupFileList.length;i<len2;i++){
            if(index!=i){
                tempBArray[index2]  = BuildFileArray[i];
                // Only files up to the last one read have an array, in file order.
                if(i < ArrayQueue.size())
                    tempVect.addElement((String [])ArrayQueue.elementAt(i));
                tempArray[index2] = GroupFileList[i];
                Frame.putText("KYRCY010%"+GroupType + "%" +tempArray[index2]);
                index2++;
            }
      }

      ArrayQueue     = tempVect;
      BuildFileArray = tempBArray;
      GroupFileList  = tempArray;
  }

}
