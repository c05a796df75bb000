/*
 * Removes or saves the files that persist the remote control lists, using paths relative to the
 * current directory. delete clears the client, server and collector profile directories and the
 * filters directory, and removes loop.lst, orphan.lst and the three list files. It then empties
 * the in-memory lists and tells the frame the data is no longer persistent. save writes the three
 * lists and the loop and orphan entries back, then reports them as persistent.
 */
import java.io.File;

class  KYR_FileProcessing 
{
    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_FileProcessing.java,v 1.4 2004/12/18 02:30:09 cvsuser Exp $";
    public static String MAINT    = "@(#) 132395,132399";

    String default_Language;

    KYR_Orphan orphanProcessing;
    KYR_Loop   loopProcessing;

    KYR_ControlPanel              controlPanel;
    KYR_RemoteControl_Frame       centralControlFrame;
    KYR_RemoteControlList         remoteClientList;
    KYR_RemoteControlList         remoteServerList;
    KYR_RemoteControlList         remoteCollectorList;

    /******************************** CONSTRUCTOR ****************************************/

    public KYR_FileProcessing (KYR_ControlPanel controlPanel, KYR_RemoteControl_Frame centralControlFrame)
    {
        this.controlPanel         =  controlPanel;
        this.centralControlFrame  =  centralControlFrame;
        orphanProcessing    = this.controlPanel.getOrphanObj();
        loopProcessing    = this.controlPanel.getLoopObj();
        remoteClientList     =  this.centralControlFrame.getRemoteControlClientList();
        remoteServerList     =  this.centralControlFrame.getRemoteControlServerList();
        remoteCollectorList  =  this.centralControlFrame.getRemoteControlCollectorList();

        default_Language    = this.centralControlFrame.getDefaultLanguage();
    }

    /******************************** PUBLIC FUNCTIONS ****************************************/

