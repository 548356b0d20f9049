/*
 * Checks the key-value store: a missing key reads as an empty string, and each key keeps exactly
 * one record however often it is written.
 */
package Game;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import Menu.Phone;

public class ConfigurationTest {

	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	/**
	 * Counts the records of store loveSMS_11, creating it when absent, and closes it again.
	 */
	static int records() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("loveSMS_11", true);
		int n = rs.getNumRecords();
		rs.closeRecordStore();
		return n;
	}

	@Test
	public void getSetAndAddKeepOneRecordAKey() throws Exception {
		assertEquals("", Configuration.Get("BestScore"));
		Configuration.Set("BestScore", "0");
		Configuration.Add("Other", "x");
		assertEquals(2, records());
		// Setting a key that exists replaces its value in place, so the count stays 2.
		Configuration.Set("BestScore", "17");
		assertEquals("17", Configuration.Get("BestScore"));
		assertEquals("x", Configuration.Get("Other"));
		assertEquals(2, records());
	}
}
