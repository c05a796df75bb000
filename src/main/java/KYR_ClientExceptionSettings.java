/*
 * Builds and edits the exception filters for one client in a panel of three bordered groups:
 * filter rules, the filter interval and the average interval. The user picks an attribute, an
 * operator and a value. Build prepends that condition to the read-only predicate area, joining
 * conditions with " AND ". Add then files the predicate at the top of the filter list. Edit, and
 * the "<=" button through setPredicate and setOperator, move text back into the controls for
 * rework. The Add, "<=" and Erase buttons are enabled only while there is built text to act on,
 * and itemStateChanged keeps the operator list, value label and status list matched to the chosen
 * attribute.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

class KYR_ClientExceptionSettings
    extends Panel
    implements ActionListener, ItemListener
{
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ClientExceptionSettings.java,v 1.3 2004/12/18 02:30:04 devuser Exp $";          
   public static String MAINT = "@(#) 132399";     

   /**
    * Type code handed to the local filter; the value 21 makes the constructor skip loading stored
    * filters.
    */
   int Setting_Type;
   String clientName;
   Label AttrLabel;
   List AttrList;
   Label OperatorLabel;
   List OperatorList;
   Button Add;
   Button Delete;
   Button Build;
   Button Erase;
   Button Left;
   Button Edit;
   Label ExceptionLabel;
   List ExceptionList;
   Label ValueLabel;
   /**
    * Hidden except while the status attribute is chosen; picking an entry copies it into Value,
    * and Build checks Value against these entries.
    */
   List StatusList;
   /**
    * Conditions are joined by " AND " with the newest first; it is read-only, so only the button
    * handlers change it.
    */
   TextArea Predicate;
   Label IntervalLabel;
   TextField Interval;
   Label AverageLabel;
   TextField Average;
   /**
    * Source of the stored filters that fill ExceptionList when the panel is built.
    */
   KYR_LocalFilter lf;
   KYR_RemoteControl_Frame parent;
   KYR_ControlPanel Remote;
   KYR_ExceptionTextField Value;
   private String default_Language;
   private KYR_BorderPanel PassPanel;

   public KYR_ClientExceptionSettings( final KYR_ETESettings settings, KYR_RemoteControl_Frame parent,
				       String clientName, int setting_type)
   {

      this.parent = parent;
      Remote = parent.getControlPanelObj();

      // Get the default language
      default_Language = parent.getDefaultLanguage();
      this.clientName = clientName;
      Setting_Type = setting_type;
      
      // Initialize component objects from the resource strings

      AttrLabel =        new Label( KYR_Resource.getString("KYRSE_ATTRIBUTES",    default_Language ));
      // Single-selection lists, so getSelectedIndex returns one index or -1.
      AttrList =         new List(4, false);

      OperatorLabel =    new Label(KYR_Resource.getString("KYRSE_OPERATORS",     default_Language));
      
      OperatorList =     new List(6, false);

      Add =              new Button(KYR_Resource.getString("KYR_ADD", default_Language));

      Delete =           new Button(KYR_Resource.getString("KYR_DELETE",   default_Language));

      Build =            new Button(KYR_Resource.getString("KYRSE_BUILD",   default_Language));

      Erase =            new Button(KYR_Resource.getString("KYRSE_ERASE",   default_Language));
      Left =             new Button("<=");

      Edit =             new Button(KYR_Resource.getString("KYRSE_EDIT",    default_Language));

      ExceptionLabel =   new Label(  KYR_Resource.getString("KYRSE_FILTERS",    default_Language));

      ExceptionList =    new List(4, false);

      ValueLabel =       new Label( KYR_Resource.getString("KYRSE_COMPARE_VALUE", default_Language));
      
      Value =            new KYR_ExceptionTextField(30);
      
      StatusList =       new List(3, false);
      Predicate =        new TextArea(1, 50);

      IntervalLabel =    new Label( KYR_Resource.getString("KYRSE_INTERVAL_LABEL", default_Language));
      Interval =         new TextField(3);

      AverageLabel =     new Label( KYR_Resource.getString("KYRSE_AVERAGE_LABEL",  default_Language));

      Average =          new TextField(3);

      // Localized status names for the status list
      String[] statuses = { KYR_Resource.getString("KYRSE_ACTIVE",         default_Language),
			    KYR_Resource.getString("KYRSE_COMPLETE",       default_Language),
			    KYR_Resource.getString("KYRSE_CONTINUED",      default_Language),
			    KYR_Resource.getString("KYRSE_FAILED",         default_Language),
			    KYR_Resource.getString("KYRSE_FTP_CANCELLED",  default_Language),
			    KYR_Resource.getString("KYRSE_FTPED",          default_Language),
			    KYR_Resource.getString("KYRSE_FTPING",         default_Language),
			    KYR_Resource.getString("KYRSE_INTERRUPTED",    default_Language),
			    KYR_Resource.getString("KYRSE_MINIMIZED",      default_Language),
			    KYR_Resource.getString("KYRSE_PAUSED",         default_Language),
			    KYR_Resource.getString("KYRSE_SCREEN_SAVE",    default_Language),
			    KYR_Resource.getString("KYRSE_STOPPED",        default_Language) };

      // Created with the same client and type code as this panel, before the setting-type check
      // decides whether to load it.
      lf = new KYR_LocalFilter(this.clientName, Setting_Type, this.parent );
      setFont(new Font("Serif",  Font.PLAIN,  12));

      // For type 21 no stored filters are loaded, so the loop below adds nothing and the filter
      // list starts empty.
      if (Setting_Type != 21)
      {
	 lf.Load();
      }
      
      // Show each stored filter with "ModuleName" replaced by the localized attribute name
      StringBuffer temp = new StringBuffer(0);
      
      for (int ctr = 0; ctr < lf.size(); ctr++)
      {
	 String str = lf.getLocalFilter(ctr);
	 int end = 0;
	 int start = 0;
	 do
	 {
	    // Each stored filter is copied piece by piece, with every "ModuleName" swapped for the
	    // localized attribute name. For `ModuleName = "x"`, end is 0, the localized name is
	    // appended and start moves to 10; the next search from 10 finds nothing, so ` = "x"` is
	    // appended.
	    if ((end = str.indexOf("ModuleName", end)) == -1)
	    {
	       temp.append(str.substring(start));
	       break;
	    }
	    temp.append(str.substring(start, end) + KYR_Resource.getString("KYRSE_APPLICATION_EXECUTABLE", default_Language));
	    // Skips the ten characters of "ModuleName" so the next search starts after the match.
	    start = (end += 10);
	 }
	 while(true);
	 ExceptionList.add(temp.toString());
	 // The buffer is shared across filters, so it is cleared before the next one.
	 temp.setLength(0);
      }

      // Both interval fields show the stored properties as text; this panel does not check that
      // they are numbers.
      Interval.setText(settings.getProperty("FilterInterval"));
      Average.setText(settings.getProperty("AverageInterval"));

      for (int i = 0; i < statuses.length; i++)
      {
	 StatusList.add(statuses[i]);
      }

      // Shown again only when the status attribute is picked, in itemStateChanged or setPredicate.
      StatusList.setVisible(false);

      // Order is fixed: the handlers treat index 1 as response time and index 2 as status, and
      // setPredicate selects by these indexes.
      AttrList.add(KYR_Resource.getString("KYRSE_APPLICATION_EXECUTABLE", default_Language));
      AttrList.add(KYR_Resource.getString("KYRSE_RESPONSE_TIME",          default_Language));
      AttrList.add(KYR_Resource.getString("KYRSE_ATTRIBUTE_STATUS",       default_Language));
      AttrList.add(KYR_Resource.getString("KYRSE_TITLE",                  default_Language));
      AttrList.add(KYR_Resource.getString("KYRSE_ATTRIBUTE_URL",          default_Language));
      
      // Indexes 0 to 5 must stay in this order: setOperator selects by index, and removeOperator
      // keeps only the first two.
      OperatorList.add("=");
      OperatorList.add("<>");
      OperatorList.add(">");
      OperatorList.add("<");
      OperatorList.add(">=");
      OperatorList.add("<=");

      Predicate.setRows(1);

      // Use GridBag layouts to lay out the controls

      // set the overall form layout
      GridBagLayout      RuleLayout;
      RuleLayout = new GridBagLayout();
      setLayout( RuleLayout );
      GridBagConstraints RuleConstraints;
      RuleConstraints = new GridBagConstraints();
      RuleConstraints.weightx = 0.0;
      RuleConstraints.weighty = 0.0;

      // make the top panel
      GridBagLayout TimeLayout;
      TimeLayout = new GridBagLayout();
      PassPanel = new KYR_BorderPanel(KYR_Resource.getString("KYRSE_TIME_PANEL",         default_Language));
      PassPanel.setLayout(TimeLayout);
      GridBagConstraints PassConstraints;
      PassConstraints = new GridBagConstraints();
      // One constraints object is reused for every child, since setConstraints stores a copy. Any
      // field changed for one child carries over to later ones unless reset, which is why
      // gridheight and gridwidth are set back to 1 after the tall or wide items.
      PassConstraints.insets = new Insets( 0, 10, 0 , 0 );

      PassConstraints.fill  = GridBagConstraints.HORIZONTAL;
      PassConstraints.anchor = java.awt.GridBagConstraints.EAST;
      PassConstraints.gridx = 0;
      PassConstraints.gridy = 0;
      TimeLayout.setConstraints( AttrLabel, PassConstraints );
      PassPanel.add( AttrLabel);
      
      PassConstraints.anchor = java.awt.GridBagConstraints.WEST;
      PassConstraints.gridx = 0;
      PassConstraints.gridy = 1;
      // The attribute list spans four grid rows beside the operator column.
      PassConstraints.gridheight = 4;
      TimeLayout.setConstraints( AttrList, PassConstraints );
      PassPanel.add( AttrList );

      PassConstraints.gridheight = 1;
      PassConstraints.anchor = java.awt.GridBagConstraints.EAST;
      PassConstraints.gridx = 1;
      PassConstraints.gridy = 0;

      TimeLayout.setConstraints( OperatorLabel, PassConstraints );
      PassPanel.add( OperatorLabel );
      
      PassConstraints.anchor = java.awt.GridBagConstraints.WEST;
      PassConstraints.gridx = 1;
      PassConstraints.gridy = 1;
      // The operator list spans six rows, one for each operator.
      PassConstraints.gridheight = 6;
      TimeLayout.setConstraints( OperatorList, PassConstraints );
      PassPanel.add( OperatorList );

      PassConstraints.gridheight = 1;
      PassConstraints.anchor = java.awt.GridBagConstraints.WEST;
      PassConstraints.gridx = 2;
      PassConstraints.gridy = 0;
      TimeLayout.setConstraints( ValueLabel, PassConstraints );
      PassPanel.add( ValueLabel );

      PassConstraints.gridx = 2;
      PassConstraints.gridy = 1;
      TimeLayout.setConstraints( Value, PassConstraints );
      PassPanel.add( Value );

      PassConstraints.gridx        = 2;
      PassConstraints.gridy        = 2;
      TimeLayout.setConstraints( StatusList, PassConstraints );
      PassPanel.add( StatusList );

      PassConstraints.gridx = 3;
      PassConstraints.gridy = 1;
      TimeLayout.setConstraints( Build, PassConstraints );
      PassPanel.add( Build );

      PassConstraints.gridx = 0;
      PassConstraints.gridy = 10;
      TimeLayout.setConstraints( ExceptionLabel, PassConstraints );
      PassPanel.add( ExceptionLabel );

      PassConstraints.gridx = 0;
      PassConstraints.gridy = 11;
      // The predicate area spans the three columns under the lists, with its buttons in column 3.
      PassConstraints.gridwidth = 3;
      TimeLayout.setConstraints( Predicate, PassConstraints );
      PassPanel.add( Predicate );

      PassConstraints.gridwidth = 1;
      PassConstraints.gridx = 3;
      PassConstraints.gridy = 10;
      TimeLayout.setConstraints( Erase, PassConstraints );
      PassPanel.add( Erase );
      
      PassConstraints.gridx = 3;
      PassConstraints.gridy = 11;
      TimeLayout.setConstraints( Left, PassConstraints );
      PassPanel.add( Left );

      PassConstraints.gridx = 3;
      PassConstraints.gridy = 13;
      TimeLayout.setConstraints( Edit, PassConstraints );
      PassPanel.add( Edit );

      PassConstraints.gridx = 3;
      PassConstraints.gridy = 14;
      TimeLayout.setConstraints( Add, PassConstraints );
      PassPanel.add( Add );


      PassConstraints.gridx = 3;
      PassConstraints.gridy = 15;
      TimeLayout.setConstraints( Delete, PassConstraints );
      PassPanel.add( Delete );

      PassConstraints.anchor = java.awt.GridBagConstraints.WEST;
      PassConstraints.gridx = 0;
      PassConstraints.gridy = 13;
      // The filter list spans five rows and three columns, next to the Edit, Add and Delete
      // buttons.
      PassConstraints.gridheight = 5;
      PassConstraints.gridwidth = 3;
      TimeLayout.setConstraints( ExceptionList, PassConstraints );
      PassPanel.add( ExceptionList );

      //
      // Place the PassPanel into this form
      //
      RuleConstraints.fill   = GridBagConstraints.BOTH;
      // A width of 0 is GridBagConstraints.REMAINDER, so the rule panel fills the rest of its row;
      // the two interval panels sit side by side in row 3.
      add( PassPanel, RuleLayout, RuleConstraints, 0, 0, 0, 2);
      
      GridBagLayout IntervalLayout;
      Container IntervalPanel;
      IntervalLayout = new GridBagLayout();
      IntervalPanel = new KYR_BorderPanel( KYR_Resource.getString("KYRSE_EXCEPTION_INTERVAL_PANEL", default_Language) );
      IntervalPanel.setLayout(IntervalLayout);
      GridBagConstraints IntervalConstraints;
      IntervalConstraints = new GridBagConstraints();

      IntervalConstraints.insets = new Insets( 0, 10, 0 , 0 );

      IntervalConstraints.gridheight = 1;
      IntervalConstraints.anchor = java.awt.GridBagConstraints.EAST;
      IntervalConstraints.gridx = 0;
      IntervalConstraints.gridy = 0;
      IntervalLayout.setConstraints( IntervalLabel, IntervalConstraints );
      IntervalPanel.add( IntervalLabel );
      
      IntervalConstraints.gridx = 1;
      IntervalConstraints.gridy = 0;
      IntervalConstraints.gridwidth = 1;
      IntervalLayout.setConstraints( Interval, IntervalConstraints );
      IntervalPanel.add( Interval );

      //
      // Place the interval panel into this form
      //
      RuleConstraints.fill = GridBagConstraints.BOTH;
      add( IntervalPanel, RuleLayout, RuleConstraints, 0, 3, 1, 2);

      // ...................................................................................
      // Average interval

      GridBagLayout AverageLayout;
      Container AveragePanel;
      AverageLayout = new GridBagLayout();
      AveragePanel = new KYR_BorderPanel( KYR_Resource.getString("KYRSE_AVERAGE_INTERVAL_PANEL", default_Language) );
      AveragePanel.setLayout(AverageLayout);
      GridBagConstraints AverageConstraints;
      AverageConstraints = new GridBagConstraints();

      AverageConstraints.insets = new Insets( 0, 10, 0 , 0 );

      AverageConstraints.gridheight = 1;

      AverageConstraints.anchor = java.awt.GridBagConstraints.EAST;
      AverageConstraints.gridx = 0;
      AverageConstraints.gridy = 0;
      AverageLayout.setConstraints( AverageLabel, AverageConstraints );
      AveragePanel.add( AverageLabel );
      
      AverageConstraints.gridx = 1;
      AverageConstraints.gridy = 0;
      AverageConstraints.gridwidth = 1;
      AverageLayout.setConstraints( Average, AverageConstraints );
      AveragePanel.add( Average );

      //
      // Place the average panel into this form
      //
      RuleConstraints.fill = GridBagConstraints.BOTH;
      
      add( AveragePanel, RuleLayout, RuleConstraints, 1, 3, 1, 2 );

      // Nothing has been built yet, so there is no predicate to add, take apart or erase.
      Add.setEnabled(false);
      Left.setEnabled(false);
      Erase.setEnabled(false);
      Predicate.setEditable(false);

      // The operator list has no listener; only attribute and status choices change other
      // controls.
      AttrList.addItemListener(this);
      StatusList.addItemListener(this);
      Add.addActionListener(this);
      Delete.addActionListener(this);
      Build.addActionListener(this);
      Erase.addActionListener(this);
      Left.addActionListener(this);
      Edit.addActionListener(this);

   } // End KYR_ClientExceptionSettings constructor

   /**
    * Handles every button by comparing its action command with the localized label it was created
    * with, so a label change must match these lookups. The "<=" button uses a fixed label.
    */
   public void actionPerformed(ActionEvent e)
   {
      String           command       = e.getActionCommand();

      if (command.equals(KYR_Resource.getString("KYRSE_BUILD", default_Language)))
      {
	 // Build needs a value, an attribute and an operator; if any is missing it shows an error and
	 // changes nothing.
	 if (! (  (Value.getText().length() > 0) &&
		  (AttrList.getSelectedIndex() != -1) &&
		  (OperatorList.getSelectedIndex() != -1)))
	 {
	    JOptionPane.showMessageDialog( this,
	  	    KYR_Resource.getString("KYRSE_INVALIDEXCEPTIONDATA", default_Language),
			    KYR_Resource.getString("KYR_CENTRALCONTROL",         default_Language),
					   JOptionPane.ERROR_MESSAGE  );
	 } else {

	    // Response time (index 1) must be numeric, and status (index 2) must match one of the
	    // status list entries; otherwise an error is shown and the inputs are kept.
	    if (AttrList.getSelectedIndex() == 1 && ! Value.isNumber())
	    {
	       JOptionPane.showMessageDialog( this,
					      KYR_Resource.getString("KYRSE_INVALIDRESPONSETIME", default_Language),
					      KYR_Resource.getString("KYR_CENTRALCONTROL",        default_Language),
					      JOptionPane.ERROR_MESSAGE  );

	    } else if (AttrList.getSelectedIndex() == 2 && ! Value.isValidStatus(StatusList.getItems()))
	    {

	       JOptionPane.showMessageDialog( this,
					      KYR_Resource.getString("KYRSE_INVALIDSTATUS", default_Language),
					      KYR_Resource.getString("KYR_CENTRALCONTROL",        default_Language),
					      JOptionPane.ERROR_MESSAGE  );
	    } else {
	       String buffer = new String();
	       // Values are quoted except for response time, so `Title = "abc"` differs from the
	       // response-time name followed by `> 500`. setOperator later strips these quotes.
	       if (AttrList.getSelectedIndex() != 1)
	       {
		  buffer = buffer.concat( AttrList.getSelectedItem()
					+ " "
					+ OperatorList.getSelectedItem()
					+ " \""
					+ Value.getText()
					+ "\"");
	       } else {
		  buffer = buffer.concat( AttrList.getSelectedItem()
					+ " "
					+ OperatorList.getSelectedItem()
					+ " "
					+ Value.getText());
	       }

	       if (Predicate.getText().length() == 0)
	       {
		  Predicate.setText(buffer);
	       } else {
		  // The new condition goes in front: building B after A gives "B AND A".
		  Predicate.setText(buffer + " AND " + Predicate.getText());
	       }

	       Value.setText("");

	       // Clears the inputs so the next condition starts fresh; the status list is hidden
	       // again.
	       AttrList.deselect(AttrList.getSelectedIndex());
	       OperatorList.deselect(OperatorList.getSelectedIndex());
	       StatusList.deselect(StatusList.getSelectedIndex());
	       StatusList.setVisible(false);

	       // There is now predicate text to add, take apart or erase.
	       Add.setEnabled(true);
	       Left.setEnabled(true);
	       Erase.setEnabled(true);
	    } // End else
	 } // End else

      } else if (command.equals(KYR_Resource.getString("KYR_ADD", default_Language)))
      {
	 // At most 10 filters are kept; at the limit Add does nothing and the predicate is left as it
	 // is.
	 if (ExceptionList.getItemCount() < 10)
	 {
	    // New filters are inserted at the top of the list.
	    ExceptionList.add( Predicate.getText(), 0);
	    Predicate.setText("");

	    Add.setEnabled(false);
	    Left.setEnabled(false);
	    Erase.setEnabled(false);
	 }

      } else if (command.equals(KYR_Resource.getString("KYR_DELETE", default_Language)))
      {
	 int temp = ExceptionList.getSelectedIndex();

	 if (temp != -1)
	 {
	    // Moves the selection to a neighbour before deleting: the previous item when the last one
	    // is removed, otherwise the next, so the list keeps a selection.
	    if (temp == ExceptionList.getItemCount()-1)
	    {
	       ExceptionList.select(temp-1);
	    } else {
	       ExceptionList.select(temp+1);
	    }

	    ExceptionList.delItem(temp);
	 }

      } else if (command.equals(KYR_Resource.getString("KYRSE_ERASE", default_Language)))
      {
	 // Only Add is disabled here; "<=" and Erase stay enabled on the empty predicate.
	 Predicate.setText("");
	 Add.setEnabled(false);

      } else if (command.equals("<="))
      {
	 // If the selected text starts with an attribute name, that whole condition is pulled out;
	 // otherwise the last condition is.
	 String temp1 = Predicate.getSelectedText().trim();

	 if (  temp1.startsWith( KYR_Resource.getString("KYRSE_APPLICATION_EXECUTABLE",    default_Language))
	      || temp1.startsWith( KYR_Resource.getString("KYRSE_RESPONSE_TIME",             default_Language))
	      || temp1.startsWith( KYR_Resource.getString("KYRSE_ATTRIBUTE_STATUS",          default_Language))
	      || temp1.startsWith( KYR_Resource.getString("KYRSE_TITLE",                     default_Language))
	      || temp1.startsWith( KYR_Resource.getString("KYRSE_ATTRIBUTE_URL",             default_Language)))
	 {
	    // Move the selected condition back into the editing controls
	    String           temp = Predicate.getText();
	    // The condition runs from the selection start up to the next " AND " or the end. For "X
	    // AND Y AND Z" with the selection starting at Y (6), sub2 is "Y AND Z", sub3 is 1, sub4 is
	    // "Y", sub5 is "X AND " and sub6 is " AND Z".
	    int              sub1 = Predicate.getSelectionStart();
	    String           sub2 = temp.substring(sub1, temp.length());
	    int              sub3 = ( (sub2.indexOf(" AND ") > -1) ? sub2.indexOf(" AND ") : sub2.length() );

	    String           sub4 = sub2.substring(0, sub3);

	    String           sub5 = temp.substring(0, sub1);
	    String           sub6 = sub2.substring(sub3, sub2.length());

	    // Drops one joining " AND " so the rest stays well formed: the example above leaves "X AND
	    // Z". A condition at the end drops the trailing joiner, one at the front drops the leading
	    // one, and a lone condition leaves the two parts joined as they are.
	    if (sub5.endsWith(" AND ") && sub6.startsWith(" AND "))
	    {
	       sub5 = sub5.substring( 0, sub5.length() - 5 );
	       Predicate.setText( sub5 + sub6 );

	    } else if (sub5.endsWith(" AND ") && sub6.length() == 0)
	    {
	       sub5 = sub5.substring( 0, sub5.length() - 5 );
	       Predicate.setText( sub5 );

	    } else if (sub6.startsWith(" AND ") && sub5.length() == 0)
	    {
	       sub6 = sub6.substring( 5, sub6.length() );
	       Predicate.setText( sub6 );

	    } else {
	       Predicate.setText( sub5 + sub6 );
	    }

	    // Loads the removed condition back into the attribute, operator and value controls.
	    setPredicate(sub4);

	 } else {
	    // No condition selected: move the last condition back
	    int               temp0 = Predicate.getText().length();
	    // lastIndexOf finds the final joiner. For "X AND Y" it is 1, so " AND Y" goes to
	    // setPredicate, which strips the joiner, and "X" remains.
	    int                temp = ( (temp0 > 0) ? Predicate.getText().lastIndexOf(" AND ") : -1 );

	    // A text with no joiner, or one that starts with " AND ", is moved back whole and the
	    // predicate is cleared.
	    if ((temp0 > 0) && (temp > 0))
	    {
	       temp1            = Predicate.getText();
	       String           temp3 = Predicate.getText();
	       temp3 =          temp3.substring(temp, temp0);

	       setPredicate(temp3);

	       temp1            = temp1.substring(0, temp);
	       Predicate.setText(temp1);

	    } else if (temp0 > 0) {
	       temp1            = Predicate.getText();

	       setPredicate(temp1);

	       temp1            = "";
	       Predicate.setText(temp1);
	    }
	 }

      } else if (command.equals(KYR_Resource.getString("KYRSE_EDIT", default_Language)))
      {
	 // Edit moves the selected filter into the predicate area, replacing any unadded text there,
	 // then removes it from the list with the same neighbour-selection rule as Delete.
	 int temp = ExceptionList.getSelectedIndex();

	 if (temp != -1)
	 {
	    Predicate.setText(ExceptionList.getSelectedItem());
	 
	    if (temp == ExceptionList.getItemCount()-1)
	    {
	       ExceptionList.select(temp-1);
	    } else {
	       ExceptionList.select(temp+1);
	    }

	    ExceptionList.delItem(temp);

	    // The pulled-back predicate can now be re-added, taken apart or erased.
	    Add.setEnabled(true);
	    Left.setEnabled(true);
	    Erase.setEnabled(true);
	 }

      } // End else if

   } // End actionPerformed()

   /**
    * Places one child on the main form at grid cell (x, y) spanning w by h cells, using the shared
    * form constraints.
    */
   private void add(Component c, GridBagLayout layout, GridBagConstraints gbc,

	    int x, int y, int w, int h)
   {

     gbc.gridx = x;
     gbc.gridy = y;
     gbc.gridwidth = w;
     gbc.gridheight = h;
     layout.setConstraints(c, gbc);
     add(c);

   }

   /**
    * Response time allows all six operators, and the value label asks for milliseconds. The list
    * is rebuilt only when it does not already hold six items, so repeated calls add no duplicates,
    * and it uses the constructor's order so setOperator's indexes still match.
    */
   private void addOperator()
   {
      if (OperatorList.getItemCount() != 6)
      {
	 OperatorList.removeAll();

	 OperatorList.add("=");
	 OperatorList.add("<>");
	 OperatorList.add(">");
	 OperatorList.add("<");
	 OperatorList.add(">=");
	 OperatorList.add("<=");
      }

      ValueLabel.setText( KYR_Resource.getString("KYRSE_COMPARE_VALUE_IN_MILLI", default_Language));
   }

   /**
    * Keeps the operator list, value label and status list in line with the chosen attribute, and
    * copies a chosen status into Value.
    */
   public void itemStateChanged(ItemEvent e)
   {
      if (e.getSource() == AttrList)
      {
	 // For an AWT List the event item is the Integer index, so "1" means the response-time entry
	 // and "2" the status entry.
	 if (e.getItem().toString().equals("1"))
	 {
	    addOperator();
	 } else if (! e.getItem().toString().equals("1")) {
	    removeOperator();
	 }

	 if (e.getItem().toString().equals("2"))
	 {
	    StatusList.setVisible(true);
	    // Re-lays out the rule panel so the status list that just became visible gets space.
	    PassPanel.invalidate();
	    PassPanel.validate();
	 } else {
	    StatusList.setVisible(false);
	 }
      } else if (e.getSource() == StatusList)
      {
	 // Copies the chosen status into Value, which Build then checks against the list.
	 Value.setText(StatusList.getSelectedItem());
      }
   }

   /**
    * Drops references to the components and collaborators. After this the handlers would fail on
    * null fields, so it belongs after the panel is no longer used.
    */
   public void nullifyObjects()
   {
      clientName         = null;
      AttrLabel          = null;
      AttrList           = null;
      OperatorLabel      = null;
      OperatorList       = null;
      Add                = null;
      Delete             = null;
      Build              = null;
      Erase              = null;
      Left               = null;
      Edit               = null;
      ExceptionLabel     = null;
      ExceptionList      = null;
      ValueLabel         = null;
      StatusList         = null;
      Predicate          = null;
      IntervalLabel      = null;
      Interval           = null;
      AverageLabel       = null;
      Average            = null;
      lf                 = null;
      parent             = null;
      Remote             = null;
      Value              = null;

   }

   /**
    * Other attributes allow only "=" and "<>". Removing the four range operators from a full list
    * leaves those two at indexes 0 and 1, which setOperator depends on.
    */
   private void removeOperator()
   {
      if (OperatorList.getItemCount() == 6)
      {
	 OperatorList.remove(">");
	 OperatorList.remove("<");
	 OperatorList.remove(">=");
	 OperatorList.remove("<=");
      }

      ValueLabel.setText( KYR_Resource.getString("KYRSE_COMPARE_VALUE", default_Language));
   }

   /**
    * Takes the text after the attribute name, such as `>= "abc"`, selects the matching operator by
    * index and puts the rest, trimmed, in Value.
    */
   public void setOperator(String temp)
   {
      // Quotes become spaces, so quoted and unquoted values trim to the same text: `= "abc"`
      // becomes "abc".
      temp = temp.replace('"', ' ');

      // Two-character operators are tested before ">" and "<", since ">=", "<=" and "<>" also
      // start with one of those.
      if (temp.startsWith(">="))
      {
	 OperatorList.select(4);
	 Value.setText(temp.substring(3, temp.length()).trim());

      } else if (temp.startsWith("<="))
      {
	 OperatorList.select(5);
	 Value.setText(temp.substring(3, temp.length()).trim());

      } else if (temp.startsWith("<>"))
      {
	 OperatorList.select(1);
	 Value.setText(temp.substring(3, temp.length()).trim());

      } else if (temp.startsWith("="))
      {
	 OperatorList.select(0);
	 // One-character operators skip two characters, the operator and its space; the two-character
	 // ones above skip three.
	 Value.setText(temp.substring(2, temp.length()).trim());

      } else if (temp.startsWith(">"))
      {
	 OperatorList.select(2);
	 Value.setText(temp.substring(2, temp.length()).trim());

      } else if (temp.startsWith("<"))
      {
	 OperatorList.select(3);
	 Value.setText(temp.substring(2, temp.length()).trim());

      } // End else if

   } // End setOperator()

   /**
    * Restores one condition into the controls: it finds the attribute by its localized prefix,
    * sets the operator list for that attribute, selects it, and passes the rest to setOperator.
    */
   public void setPredicate(String temp)
   {
      // Conditions cut from the end of the predicate still carry their joiner, which is removed
      // before matching.
      if (temp.startsWith(" AND "))
      {
	 temp = temp.substring(5, temp.length());
      } // End if

      if (temp.startsWith( KYR_Resource.getString("KYRSE_APPLICATION_EXECUTABLE", default_Language)))
      {
	 // The operator list is set before the attribute is selected and setOperator runs, so the
	 // operator index it picks exists in the list.
	 removeOperator();
	 AttrList.select(0);
	 // The rest begins after this attribute's name and a space, at the operator Build wrote. The
	 // same rule applies to each branch below.
	 setOperator(temp.substring(KYR_Resource.getString("KYRSE_APPLICATION_EXECUTABLE", default_Language).length() + 1, temp.length()));
	 StatusList.setVisible(false);

      } else if (temp.startsWith( KYR_Resource.getString("KYRSE_RESPONSE_TIME", default_Language)))
      {
	 addOperator();
	 AttrList.select(1);
	 setOperator(temp.substring(KYR_Resource.getString("KYRSE_RESPONSE_TIME", default_Language).length() + 1, temp.length()));
	 StatusList.setVisible(false);
     } else if (temp.startsWith( KYR_Resource.getString("KYRSE_ATTRIBUTE_STATUS", default_Language)))
      {
	 removeOperator();
	 AttrList.select(2);
	 setOperator(temp.substring(KYR_Resource.getString("KYRSE_ATTRIBUTE_STATUS", default_Language).length() + 1, temp.length()));
	 // Status conditions show the status list and re-lay out the panel, as in itemStateChanged.
	 StatusList.setVisible(true);
	 PassPanel.invalidate();
	 PassPanel.validate();

     } else if (temp.startsWith( KYR_Resource.getString("KYRSE_TITLE", default_Language)))
      {
	 removeOperator();
	 AttrList.select(3);
	 setOperator(temp.substring(KYR_Resource.getString("KYRSE_TITLE", default_Language).length() + 1, temp.length()));
	 StatusList.setVisible(false);

      } else if (temp.startsWith( KYR_Resource.getString("KYRSE_ATTRIBUTE_URL", default_Language)))
      {
	 removeOperator();
	 AttrList.select(4);
	 setOperator(temp.substring(KYR_Resource.getString("KYRSE_ATTRIBUTE_URL", default_Language).length() + 1, temp.length()));
	 StatusList.setVisible(false);

      } // End else if

   } // End setPredicate()

} // End KYR_ClientExceptionSettings class
