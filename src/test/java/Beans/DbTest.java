/*
 * Checks that Db's connectDB and disconnectDB return true when they change the connection state,
 * and false for a repeated connect, a disconnect with nothing open, or a server that cannot be
 * reached.
 */
package Beans;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DbTest {

    @Test
    public void connectAndDisconnectSayWhetherTheyActed() {
        Db db = new Db();
        assertFalse(db.disconnectDB());
        assertTrue(db.connectDB(System.getProperty("db.url"), "app_user", "CHANGE_ME"));
        // A second connect on an already connected Db must return false.
        assertFalse(db.connectDB(System.getProperty("db.url"), "app_user", "CHANGE_ME"));
        assertTrue(db.disconnectDB());
        assertFalse(db.disconnectDB());
        // Nothing listens on port 1 of this machine.
        assertFalse(new Db().connectDB("jdbc:mysql://127.0.0.1:1/app_db", "app_user", "CHANGE_ME"));
    }
}
