package src.org.json.me;

/*thrown when a JSON text can not be read or a key is missing
 */
public class JSONException extends Exception
{
	/**
	 * Only the message is kept; no cause is attached.
	 */
	public JSONException(String message)
	{
		super(message);
	}
}