    public void delete()
    {
        // The steps run in sequence inside one try, so an exception stops the rest. In that case
        // the in-memory lists stay filled, setPersistent(false) is not called, and the failure is
        // reported as KYRCP001 with the exception message.
        try
        {
            deleteClientFiles();
            deleteServerFiles();
            deleteCollectorFiles();
            deleteLoopFile();
            deleteOrphanFile();
            deletePersistentFiles();

            // REMOVE ALL THE REMOTE ENTRIES FROM INTERNAL LISTS (I.e. REMOVE ALL MANAGERS)

            removeAllRemoteEntries();

            // SEND NOTIFICATION THAT PERSISTENT FILES HAVE BEEN REMOVED

            centralControlFrame.setPersistent(false);
        }
        catch (Exception e)
        {
            centralControlFrame.putText("KYRCP001%" + e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
    }

    /** Releases the object references. */
    public void nullifyObjects ()
    {
        default_Language    =  null;
        orphanProcessing    =  null;
        loopProcessing      =  null;
        controlPanel        =  null;
        centralControlFrame =  null;
        remoteClientList    =  null;
        remoteServerList    =  null;
        remoteCollectorList =  null;
    }

    /******************************** PRIVATE FUNCTIONS ****************************************/

    private  void deleteClientFiles()
    {
        String  profileDirectory       =  null;
        File    deleteDirectory        =  null;
        File    deleteDirectoryFilters =  null;

        profileDirectory     =  "profiles" + File.separator + "client";
        deleteDirectory      =  new File(profileDirectory);
        if (deleteDirectory.exists())
        {
            deleteFileInDirectory(deleteDirectory);
            // The message names the directory by its localized resource text, not its path:
            // "KYRCP006%" followed by the KYR_MANAGERCLIENT text.
            profileDirectory     =  KYR_Resource.getString ("KYR_MANAGERCLIENT", default_Language);
            centralControlFrame.putText("KYRCP006%" + profileDirectory);
        }

        // The filters directory is cleared along with the client profiles and reported with
        // KYRCP007, which carries no name.
        deleteDirectoryFilters     = new File("filters");
        if (deleteDirectoryFilters.exists())
        {
            deleteFileInDirectory(deleteDirectoryFilters);
            centralControlFrame.putText("KYRCP007");
        }
    }

    private void deleteCollectorFiles()
    {
        String  profileDirectory    =  null;
        File    deleteDirectory     =  null;
        profileDirectory            =  "profiles" + File.separator + "collector";
        deleteDirectory             =  new File(profileDirectory);
        if (deleteDirectory.exists())
        {
            deleteFileInDirectory(deleteDirectory);
            profileDirectory     =  KYR_Resource.getString ("KYR_COLLECTOR", default_Language);
            centralControlFrame.putText("KYRCP006%" + profileDirectory);
        }
    }

    /**
     * Deletes only the regular files directly inside the directory, leaving subdirectories, their
     * contents and the directory itself in place. An exception on one file is reported as
     * KYRCP001, and the loop goes on with the next file. A delete that just returns false is not
     * reported.
     */
    private void deleteFileInDirectory(File deleteDirectory)
    {
        String  filesInDirectory[] = null;
        File    deleteFile         = null;

        filesInDirectory     = deleteDirectory.list();

        if (filesInDirectory.length > 0)
        {
            for (int index=0; index<filesInDirectory.length; ++index)
            {
                try
                {
                    deleteFile = new File(deleteDirectory, filesInDirectory[index]);
                    if (deleteFile.isFile())
                        deleteFile.delete();
                }
                catch (Exception e)
                {
                    centralControlFrame.putText("KYRCP001%" + e.getMessage());
                }
            }
        }
    }

    /**
     * Reports KYRCP010 only when loop.lst was present, so a run on a directory without it gives no
     * message.
     */
    private void deleteLoopFile()
    {
        File  loopFile            =  null;
        loopFile        =  new File("loop.lst");
        if (loopFile.exists())
        {
            loopFile.delete();
            centralControlFrame.putText("KYRCP010");
        }
    }

    private void deleteOrphanFile()
    {
        File  orphanFile            =  null;
        orphanFile        =  new File("orphan.lst");
        if (orphanFile.exists())
        {
            orphanFile.delete();
            centralControlFrame.putText("KYRCP013");
        }
    }

    /**
     * No exists check is needed, because File.delete returns false for a missing file instead of
     * throwing. Nothing is reported for these three files.
     */
    private void deletePersistentFiles()
    {
        File deletePersistentFile     =  null;
        deletePersistentFile          =  new File ("client.lst");
        deletePersistentFile.delete();
        deletePersistentFile          =  new File ("server.lst");
        deletePersistentFile.delete();
        deletePersistentFile          =  new File ("collector.lst");
        deletePersistentFile.delete();
    }

    private void deleteServerFiles()
    {
        String  profileDirectory       =  null;
        File    deleteDirectory        =  null;
        profileDirectory     =  "profiles" + File.separator + "server";
        deleteDirectory      =  new File(profileDirectory);
        if (deleteDirectory.exists())
        {
            deleteFileInDirectory(deleteDirectory);
            profileDirectory     =  KYR_Resource.getString ("KYR_MANAGERSERVER", default_Language);
            centralControlFrame.putText("KYRCP006%" + profileDirectory);
        }
    }

    private void removeAllRemoteEntries()
    {
        // ALL MANAGERS ARE BEING REMOVED INTERNALLY

        remoteServerList.removeElements();
        remoteClientList.removeElements();
        remoteCollectorList.removeElements();
    }

    /**
     * Unlike delete, save has no try block. An exception from any list or entry save therefore
     * propagates to the caller, and setPersistent(true) is skipped.
     */
    public void save()
    {
        remoteServerList.saveList();
        remoteClientList.saveList();
        remoteCollectorList.saveList();

        {
            // Each file is deleted before its entries are saved. In the other order, the newly
            // written file would be removed.
            deleteLoopFile();
            loopProcessing.saveLoopEntries();
        }

        {
            deleteOrphanFile();
            orphanProcessing.saveOrphanEntries();
        }

        centralControlFrame.setPersistent(true);
    }
}
