/*
 * Extends an AWT text field with two checks on its text: whether it parses as an int, and whether
 * it matches any entry of a status list under a simple '*' wildcard.
 */
import java.awt.TextField;

class KYR_ExceptionTextField extends TextField
{

    public KYR_ExceptionTextField (int x)
    {
	super (x);
    }

    public boolean isNumber ()
    {
	// Integer parsing accepts no surrounding spaces, so " 12" or an empty field returns false. A
	// value beyond the int range, such as 3000000000, also returns false.
	try
	{
	    Integer test = new Integer (getText ());
	    return true;
	}  
	catch (NumberFormatException e)
	{
	    return false;
	}

    }

    public boolean isValidStatus (String[] statusList)
    {
	String inputText    = getText ();
	int    patternType = 0;
	int    patternEquals = 0;
	int    patternStartChar = 1;
	int    patternEndChar = 2;
	int    patternContains = 3;

	inputText = inputText.trim ();

	// A leading and/or trailing '*' selects an ends-with, starts-with or contains match
	if (inputText.startsWith ("*"))
	{
	    inputText = inputText.substring (1,inputText.length ());
	    if (inputText.endsWith ("*"))
	    {
	        inputText   = inputText.substring (0,inputText.length ()-1);
	        patternType = patternContains;
	    }
	    else
	        patternType = patternEndChar;
	}
	else
	    if (inputText.endsWith ("*"))
	    {
	         inputText   = inputText.substring (0,inputText.length ()-1);
		patternType = patternStartChar;
	    }

	// Example: "*RUN*" is trimmed to "RUN" with type 3, so a list holding "RUNNING" returns true.
	// "RUN*" becomes a starts-with test, and the first matching entry ends the loop.
	for (int i = 0; i < statusList.length; i++)
	    switch (patternType) {
	    case 0:  {
		if (statusList[i].equals (inputText))
		    return true;
		break;
	    }
	    case 1:  {
		if (statusList[i].startsWith (inputText))
		    return true;
		break;
	    }
	    case 2:  {
		if (statusList[i].endsWith (inputText))
		    return true;
		break;
	    }
	    case 3:  {
		if ( statusList[i].indexOf (inputText) != -1 )
		    return true;
		break;
	    }
	    default:  {
		return false;
	    }
	}
	return false;
    }
}
