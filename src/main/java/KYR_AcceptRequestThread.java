/*
 * Serves one accepted socket connection on its own thread. Each command line is dispatched to a
 * handler that reads data lines until a line starting with "!!END". Each data line has an optional
 * version prefix stripped and its host fields filled in or replaced from the socket's peer
 * address. The record is then handed to the shared control frame, and the frame's reply is written
 * back as one line per record. run creates the reader and writer the handlers depend on; on exit
 * it closes the socket, decrements the frame's thread count and drops every reference.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.StringTokenizer;

/**
 * One instance handles one connection; it is started by its owner and reports every message, log
 * line and thread count to the shared frame.
 */
class KYR_AcceptRequestThread extends Thread {

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_AcceptRequestThread.java,v 1.4 2004/12/18 02:29:58 devuser Exp $";

	public static String MAINT = "@(#) DCR909,132395,132399";

	/**
	 * Stays -1 until run obtains a number from the frame, so log lines written before that show
	 * #-1.
	 */
	private int threadId;

	private String listenPort;

	private Socket incoming;

	private PrintWriter outGoing;

	private BufferedReader bufferRreader;

	/**
	 * Shared with every other request thread; all handlers route data, replies, logging and the
	 * exit check through it.
	 */
	private KYR_RemoteControl_Frame centralControlFrame;

	/**
	 * Only stores references; the streams are created in run, not here, so no handler may be
	 * called before run.
	 */
	public KYR_AcceptRequestThread(ThreadGroup group, KYR_RemoteControl_Frame centralControlFrame, Socket incoming,
			String listenPort) {
		super(group, "AcceptRequest");
		this.centralControlFrame = centralControlFrame;
		this.incoming = incoming;
		this.listenPort = listenPort;
		threadId = -1;
	}

