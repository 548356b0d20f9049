package Game;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * This util class is used to maintain application properties
 * A record store (rs) in user device is created and property values are saved there
 */
public class Configuration {

    private static RecordStore rs = null;
    /**
     * Changing this name opens a different store, so previously saved values are no longer found.
     */
    static String rsName = "loveSMS_11";

    private Configuration() {
    }

    /**
     * get property value based on supplied parameter
     */
    public static String Get(String param) {
            String tmpParam = null;
            String tmpVal = null;
            byte bytes[] = null;
            String valueRecord = "";
            try {
                    // get current settings from rs
                    rs = RecordStore.openRecordStore(rsName, true);
                    // Record IDs start at 1 and are taken as contiguous up to getNumRecords().
                    for (int i = 1; i <= rs.getNumRecords(); i++) {
                            tmpParam = "#" + param + "#";
                            bytes = rs.getRecord(i);
                            tmpVal = new String(bytes);
                            // Records are stored as "#param#value", and the value is everything
                            // after the marker, e.g. "#score#42" gives "42". If several records
                            // match, the last one wins. A missing key returns "".
                            if (tmpVal.indexOf(tmpParam) > -1) {
                                    valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) + tmpParam.length());
                            }
                    }
                    rs.closeRecordStore();
                    return valueRecord;
            } catch (RecordStoreException rse) {
                    // Null means the store failed, which is distinct from "" for a missing key.
                    return null;
            }
    }

    /**
     * update property value based on supplied parameter
     */
    public static String Set(String param, String val) {
            String tmpParam = null;
            String tmpVal = null;
            byte bytes[] = null;
            String valueRecord = "";
            try {
                    // get current settings from rs
                    rs = RecordStore.openRecordStore(rsName, true);
                    for (int i = 1; i <= rs.getNumRecords(); i++) {
                            tmpParam = "#" + param + "#";
                            bytes = rs.getRecord(i);
                            tmpVal = new String(bytes);
                            if (tmpVal.indexOf(tmpParam) > -1) {
                                    valueRecord = "#" + param + "#" + val;
                                    // Every record containing the key is overwritten, not just the
                                    // first.
                                    rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
                            }
                    }
                    rs.closeRecordStore();

                    // if mentioned record does not exist then add that one
                    if (valueRecord == "") {
                            Add(param, val);
                    }
                    // "" means success; otherwise the exception message is returned.
                    return "";
            } catch (RecordStoreException rse) {
                    return rse.getMessage();
            }


    }

    /**
     * add supplied parameter
     */
    public static String Add(String param, String val) {
            String valueRecord = "";
            try {
                    rs = RecordStore.openRecordStore(rsName, true);
                    valueRecord = "#" + param + "#" + val;

                    // This appends without checking for an existing key; Set updates in place
                    // instead.
                    rs.addRecord(valueRecord.getBytes(), 0, valueRecord.getBytes().length);
                    rs.closeRecordStore();
                    return "";
            } catch (RecordStoreException rse) {
                    return rse.getMessage();
            }
    }
}
