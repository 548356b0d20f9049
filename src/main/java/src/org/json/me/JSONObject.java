package src.org.json.me;

/*reads a JSON object through the org.json library
 */
public class JSONObject
{
	private org.json.JSONObject json;

	public JSONObject(String source) throws JSONException
	{
		try {
			json = new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			// Turns the org.json exception into this package's JSONException, keeping only its
			// message.
			throw new JSONException(e.getMessage());
		}
	}

	/*the text of the value under key, arrays and objects as their JSON text
	 */
	public String getString(String key) throws JSONException
	{
		try {
			return json.getString(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
