import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

class KYR_SendDataToServer{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_SendDataToServer.java,v 1.3 2004/12/18 02:30:02 devuser Exp $";
	public static String MAINT="@(#) 132399";
	
	private boolean logging;		//Variable for storing whether the log is
									//sending to the progress page or it is
									//sending to stdout screen.
	private boolean timeOut;		//Boolean variable for storing whether the 
									//socket read should have time out or not.
	private int readType;			//Integer variable to store the type of read
									//expected from the server.
	private int tableIndex;			//Integer variable to store the table index.
	private String hostName;		//Strng variable to store the host name.
	private String portNumber;		//String variable to store the port number.
	private String entryComponent;	//String variable to store the entry component.
	private String entryResponse;	//String variable to store the server response.
	private String serverIPAddress;	//String variable to store the server IP address
	private String serverHostName;	//String variable to store the server host name
	private String hIPAddress;		//String variable to store the host IP address
	private String default_Language;//String variable to store the default language.
	private ZipOutputStream zo;		//Zip output stream object to write data to
									//the server.
	private ZipEntry ze;			//Zip entry object.
	private Socket serverSoc;		//Socket object for client server communication
	private BufferedReader serverRead;	//Buffer reader to read data sent by server
	private KYR_ControlPanel controlPanel; //Object for control panel
	private KYR_RemoteControl_Frame centralControlFrame;	//Object for central control frame

	/*
	 *Constructor for assigning local objects 
	 *created in KYR_RemoteControl_Frame to
	 *this object.
	 */
	public KYR_SendDataToServer(	KYR_RemoteControl_Frame centralControlFrame,
									String hostName,
									String hIPAddress,
									String portNumber,
									String entryComponent,
									int readType)
	{
		this.centralControlFrame = centralControlFrame;	//initialize centralControlFrame
															//with the frame created on the main screen
		
		this.hostName = hostName;						//assigning the passed host name to its local 
															//variable.
				
		this.hIPAddress = hIPAddress;					// assigning the passed host IP address to its local 
															//variable.
				
		this.portNumber = portNumber;					// assigning the passed port address to its local 
															//variable.
				
		this.readType = readType;						//assigning the passed readType to its local 
															//variable.
				
		zo = null;										//Assigning zo for future use
				
		ze = null;										//Assigning ze for future use
				
		logging = false;
				
		timeOut = true;
						
		default_Language = this.centralControlFrame.getDefaultLanguage();
				
		controlPanel = null;
				
		tableIndex = -90;								//Assigning the table index to	
															//-90 as there is no table index.
				
		this.entryComponent = KYR_Resource.getString(entryComponent,default_Language);

	}
	
	/*
	 *Constructor for assigning local objects 
	 *created in KYR_ControlPanel to
	 *this object.
	 */
	public KYR_SendDataToServer(	KYR_RemoteControl_Frame centralControlFrame,
									String hostName,
									String hIPAddress,
									String portNumber,
									String entryComponent,
									int readType,
									int tableIndex)
	{
		this.centralControlFrame = centralControlFrame;	//initialize centralControlFrame
															//with the frame created on the main screen
		controlPanel = this.centralControlFrame.getControlPanelObj();
						
		this.tableIndex = tableIndex;					// assigning the passed table index to its local 
																
		this.hostName = hostName;						//assigning the passed host name to its local 
															//variable.
				
		this.hIPAddress = hIPAddress;					// assigning the passed host IP address to its local 
															//variable.
				
		this.portNumber = portNumber;					// assigning the passed port address to its local 
															//variable.
				
		this.entryComponent = entryComponent;			//assigning the passed entryComponent to its local 
															//variable.
				
		this.readType = readType;						//assigning the passed readType to its local 
															//variable.
				
		zo = null;										//Assigning zo for future use
				
		ze = null;										//Assigning ze for future use
				
		logging = true;
				
		timeOut = true;
						
		default_Language = this.centralControlFrame.getDefaultLanguage();
						
		controlPanel = this.centralControlFrame.getControlPanelObj();
						
		this.entryComponent = KYR_Resource.getString(entryComponent,default_Language);
		
	}

	
	/*
	 *Method to close connection with the 
	 *server
	 */
	public void closeConnection()
	{
		try{ 
			serverSoc.close();
			// Messages are a key followed by %-separated arguments, for example
			// "KYRSS008%srv%5000%comp".
			log("KYRSS008%"+hostName+"%"+portNumber+"%"+entryComponent); //Connection closed with server
			
		}catch(IOException e){
			log("KYRSS009%"+hostName+"%"+portNumber+"%"+e.getMessage()); //Could not close connection with server
			centralControlFrame.putTrackTrace(e);

			
		}
	}
	  	

