/*
 * Builds an AWT settings panel that shows and edits a nickname, the summary, detail and heartbeat
 * send schedules, exception sending, the data transport and status-log options. The constructor
 * creates every component with text from KYR_Resource in one language and fills it from the
 * KYR_ETESettings object the parent dialog holds. It then arranges the components into four titled
 * KYR_BorderPanel groups with GridBagLayout and registers itself as item listener last. After
 * that, itemStateChanged keeps the parent's Socks and Msettings components enabled to match the
 * chosen transport, and ties the purge-size field to its checkbox. nullifyObjects drops the
 * panel's references once it is no longer used.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The panel is bound to one parent dialog for its whole life. It reads its starting state from
 * parent.settings and switches the parent's Socks and Msettings components on and off, both in the
 * constructor and in itemStateChanged.
 */
class KYR_ClientGeneralSettings extends Panel implements ItemListener
{
        public static String ID     = "@(#) $Header: /aimcvs/root/kyr/KYR_ClientGeneralSettings.java,v 1.3 2004/12/18 02:30:01 devuser Exp $";
        public static String MAINT  = "@(#) 132399";

    /**
     * Language key passed to every KYR_Resource.getString call. itemStateChanged also uses it to
     * rebuild checkbox labels and recognise which box fired, so it must not change between
     * construction and later events, or those label comparisons stop matching.
     */
    private String default_Language;
    Label User;
    TextField UserName;

    Label SpecTime;
    Choice SendTime;

    Label DetailSpecTime;
    Choice DetailSendTime;

    Label HeartbeatSpecTime;
    Choice HeartbeatSendTime;

    Label SendDataMethod;
    /**
     * Putting ViaMail, ViaSocket and ViaTcpMail in this group makes them radio buttons, so at most
     * one is selected. All three are created unselected, so when the saved settings match no
     * branch in the constructor, none is selected.
     */
    CheckboxGroup SendFirst;
    Checkbox ViaMail, ViaSocket, ViaTcpMail;

    Checkbox SendException;

    Checkbox LogMsg;

    Checkbox ResetLogFile;

    /**
     * LogPurgeSize is enabled only while this checkbox is checked; the constructor and
     * itemStateChanged both keep that rule.
     */
    Checkbox LogPurge;
    TextField LogPurgeSize;
    Label LogPurgeLabel;

    /**
     * The same object as parent.settings, not a copy. This class only reads it through getProperty
     * and never writes values back.
     */
    KYR_ETESettings settings;
    KYR_ClientSettingsDialog parent;