	/**
	 * Like processInfo, but sends each rewritten record to checkBeforeAddingToList and returns its
	 * reply. For type 31 a local host of "#NULL#" is also filled from the peer; the initial "#OK"
	 * is always overwritten before anything is sent.
	 */
	private void checkProcessInfo(int i) {
		int length;
		String reply = "#OK";
		String info = null;
		String version = null;

		try {
			// Loops until the "!!END" line; a read failure or malformed record leaves the loop
			// through the catch, which reports it and returns to run.
			for (;;) {
				info = bufferRreader.readLine();
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Check Info Central Control Data--->  " + info);
				if (info.startsWith("!!END"))
					break;
				// A line may carry a version prefix before the actual data
				if (info.startsWith("??!!")) {
					// StringTokenizer treats each character of "??!!" as a delimiter, so the first
					// token is the text between the leading marks and the next run of '?' or '!',
					// and the second is the text up to the following such character.
					StringTokenizer st = new StringTokenizer(info, "??!!");
					version = st.nextToken();
					info = st.nextToken();
					if (centralControlFrame.isTraceOn()) {
						centralControlFrame.putLog("#" + threadId + " Version--> " + version);
						centralControlFrame.putLog("#" + threadId + " Info Central Control Data--->  " + info);
					}
				}
				// Append the peer's host name and address to the received data
				String rhn = incoming.getInetAddress().getHostName();
				String rha = incoming.getInetAddress().getHostAddress();
				// The peer name and address are appended as two extra '^' fields, so the
				// tokenizers below always see at least those fields.
				info = info + "^" + rhn + "^" + rha;
				if (i == 31) {
					StringTokenizer st = new StringTokenizer(info, "^");
					String localHost, localAddr, remoteHost, remoteAddr;
					localHost = st.nextToken();
					localAddr = st.nextToken();
					remoteHost = st.nextToken();
					remoteAddr = st.nextToken();
					length = localHost.length() + localAddr.length() + remoteHost.length()
							+ remoteAddr.length();
					length += 4;
					// Only the local pair is replaced here; remoteHost is kept in both branches
					// below.
					if (localHost.equals("#NULL#")) {
						localHost = incoming.getInetAddress().getHostName();
						localAddr = incoming.getInetAddress().getHostAddress();
					}
					if (remoteAddr.equals("#NULL#")) {
						String peerHost = incoming.getInetAddress().getHostName();
						String peerAddr = incoming.getInetAddress().getHostAddress();
						info = new String(localHost + "^" + localAddr
								+ "^" + remoteHost
								+ "^" + peerHost
								+ "^" + peerAddr
								+ "^" + info.substring(length));
					} else {
						info = new String(localHost + "^" + localAddr
								+ "^" + remoteHost
								+ "^" + remoteAddr
								+ "^" + info.substring(length));
					}
				} else {
					// For types 32 and 33 the two leading fields are rewritten only when the host
					// is "#NULL#". The appended peer fields remain at the end either way.
					StringTokenizer st = new StringTokenizer(info, "^");
					String localHost, localAddr;
					localHost = st.nextToken();
					localAddr = st.nextToken();
					if (localHost.equals("#NULL#")) {
						length = localHost.length() + localAddr.length();
						length += 2;
						localHost = incoming.getInetAddress().getHostName();
						localAddr = incoming.getInetAddress().getHostAddress();
						info = new String(localHost + "^" + localAddr
								+ "^" + info.substring(length));
					}
				}

				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId
							+ " Check Info Central Control Modified Data--->  " + info);
				// Whatever the frame returns is echoed to the client unchanged, one reply line per
				// data line.
				reply = centralControlFrame.checkBeforeAddingToList(version, info, i, threadId);
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Info Check Ack--> " + reply);
				// Flushed after every record so the client, which reads one reply per line it
				// sends, is never left waiting on buffered output.
				outGoing.println(reply);
				outGoing.flush();
			}
		} catch (Exception e) {
			// The message is built from a code, the last line read and the exception text, joined
			// by '%'.
			centralControlFrame.putText("KYRAT004%" + info + "%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
	}

	/**
	 * Called as the last step of run; calling any handler afterwards would hit null fields.
	 */
	public void nullifyObjects() {
		listenPort = null;
		centralControlFrame = null;
		incoming = null;
		outGoing = null;
		bufferRreader = null;
	}

	/**
	 * The first two fields of each data line are always replaced by the peer's host name and
	 * address, whatever they held. The result goes to deleteEntry with the connection type.
	 */
	private void processDeleteEntry(int i) {
		int length;
		String line = null;
		String version = null;

		try {
			for (;;) {
				line = bufferRreader.readLine();
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Delete Central Control Data--->  "
							+ line);
				if (line.startsWith("!!END"))
					break;
				if (line.startsWith("??!!")) {
					StringTokenizer st = new StringTokenizer(line,
							"??!!");
					version = st.nextToken();
					line = st.nextToken();
					if (centralControlFrame.isTraceOn()) {
						centralControlFrame.putLog("#" + threadId + " Version--> " + version);
						centralControlFrame.putLog("#" + threadId
								+ " Info Central Control Data--->  " + line);
					}
				}
				// Replace the first two fields with the peer's host name and address
				StringTokenizer st = new StringTokenizer(line, "^");
				String localHost, localAddr;
				localHost = st.nextToken();
				localAddr = st.nextToken();
				length = localHost.length() + localAddr.length();
				length += 2;
				String rhn = incoming.getInetAddress().getHostName();
				String rha = incoming.getInetAddress().getHostAddress();
				line = new String(rhn + "^" + rha
						+ "^" + line.substring(length));
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId
							+ " Delete Central Control Modified Data--->  " + line);
				String reply = centralControlFrame.deleteEntry(version, line, i, threadId);
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Delete Ack--> " + reply);
				outGoing.println(reply);
				outGoing.flush();
			}
		} catch (Exception e) {
			centralControlFrame.putText("KYRAT005%" + line + "%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
	}

	/**
	 * Records sent here are passed to addToRemoteList. Only type 31 is rewritten beyond the
	 * appended peer fields, and only when its fourth field is "#NULL#".
	 */
	private void processInfo(int i) {
		int length;
		String line = null;
		String version = null;

		try {
			for (;;) {
				line = bufferRreader.readLine();
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Info Central Control Data--->  "
							+ line);
				if (line.startsWith("!!END"))
					break;
				if (line.startsWith("??!!")) {
					StringTokenizer st = new StringTokenizer(line,
							"??!!");
					version = st.nextToken();
					line = st.nextToken();
					if (centralControlFrame.isTraceOn()) {
						centralControlFrame.putLog("#" + threadId + " Version--> " + version);
						centralControlFrame.putLog("#" + threadId
								+ " Info Central Control Data--->  " + line);
					}
				}
				String rhn = incoming.getInetAddress().getHostName();
				String rha = incoming.getInetAddress().getHostAddress();
				line = line + "^" + rhn
						+ "^" + rha;
				if (i == 31) {
					StringTokenizer st = new StringTokenizer(line, "^");
					String localHost, localAddr, remoteHost, remoteAddr;
					localHost = st.nextToken();
					localAddr = st.nextToken();
					remoteHost = st.nextToken();
					remoteAddr = st.nextToken();
					if (remoteAddr.equals("#NULL#")) {
						length = localHost.length() + localAddr.length() + remoteHost.length()
								+ remoteAddr.length();
						length += 4;
						line = new String(localHost + "^" + localAddr
								+ "^" + remoteHost
								+ "^" + rhn
								+ "^" + rha
								+ "^" + line.substring(length));
					}
				}
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId
							+ " Info Central Control Modified Data--->  " + line);
				String reply = centralControlFrame.addToRemoteList(version, line, i, threadId);
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Info Ack--> " + reply);
				outGoing.println(reply);
				outGoing.flush();
			}
		} catch (Exception e) {
			centralControlFrame.putText("KYRAT003%" + line + "%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
	}

	/**
	 * Same leading-field rewrite as processDeleteEntry, but records go to setLoopEntries, which
	 * takes no connection type.
	 */
	private void processLoopServer() {
		int length;
		String line = null;
		String version = null;

		try {
			for (;;) {
				line = bufferRreader.readLine();
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Loop Server Data--->  " + line);
				if (line.startsWith("!!END"))
					break;
				if (line.startsWith("??!!")) {
					StringTokenizer st = new StringTokenizer(line,
							"??!!");
					version = st.nextToken();
					line = st.nextToken();
					if (centralControlFrame.isTraceOn()) {
						centralControlFrame.putLog("#" + threadId + " Version--> " + version);
						centralControlFrame.putLog("#" + threadId
								+ " Info Central Control Data--->  " + line);
					}
				}
				// Replace the first two fields with the peer's host name and address
				StringTokenizer st = new StringTokenizer(line, "^");
				String localHost, localAddr;
				localHost = st.nextToken();
				localAddr = st.nextToken();
				length = localHost.length() + localAddr.length();
				length += 2;
				String rhn = incoming.getInetAddress().getHostName();
				String rha = incoming.getInetAddress().getHostAddress();
				line = new String(rhn + "^" + rha
						+ "^" + line.substring(length));
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId
							+ " Loop Server Modified Data--->  " + line);
				String reply = centralControlFrame.setLoopEntries(version, line, threadId);
				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId + " Loop Server Ack--> " + reply);
				outGoing.println(reply);
				outGoing.flush();
			}
		} catch (Exception e) {
			centralControlFrame.putText("KYRAT008%" + line + "%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
	}

	/**
	 * Reads no data lines, so no "!!END" is expected; it only confirms the connection with "#OK".
	 */
	private void processRemoteCheck() {
		String reply = "#OK";
		try {
			outGoing.println(reply);
			outGoing.flush();
		} catch (Exception e) {
			centralControlFrame.putText("KYRAT007%" + e.getMessage());
		}
	}

	public void run() {
		try {
			String command;
			// Lowest thread priority.
			setPriority(1);
			// The number comes from the frame's shared counter and tags every later log line of
			// this thread.
			threadId = centralControlFrame.incrementNumberOfThreads();
			if (centralControlFrame.isTraceOn())
				centralControlFrame.putLog("Thread #" + threadId + "  Started");
			outGoing = new PrintWriter(incoming.getOutputStream());
			bufferRreader = new BufferedReader(new InputStreamReader(incoming.getInputStream()));
			for (;;) {
				// The exit flag is checked only between commands, so a thread blocked in readLine
				// notices it after the next line arrives or the peer closes.
				if (centralControlFrame.isCentralControlExiting())
					break;
				command = bufferRreader.readLine();
				// A null line means the peer closed the stream, which ends the session normally.
				if (command == null)
					break;

				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("#" + threadId
							+ " Central Control Command--->  " + command);

				// 32 = client, 31 = server, 33 = collector
				if (command.startsWith("REMOTECHECK"))
					processRemoteCheck();
				else if (command.startsWith("CLIENTINFO"))
					processInfo(32);
				else if (command.startsWith("SERVERINFO"))
					processInfo(31);
				else if (command
						.startsWith("COLLECTORINFO"))
					processInfo(33);
				else if (command
						.startsWith("CHECKCLIENTINFO"))
					checkProcessInfo(32);
				else if (command
						.startsWith("CHECKSERVERINFO"))
					checkProcessInfo(31);
				else if (command
						.startsWith("CHECKCOLLECTORINFO"))
					checkProcessInfo(33);
				else if (command.startsWith("DELETECLIENT"))
					processDeleteEntry(32);
				else if (command.startsWith("DELETESERVER"))
					processDeleteEntry(31);
				else if (command
						.startsWith("DELETECOLLECTOR"))
					processDeleteEntry(33);
				else if (command.startsWith("LOOPSERVER"))
					processLoopServer();
				else {
					// Unknown commands get "#NOK" and the session continues. startsWith matching
					// means any text after a known command name is ignored.
					outGoing.println("#NOK");
					outGoing.flush();
				}
			}
		} catch (SocketException e) {
			// SocketException is caught before IOException because it is a subclass.
			centralControlFrame.putText("KYRAT001%" + e.getMessage());
		} catch (IOException e) {
			centralControlFrame.putText("KYRAT002%" + e.getMessage());
		} catch (Exception e) {
			centralControlFrame.putText("KYRAT002%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
		// Closing runs after every exit path, normal or failed.
		try {
			bufferRreader.close();
			outGoing.close();
			incoming.close();
		} catch (Exception e) {
			centralControlFrame.putText("KYRAT006%" + e.getMessage());
		}
		// Balances the increment made at the start of run, so the frame's count includes only live
		// threads.
		centralControlFrame.decrementNumberOfThreads();
		if (centralControlFrame.isTraceOn())
			centralControlFrame.putLog("Thread #" + threadId + "  Terminated");
		// Releases the frame and socket references once this thread is finished with them.
		nullifyObjects();
	}
}
