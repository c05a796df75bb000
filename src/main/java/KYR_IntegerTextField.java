import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A text field whose contents are limited to an integer number.
 * 
 */

public class KYR_IntegerTextField extends TextField
{

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_IntegerTextField.java,v 1.3 2004/12/18 02:30:03 devuser Exp $";

	public static String MAINT = "@(#) 132399";

	// ///////////////////////////////////////////
	// Constructor Method(s) /
	// ///////////////////////////////////////////

	/**
	 * Creates an integer text field with the specified value and size.
	 * 
	 * @param initialValue
	 *            initial value expected to contain a valid integer
	 * @param width
	 *            width of the field
	 */
	public KYR_IntegerTextField(String initialValue, int width)
	{
		// The initial value is not checked against the digit rule.
		super(initialValue, width);

		// Rejects, with a beep, keys that are neither digits nor ignorable
		this.addKeyListener(new KeyAdapter()
		    {

				public void keyPressed(KeyEvent keyEvent)
				{
					// Only digits, control characters and keys without a character get through. A minus
					// sign is rejected, so only non-negative values can be typed.
					if (!Character.isDigit(keyEvent.getKeyChar())
							&& !Character.isIdentifierIgnorable(keyEvent.getKeyChar())
							&& !Character.isISOControl(keyEvent.getKeyChar())
							&& keyEvent.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
					{
						keyEvent.consume();
						Toolkit.getDefaultToolkit().beep();
					}
				}

			}

		);

	}

}