    /**
     * Precondition: parent must already have its settings, Socks and Msettings fields set, because
     * all three are dereferenced before this constructor returns.
     */
    public KYR_ClientGeneralSettings(KYR_ClientSettingsDialog parent,
                                     String default_Language)
    {
        String sLogPurge;

        this.parent = parent;
        this.settings = parent.settings;
        this.default_Language = default_Language;

        // -- create all of the new objects
        User = new Label(KYR_Resource.getString("KYRCG_DESKTOP_NICKNAME",
                                                this.default_Language));
        SpecTime = new Label(KYR_Resource.getString("KYRCG_SEND_SUMMARY_DATA",
                                                    this.default_Language));
        SendTime = new Choice();

        DetailSpecTime = new Label(KYR_Resource.getString("KYRCG_SEND_DETAIL_DATA",
                                                          this.default_Language));
        DetailSendTime = new Choice();

        HeartbeatSpecTime = new Label(KYR_Resource.getString("KYRCG_SEND_HEARTBEAT_AT",
                                                             this.default_Language));
        HeartbeatSendTime = new Choice();

        SendDataMethod = new Label(KYR_Resource.getString("KYRCG_SEND_DATA_METHOD",
                                                          this.default_Language));
        SendFirst = new CheckboxGroup();
        ViaMail = new Checkbox(KYR_Resource.getString("KYRCG_SEND_DATA_VIA_MAIL",
                                                      this.default_Language),
                               SendFirst, false);
        ViaSocket = new Checkbox(KYR_Resource.getString("KYRCG_SEND_DATA_VIA_SOCKET",
                                                        this.default_Language),
                                 SendFirst, false);
        ViaTcpMail = new Checkbox(KYR_Resource.getString("KYRCG_SEND_DATA_VIA_TCPMAIL",
                                                         this.default_Language),
                                  SendFirst, false);

        SendException = new Checkbox(KYR_Resource.getString("KYRCG_SEND_EXCEPTION_DATA",
                                                            this.default_Language));

        LogMsg = new Checkbox(KYR_Resource.getString("KYRCG_LOG_STATUS_MESSAGE",
                                                     this.default_Language));

        ResetLogFile = new Checkbox(KYR_Resource.getString("KYRCG_RESET_LOG_FILE",
                                                           this.default_Language));

        LogPurge = new Checkbox(KYR_Resource.getString("KYRCG_PURGE_MESSAGE_LOG",
                                                       this.default_Language));
        // The argument is the visible width in columns; it does not limit how many characters can
        // be typed.
        LogPurgeSize = new TextField(5);
        LogPurgeLabel = new Label(KYR_Resource.getString("KYRCG_MAX_LOG_FILE_SIZE",
                                                         this.default_Language));

        // -- Use a small font for the panel
        Font f = new Font("Serif", Font.PLAIN, 12);
        // Set on the panel itself. AWT child components without a font of their own use their
        // container's font, so the labels, choices and checkboxes added below render in it.
        setFont(f);

        SendTime.addItem(KYR_Resource.getString("KYRCG_NEVER",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_SEND_AT_STARTUP",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_SEND_ON_EXIT",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_HOUR",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_HALF_HOUR",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_15_MINUTE",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_5_MINUTE",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_MINUTE",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_MIDNIGHT",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM1",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM2",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM3",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM4",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM5",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM6",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM7",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM8",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM9",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM10",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_AM11",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM12",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM1",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM2",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM3",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM4",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM5",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM6",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM7",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM8",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM9",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM10",
                                                this.default_Language));
        SendTime.addItem(KYR_Resource.getString("KYRCG_PM11",
                                                this.default_Language));

        // Same 32 entries in the same order as SendTime, so a saved value that selects an entry in
        // one list selects the matching entry in the other.
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_NEVER",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_SEND_AT_STARTUP",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_SEND_ON_EXIT",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_HOUR",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_HALF_HOUR",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_15_MINUTE",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_5_MINUTE",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_MINUTE",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_MIDNIGHT",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM1",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM2",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM3",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM4",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM5",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM6",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM7",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM8",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM9",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM10",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_AM11",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM12",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM1",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM2",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM3",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM4",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM5",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM6",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM7",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM8",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM9",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM10",
                                                      this.default_Language));
        DetailSendTime.addItem(KYR_Resource.getString("KYRCG_PM11",
                                                      this.default_Language));

        // The heartbeat list is shorter: only the never entry and three intervals, four items in
        // all, with no startup, exit or clock-time entries.
        HeartbeatSendTime.addItem(KYR_Resource.getString("KYRCG_NEVER",
                                              this.default_Language));
        HeartbeatSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_HOUR",
                                              this.default_Language));
        HeartbeatSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_HALF_HOUR",
                                              this.default_Language));
        HeartbeatSendTime.addItem(KYR_Resource.getString("KYRCG_ONCE_PER_15_MINUTE",
                                              this.default_Language));

        // -- Update with the saved values
        UserName = new TextField(settings.getProperty("NickName"), 30);

        // Choice.select(String) picks the first item whose text equals the argument; when nothing
        // matches, the selection stays at index 0, the never entry. Stored values are compared
        // against localized display text, so a value saved under one language matches no item
        // built in another and falls back to that first entry.
        SendTime.select(settings.getProperty("Time"));
        DetailSendTime.select(settings.getProperty("DetailSendTime"));
        // Only the heartbeat lookup passes a second argument: the localized once-per-15-minutes
        // text. When that text is used, it selects the fourth heartbeat item.
        HeartbeatSendTime.select(settings.getProperty("HeartbeatSendTime",
                                                      KYR_Resource.getString("KYRCG_ONCE_PER_15_MINUTE",
                                                                             this.default_Language)));

        String sViaMail = settings.getProperty("ViaMail");
        String sViaSock = settings.getProperty("ViaSocket");
        // "No" is passed as the second argument here. The check below is an exact, case-sensitive
        // match on "Yes", so any other text leaves the box unchecked.
        String sSends   = settings.getProperty("SendException", "No");

        // -- Show the saved log purge size
        LogPurgeSize.setText(settings.getProperty("LogPurgeSize"));

        // -- assume off and reconfigure based on current setting
        parent.Socks.setEnabled(false);
        parent.Msettings.setEnabled(false);

        if (sSends.equals("Yes"))
        {
            SendException.setState(true);
        }
        else
        {
            SendException.setState(false);
        }

        // Exact, case-sensitive comparison: "yes" or "YES" counts as off for Logging, and the same
        // holds for ResetLogFile below.
        if (settings.getProperty("Logging").equals("Yes"))
        {
            LogMsg.setState(true);
        }
        else
        {
            LogMsg.setState(false);
        }

        if (settings.getProperty("ResetLogFile").equals("Yes"))
        {
            ResetLogFile.setState(true);
        }
        else
        {
            ResetLogFile.setState(false);
        }

        // The combined case must be tested first, or the socket-only or mail-only branch would
        // take it. Mapping: both "Yes" selects ViaTcpMail and enables Msettings and Socks; only
        // ViaSocket selects ViaSocket and enables Socks; only ViaMail selects ViaMail and enables
        // Msettings. itemStateChanged uses the same pattern, so startup and later clicks agree.
        if (sViaMail.equals("Yes") && sViaSock.equals("Yes"))
        {
            ViaTcpMail.setState(true);
            parent.Msettings.setEnabled(true);
            parent.Socks.setEnabled(true);
        }
        else
        if (sViaSock.equals("Yes"))
        {
            ViaSocket.setState(true);
            parent.Socks.setEnabled(true);
        }
        else
        if (sViaMail.equals("Yes"))
        {
            ViaMail.setState(true);
            parent.Msettings.setEnabled(true);
        }

        // Unlike the other flags, LogPurge uses equalsIgnoreCase, so "yes" or "YES" also turn it
        // on.
        sLogPurge = settings.getProperty("LogPurge");
        if (sLogPurge.equalsIgnoreCase("Yes"))
        {
            LogPurge.setState(true);
        }
        else
        {
            LogPurge.setState(false);
            LogPurgeSize.setEnabled(false);
        }

        // Outer layout for the four groups, which are placed through the private add helper:
        // general at column 0 row 0, transport at column 0 row 5, logging at column 0 row 7, purge
        // at column 1 row 7.
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);

        GridBagConstraints c  = new GridBagConstraints();
        // With every weight at zero, GridBagLayout shares no extra space among cells and keeps the
        // whole grid centred in the panel.
        c.weightx = 0;
        c.weighty = 0;

        // -- group the top fields together
        GridBagLayout genlayout = new GridBagLayout();
        // Each group is a KYR_BorderPanel with a localized title and its own GridBagLayout and
        // constraints object, so positions inside a group are independent of the outer grid.
        Container gencontainer =  new
                      KYR_BorderPanel(KYR_Resource.getString("KYRCG_GENERAL_SETTINGS",
                                                             default_Language));
        gencontainer.setLayout(genlayout);
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(0, 0, 0, 0);

        // Rows 0 to 3 follow one pattern: a label in column 0 anchored EAST and its control in
        // column 1 anchored WEST, so each label sits right against its control. gc is reused, so
        // the anchor is reset before every label. This works because setConstraints stores a copy
        // of the constraints, so later changes to gc do not move components already placed.
        gc.anchor = GridBagConstraints.EAST;

        gc.gridx = 0;
        gc.gridy = 0;
        genlayout.setConstraints(User, gc);
        gencontainer.add(User);
        gc.anchor = GridBagConstraints.WEST;

        gc.gridx = 1;
        gc.gridy = 0;
        genlayout.setConstraints(UserName, gc);
        gencontainer.add(UserName);

        gc.anchor = GridBagConstraints.EAST;

        gc.gridx = 0;
        gc.gridy = 1;
        genlayout.setConstraints(SpecTime, gc);
        gencontainer.add(SpecTime);
        gc.anchor = GridBagConstraints.WEST;

        gc.gridx = 1;
        gc.gridy = 1;
        genlayout.setConstraints(SendTime, gc);
        gencontainer.add(SendTime);

        gc.anchor = GridBagConstraints.EAST;

        gc.gridx = 0;
        gc.gridy = 2;
        genlayout.setConstraints(DetailSpecTime, gc);
        gencontainer.add(DetailSpecTime);
        gc.anchor = GridBagConstraints.WEST;

        gc.gridx = 1;
        gc.gridy = 2;
        genlayout.setConstraints(DetailSendTime, gc);
        gencontainer.add(DetailSendTime);

        gc.anchor = GridBagConstraints.EAST;

        gc.gridx = 0;
        gc.gridy = 3;
        genlayout.setConstraints(HeartbeatSpecTime, gc);
        gencontainer.add(HeartbeatSpecTime);
        gc.anchor = GridBagConstraints.WEST;

        gc.gridx = 1;
        gc.gridy = 3;
        genlayout.setConstraints(HeartbeatSendTime, gc);
        gencontainer.add(HeartbeatSendTime);

        gc.gridx = 1;
        gc.gridy = 4;
        genlayout.setConstraints(SendException, gc);
        gencontainer.add(SendException);
        c.fill = GridBagConstraints.BOTH;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so this group spans the rest of
        // its row, and a height of 2 covers rows 0 and 1. Rows 2 to 4 hold no component, and
        // GridBagLayout gives empty rows no height, so the transport group at row 5 sits directly
        // below.
        add(gencontainer, gridbag, c, 0, 0, 0, 2);

        // -- group the transport settings together
        GridBagLayout layout = new GridBagLayout();
        Container container =  new
                      KYR_BorderPanel(KYR_Resource.getString("KYRCG_TRANSPORT_SETTINGS",
                                                             default_Language));

        container.setLayout(layout);
        GridBagConstraints con = new GridBagConstraints();
        con.insets = new Insets(0, 0, 0, 0);

        // The method label takes column 0 row 0. The three radios stack in column 1, rows 0 to 2,
        // in the order socket, mail, combined.
        con.anchor = GridBagConstraints.WEST;

        con.gridx = 0;
        con.gridy = 0;
        layout.setConstraints(SendDataMethod, con);
        container.add(SendDataMethod);
        con.anchor = GridBagConstraints.WEST;

        con.gridx = 1;
        con.gridy = 0;
        layout.setConstraints(ViaSocket, con);
        container.add(ViaSocket);
        con.anchor = GridBagConstraints.WEST;

        con.gridx = 1;
        con.gridy = 1;
        layout.setConstraints(ViaMail, con);
        container.add(ViaMail);
        con.anchor = GridBagConstraints.WEST;

        con.gridx = 1;
        con.gridy = 2;
        layout.setConstraints(ViaTcpMail, con);
        container.add(ViaTcpMail);

        c.fill = GridBagConstraints.BOTH;
        // Same REMAINDER width and two-row height as the general group, placed at row 5 so it
        // occupies rows 5 and 6.
        add(container, gridbag, c, 0, 5, 0, 2);

        // -- Message logging options
        GridBagLayout loglayout = new GridBagLayout();
        Container logcontainer =  new
                      KYR_BorderPanel(KYR_Resource.getString("KYRCG_STATUS_MESSAGE_LOGGING",
                                                             default_Language));
        logcontainer.setLayout(loglayout);
        GridBagConstraints lc = new GridBagConstraints();
        lc.insets = new Insets(0, 0, 0, 0);

        // Both logging checkboxes share column 0 and the WEST anchor, one per row.
        lc.anchor = GridBagConstraints.WEST;

        lc.gridx = 0;
        lc.gridy = 0;
        loglayout.setConstraints(LogMsg, lc);
        logcontainer.add(LogMsg);

        lc.gridx = 0;
        lc.gridy = 1;
        loglayout.setConstraints(ResetLogFile, lc);
        logcontainer.add(ResetLogFile);

        c.fill = GridBagConstraints.BOTH;
        add(logcontainer, gridbag, c, 0, 7, 1, 2);

        // -- Message logging purge
        GridBagLayout purgelayout = new GridBagLayout();
        Container purgecontainer =  new
                      KYR_BorderPanel(KYR_Resource.getString("KYRCG_STATUS_MESSAGE_PURGE",
                                                             default_Language));
        purgecontainer.setLayout(purgelayout);

        GridBagConstraints pc = new GridBagConstraints();
        pc.insets = new Insets(0, 0, 0, 0);

        pc.anchor = GridBagConstraints.WEST;

        // The purge checkbox takes row 0 alone; row 1 holds the size label in column 0 and the
        // size field in column 1.
        pc.gridx = 0;
        pc.gridy = 0;
        purgelayout.setConstraints(LogPurge, pc);
        purgecontainer.add(LogPurge);

        pc.gridx = 0;
        pc.gridy = 1;
        purgelayout.setConstraints(LogPurgeLabel, pc);
        purgecontainer.add(LogPurgeLabel);
        pc.gridx = 1;
        pc.gridy = 1;
        purgelayout.setConstraints(LogPurgeSize, pc);
        purgecontainer.add(LogPurgeSize);

        c.fill = GridBagConstraints.BOTH;
        add(purgecontainer, gridbag, c, 1, 7, 0, 2);

        // Listeners are attached only after every setState call and the layout. AWT does not send
        // item events for programmatic setState, so the startup state never reaches
        // itemStateChanged and the enable flags set above stay as they are.
        ViaMail.addItemListener(this);
        ViaSocket.addItemListener(this);
        ViaTcpMail.addItemListener(this);
        LogPurge.addItemListener(this);
    }

    /**
     * Overloads Container.add. It writes position and span into the shared constraints object c,
     * hands c to the layout and adds the component. Every call overwrites gridx, gridy, gridwidth
     * and gridheight, while fill and the other fields carry over from earlier calls. The inner
     * add(e) resolves to Container.add(Component), the only overload taking one argument.
     */
    private void add(Component e, GridBagLayout gbag,
                     GridBagConstraints c, int x, int y, int w, int h)
    {
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = w;
        c.gridheight = h;
        gbag.setConstraints(e, c);
        add(e);
    }

    /**
     * A Checkbox item event carries the checkbox label as its item. This method therefore tells
     * sources apart by comparing that label with text rebuilt from the same resource keys the
     * constructor used, so two checkboxes with identical localized text could not be told apart.
     * Transport branches act only on SELECTED, because the newly selected radio's branch sets both
     * parent flags. Example: choosing ViaTcpMail enables Socks and Msettings; then choosing
     * ViaMail disables Socks and leaves Msettings enabled. SendException, LogMsg and ResetLogFile
     * have no listener, so no events reach here from them.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // The cast holds for the checkboxes registered in the constructor, whose events carry
        // their String labels.
        String msg = (String)e.getItem();
        if (msg.equals(KYR_Resource.getString("KYRCG_SEND_DATA_VIA_MAIL", default_Language)) &&
            e.getStateChange() == e.SELECTED)
        {
            parent.Socks.setEnabled(false);
            parent.Msettings.setEnabled(true);
        }
        else
        if (msg.equals(KYR_Resource.getString("KYRCG_SEND_DATA_VIA_SOCKET", default_Language)) &&
            e.getStateChange() == e.SELECTED)
        {
            parent.Socks.setEnabled(true);
            parent.Msettings.setEnabled(false);
        }
        else
        if (msg.equals(KYR_Resource.getString("KYRCG_SEND_DATA_VIA_TCPMAIL", default_Language)) &&
            e.getStateChange() == e.SELECTED)
        {
            parent.Socks.setEnabled(true);
            parent.Msettings.setEnabled(true);
        }
        else
        if (msg.equals(KYR_Resource.getString("KYRCG_PURGE_MESSAGE_LOG", default_Language)) &&
            e.getStateChange() == e.SELECTED)
        {
            LogPurgeSize.setEnabled(true);
        }
        else
        if (msg.equals(KYR_Resource.getString("KYRCG_PURGE_MESSAGE_LOG", default_Language)) &&
            e.getStateChange() == e.DESELECTED)
        {
            LogPurgeSize.setEnabled(false);
        }
    }

    /**
     * Called to set the objects in this class to null.
     */
    public void nullifyObjects()
    {
        // Drops this panel's references to its components, settings and parent. The components
        // stay added to the panel's container; only the fields are cleared. itemStateChanged
        // dereferences parent and LogPurgeSize, so call this only once the panel will receive no
        // more item events.
        default_Language = null;
        User = null;

        UserName = null;
        SpecTime = null;

        SendTime = null;
        DetailSpecTime = null;

        DetailSendTime = null;
        SendDataMethod = null;

        SendFirst = null;
        ViaMail = null;

        ViaSocket = null;
        ViaTcpMail = null;

        SendException = null;
        LogMsg = null;

        ResetLogFile = null;
        LogPurge = null;

        LogPurgeSize = null;
        LogPurgeLabel = null;

        settings = null;
        parent = null;

        return;
    }
}