	/*
	 * Opens a socket to the server on 
	 * the specified portNumber for which a 
	 * connection is to be established.
	 */
	public int connect()
	{
		
		int connect = connectToHost(hostName);

		//If the socket creation fails for the server, for names on different subnet
		//and cross subnet routing is not allowed then socket creation is tried using 
		//the IP address of the server.
		if(connect == -100)
			connect = connectToHost(hIPAddress);
						
		return connect;


	}
	
	/*
	* Method to connect to the host  
	* whose connection is to be established.
	*/
	private int connectToHost(String host)
	{
		boolean tcpSocket = false;				//boolean to store whether TCP Socket was 
												//opened or not.
		int response = 0;						//Response for performing a connect operation.
		try{
			log("KYRSS012%"+hostName+"%"+portNumber+"%"+entryComponent);
			serverSoc = new Socket(host,Integer.parseInt(portNumber));
			tcpSocket = true ; 
			serverIPAddress = serverSoc.getInetAddress().getHostAddress();
			serverHostName = serverSoc.getInetAddress().getHostName();
			
			// The entry name joins host and port, for example host "srv" and port "5000" give
			// "srv5000A5.fil".
			String zipEntryName = hostName+portNumber+"A5.fil";
			zo = new ZipOutputStream(serverSoc.getOutputStream());
			// 8 is the DEFLATED method, so the request is sent compressed.
			zo.setMethod(8);
			ze = new ZipEntry(zipEntryName);
			ze.setMethod(8);
			zo.putNextEntry(ze);
			serverRead = new BufferedReader(new InputStreamReader(serverSoc.getInputStream()));

			// The server's first line must be exactly "GO". If it closes without a line, readLine
			// returns null and the NullPointerException lands in the general catch below, giving
			// -40 and closing the socket.
			if (serverRead.readLine().equals("GO"))
				log("KYRSS003%"+hostName+"%"+portNumber); //Connected to server
			
			else
			{					
				log("KYRSS007%"+hostName+"%"+portNumber); //Invalid Host
				closeConnection();
				response = -40;
			}
			
		}catch(SocketException e){
			log("KYRSS004%"+hostName+"%"+portNumber+"%"+e.getMessage()); //Could not connect to the server.
			response = -40;
		}catch(UnknownHostException e){ 
			log("KYRSS005%"+hostName+"%"+portNumber+"%"+e.getMessage()); //Unknown host
			response = -100;
			
		}catch(IOException e){
			log("KYRSS006%"+hostName+"%"+portNumber+"%"+e.getMessage());  //Could not establish connection with server
			response = -40;
		}catch(Exception e){
			log("KYRSS015%"+hostName+"%"+portNumber+"%"+e.getMessage()); //Other exception
			centralControlFrame.putTrackTrace(e);
			response = -40;
			
			if(tcpSocket)
				closeConnection();
			
			centralControlFrame.putTrackTrace(e);
			
		}
		
		return response;
	}
	
	/*
	 *Method to get the host name of the server
	 */
	public String getHostName()
	{
		return serverHostName;
	}
	/*
	 *Method to get the server IP address.
	 */
	public String getIPAddress()
	{
		return serverIPAddress;
	}

	/*
	 *Method to get the response from the server
	 */
	public String getResponse()
	{
		return entryResponse;
	}
	
	/*
	 *Method invoked to check whether to call the addToProgressList or putText
	 */
	private void log(String msg)
	{	
		// When logging is true, controlPanel must be set. Only the constructor that takes a table
		// index sets it.
		if(logging)//Log to the progress list of the control panel
		{
			controlPanel.addToProgressList(tableIndex,msg);
		}
		else
			centralControlFrame.putText(msg);
	}

