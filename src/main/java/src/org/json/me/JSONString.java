/*
 * Lets an object supply its own JSON text through toJSONString.
 */
package src.org.json.me;

public interface JSONString
{
	String toJSONString();
}
