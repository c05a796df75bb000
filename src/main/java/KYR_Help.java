/*
 * Launches an external help script for one module on a separate thread. The script is chosen from
 * the frame's operating-system code and from type: batch files when the code is 26, shell scripts
 * otherwise, with a client_, server_ or plain help script for type 32, 31 or anything else.
 * Runtime.exec starts the script without waiting for it to finish. Message KYRHL001 is reported on
 * launch, or KYRHL002 with the exception message and a stack trace on IOException.
 */
import java.io.IOException;

    class KYR_Help extends Thread
      {
       //********************************************************************
       // data
       //********************************************************************
       private int type;
       private String default_Language;
       private String moduleName;
       private KYR_RemoteControl_Frame centralControlFrame;
          
       public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Help.java,v 1.3 2004/12/18 02:30:04 devuser Exp $";
       public static String MAINT = "(#) 132399";
       
       //********************************************************************
       // method : public KYR_Help(KYR_RemoteControl_Frame centralControlFrame, String moduleName,
       //                                                                   int type)
       //********************************************************************
       public KYR_Help(KYR_RemoteControl_Frame centralControlFrame, String moduleName, int type)
       {
        this.type = type;
        this.centralControlFrame = centralControlFrame;
        // Stored but not used while building or running the command.
        default_Language = this.centralControlFrame.getDefaultLanguage();
        this.moduleName = moduleName;
       }

       //********************************************************************
       // method : public void nullifyObjects() 
       //********************************************************************
       public void nullifyObjects()
       {
        default_Language = null;
        moduleName = null;
        centralControlFrame = null;
       }
       
       //********************************************************************
       // method : public void run()
       //********************************************************************
       public void run()
       {
        String Cmd;
        // Runs at minimum priority so that launching help competes as little as possible with the
        // interface threads.
        setPriority(Thread.MIN_PRIORITY);        // set the priority of current thread to minimum
        try
          {
           // 26: Windows (batch scripts), otherwise shell scripts; type 32: client, 31: server
           if (centralControlFrame.getOperatingSystem() == 26)
             {
              // Example: type 32 on code 26 with moduleName "X" gives the command "client_help.bat
              // X".
              if (type == 32)
                 Cmd = "client_help.bat "+moduleName;
              else
                 if (type == 31)
                       Cmd = "server_help.bat "+moduleName;
                 else
                   Cmd = "help.bat "+moduleName;
             }
           else
             {
              if (type == 32)
                 Cmd = "client_help.sh "+moduleName;
              else
                 if (type == 31)
                       Cmd = "server_help.sh "+moduleName;
                 else
                   Cmd = "help.sh "+moduleName;
             }
           // exec(String) splits the command on whitespace, so a moduleName containing spaces
           // becomes several arguments.
           Runtime.getRuntime().exec(Cmd);
           centralControlFrame.putText("KYRHL001");
           // References are dropped only on success; after an IOException they are kept, because
           // the catch block still uses centralControlFrame.
           nullifyObjects();
          }
        catch (IOException ioe)
          {
           centralControlFrame.putText("KYRHL002%"+ioe.getMessage());
           centralControlFrame.putTrackTrace(ioe);
          }
       }
      }
