/*
 * Runs as a thread that listens on the port named in the frame's settings. It hands each accepted
 * connection to a new KYR_AcceptRequestThread in the frame's thread group, or closes the
 * connection when more than 100 threads are counted. serverSocketFlag tracks the listener: 1 until
 * run opens the socket, 2 once it is listening, and -1 if reading the port or opening the socket
 * fails. terminate only sets a flag; the accept loop checks it after the next connection arrives,
 * while the failure path polls it every 5 seconds. run ends by reporting KYRAR007 and clearing all
 * references.
 */
import java.net.ServerSocket;
import java.net.Socket;

/**
 * KYR_AcceptRequest
 *
 * <p>KYR_AcceptRequest class</p>
 *
 * @version 132399 $Revision: 1.3 $
 */

class KYR_AcceptRequest extends Thread
{
   public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_AcceptRequest.java,v 1.3 2004/12/18 02:30:00 builder Exp $";
   /**
    * Read by reflection in KYR_AboutMaint, which shows it without the @(#) prefix.
    */
   public static String MAINT="@(#) 132399";


   private boolean end,incomingSocketValid;
   private int serverSocketFlag;
   private String default_Language;
   private ServerSocket serverSocket;
   private Socket incoming;
   private KYR_RemoteControl_Frame centralControlFrame;
   private KYR_AcceptRequestThread acceptThread;
   private KYR_CentralControlSettings centralControlSettings;


   public KYR_AcceptRequest(KYR_RemoteControl_Frame centralControlFrame)
   {
      this.centralControlFrame=centralControlFrame;
      end=false;
      incomingSocketValid=false;
      default_Language=this.centralControlFrame.getDefaultLanguage();
      centralControlSettings=this.centralControlFrame.getSettingsObject();
      serverSocketFlag=1;
   }


   public int getServerSocketFlag()
   {
      return serverSocketFlag;
   }

   /**********************************************************
     * Purpose: Nullifies objects
     **********************************************************/
     public void nullifyObjects() {
        default_Language=null;
        serverSocket=null;
        incoming=null;
        centralControlFrame=null;
        acceptThread=null;
        centralControlSettings=null;
     }


   public void run()
   {
      String acceptRequestPort=null;
      KYR_IntervalMessage intervalMessage = null;
      try
      {
         acceptRequestPort=centralControlSettings.getAcceptRequestPortSettings();
         // A non-numeric port makes parseInt throw, which lands in the outer catch; 100 is the
         // queue length for pending connections.
         serverSocket= new ServerSocket(Integer.parseInt(acceptRequestPort),100);
         serverSocketFlag=2;
         while (true)
         {
            try
            {
               centralControlFrame.putText("KYRAR001%"+acceptRequestPort);
               incoming=serverSocket.accept();
               if (centralControlFrame.isTraceOn())
               {
                  centralControlFrame.putLog("Connected Host Name--> "+incoming.getInetAddress().getHostName()+
                                 "  IPAdress--> "+incoming.getInetAddress().getHostAddress());
               }
               incomingSocketValid=true;
               // A connection that arrives after terminate is closed unserved and ends the loop.
               if (end)
               {
                  serverSocket.close();
                  incoming.close();
                  centralControlFrame.putText("KYRAR003%"+acceptRequestPort);
                  break;
               }
               startThread(acceptRequestPort);
            }
            catch (Exception e)
            {
               centralControlFrame.putText("KYRAR004%"+e.getMessage());
               try
               {
                  // Any exception from closing is ignored so the loop keeps accepting.
                  incoming.close();
               }
               catch (Exception ex){}
            }
            incomingSocketValid=false;
         }
      }
      catch (Exception e)
      {
         serverSocketFlag=-1;
         centralControlFrame.putText("KYRAR002%"+e.getMessage());
         try
         {
            // keep reporting the failure until terminated
            intervalMessage = new KYR_IntervalMessage(centralControlFrame,"KYRAR005");
            intervalMessage.start();

            // Keeps the thread alive, and the repeated KYRAR005 report running, until terminate is
            // called.
            while (!end)
            {
               try
               {
                  sleep(5000);
               }
               catch (Exception ex){}
            }
            intervalMessage.terminate();
         }
         finally{
            // Runs even if creating or starting the interval message failed.
            if(intervalMessage!=null){
                intervalMessage.nullifyObjects();
            }
         }
         try
         {
            // The socket is null when its construction failed; the resulting exception is ignored.
            serverSocket.close();
         }
         catch (Exception ex){}
      }
      centralControlFrame.putText("KYRAR007");
      // Comes after the last putText, since it clears centralControlFrame.
      nullifyObjects();
   }


   private void startThread(String acceptRequestPort)
   {
      // Counts above 100 are refused: at 100 threads one more still starts, while at 101 the
      // connection is closed.
      if (centralControlFrame.getCurrentNumberOfThreads()>100)
      {
         centralControlFrame.putText("KYRAR006%"+centralControlFrame.getCurrentNumberOfThreads());
         try
         {
            incoming.close();
         }
         catch (Exception e){}
      }
      else
      {
         acceptThread= new KYR_AcceptRequestThread(centralControlFrame.getAcceptRequestThreadGroup(),
                                          centralControlFrame,incoming,
                                          acceptRequestPort);
         acceptThread.start();
      }
    }

    public void terminate()
    {
       end=true;
    }

}