	/*
	 *Method to nullify all objects and 
	 *variables.
	 */
	public void nullifyObjects()
	{
			
			// This only drops references. Any later call that logs fails, because
			// centralControlFrame becomes null.
			hostName = null;
			portNumber = null;
			entryComponent = null;
			entryResponse = null;
			serverIPAddress = null;
			serverHostName = null;
			hIPAddress = null;
			default_Language = null;
			zo = null;
			ze = null;
			serverSoc = null;
			serverRead = null;
			centralControlFrame = null;				//resetting the central control frame to null
			controlPanel = null;

		
	}
	
	/*
	 *Method to send data to the server.
	 */
	public int send(String dataToServer)
	{
		
		// Results: 42 ok or no read, 35 locked, 38 resend, -30 no settings, -10 failure or empty
		// reply, -20 timeout.
		int response = 42;							//variable to store the response from server
		String errKey = null;						//string variable to store the error key.
    	PrintWriter serverWrite = null;				//print writer variable to write data to the server.
    	ZipInputStream zi = null;					//zip input stream variable to read data sent by the server.
		try{ 
			if(centralControlFrame.isTraceOn()){
				centralControlFrame.putLog("Server Command-->  "+dataToServer);	
			}
			// errKey records the phase for the general catch: KYRSS011 while writing, KYRSS013
			// once reading has started.
			errKey = "KYRSS011";
			serverWrite = new PrintWriter(zo);
			serverWrite.println(dataToServer);
			serverWrite.println("CBYE");
			serverWrite.flush();
			// finish() ends the zip entry and writes the archive trailer but leaves the socket
			// open, so the server can see the end of the request while the reply is still read
			// from the same socket. No entry is open after this, so only one send works per
			// connect.
			zo.finish();
			
			// With readType 41 no reply is read and send returns 42 once the request is written.
			if(readType != 41)
			{
				errKey = "KYRSS013";
				if(timeOut)
					serverSoc.setSoTimeout(90000);
			
				//Zipped response from the server
				if(readType == 36)
				{
					zi = new ZipInputStream(serverSoc.getInputStream());
					zi.getNextEntry();
					serverRead = new BufferedReader(new InputStreamReader(zi));
				}
				
				log("KYRSS014%"+hostName+"%"+portNumber); //Read from server
				entryResponse = serverRead.readLine();
				// The 90 second limit applies only to this read. Resetting it to 0 lets later
				// reads on this socket block with no limit.
				serverSoc.setSoTimeout(0);
				if(entryResponse == null)
				{
					log("KYRSS018%"+hostName+"%"+portNumber); //Server not responding
					response = -10;	
				}
				else
				{
					if(centralControlFrame.isTraceOn()){
						centralControlFrame.putLog("Server Resposne-->  "+entryResponse);	
					}
										
					if(entryResponse.startsWith("#LOCK"))
					{
						// For "#LOCK^user1" the second token, "user1", is logged as the holder. A
						// reply of just "#LOCK" throws NoSuchElementException, which the general
						// catch turns into -10.
						StringTokenizer st = new StringTokenizer(entryResponse,"^");
						st.nextToken();
						String user = st.nextToken();
						log("KYRSS002%"+hostName+"%"+portNumber+"%"+user); //Config in use by
						response = 35; 
					} 
					else if(entryResponse.startsWith("#OK"))
						response = 42; 
					else if(entryResponse.startsWith("#NOSETTINGS"))
					{
						log("KYRSS001%"+hostName+"%"+portNumber+"%"+entryComponent); //No settings found
						response = -30;
					}
					else if(entryResponse.startsWith("#RESEND"))
					{
						log("KYRSS016%"+entryComponent+"%"+hostName+"%"+portNumber);
						response = 38;
					}
					else
					{
						log("KYRSS017%"+hostName+"%"+portNumber+"%"+entryComponent); //Server failure
						response = -10; 

					}              			
				}	
			}					
		}catch(InterruptedIOException  e){
			log("KYRSS010%"+hostName+"%"+portNumber+"%"+e.getMessage());  //no response from server
			response = -20; 
			closeConnection();
		}catch(Exception e){
			log(errKey+"%"+hostName+"%"+portNumber+"%"+e.getMessage());
			centralControlFrame.putTrackTrace(e);
			response = -10; 
		}
		
		return response;
	}


}
