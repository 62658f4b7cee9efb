/*
 * Each test runs against rows it writes itself. insertRows opens a JDBC connection from the db.url
 * system property, clears the key range, then inserts rows whose text columns end in their key and
 * whose counts are ten times the key; removeRows deletes them and closes the connection. Because
 * Wrk draws its key, the tests parse the returned JSON with Gson, read the key back, and check the
 * other fields against that pattern. Some tests first delete or null these rows, then check what
 * Wrk returns.
 */
package rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * Calls the endpoints as Jersey does, against the local MariaDB of db/start.sh, on rows for every
 * key that Wrk draws: primaries and secondaries 1..8, minerals 1..6.
 */
public class WrkTest {

    /**
     * Opened in insertRows and closed in removeRows, so it is valid only while a test runs;
     * execute and deleteRows use it.
     */
    private Connection connection;

    @Before
    public void insertRows() throws SQLException {
        connection = DriverManager.getConnection(System.getProperty("db.url"), "app_user", "CHANGE_ME");
        // Clears rows an earlier run may have left, so the inserts start from a known state.
        deleteRows();
        for (int pk = 1; pk <= 8; pk++) {
            // VALUES without a column list binds by table column order, so the primary table takes
            // the URL before the name while the secondary takes the name first; for pk 3 the last
            // value is 30.
            execute("INSERT INTO T_primaryObjectifs VALUES (?, ?, ?, ?, ?, ?)",
                    pk, "url" + pk, "primary" + pk, "text" + pk, pk, 10 * pk);
            execute("INSERT INTO T_SecondaryObjectifs VALUES (?, ?, ?, ?, ?, ?)",
                    pk, "secondary" + pk, "url" + pk, "text" + pk, pk, 10 * pk);
            if (pk <= 6) {
                execute("INSERT INTO T_mineraux VALUES (?, ?, ?, ?)", pk, "mineral" + pk, pk, "url" + pk);
            }
        }
    }

    @After
    public void removeRows() throws SQLException {
        deleteRows();
        connection.close();
    }

    private void deleteRows() throws SQLException {
        // Deletes only the inserted key ranges and leaves any other rows in these tables alone.
        execute("DELETE FROM T_primaryObjectifs WHERE PK_Primary <= 8");
        execute("DELETE FROM T_SecondaryObjectifs WHERE PK_Secondary <= 8");
        execute("DELETE FROM T_mineraux WHERE PK_mineraux <= 6");
    }

    private void execute(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1, so values[0] binds to the first placeholder.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    @Test
    public void getPrimaryReturnsTheRowOfTheDrawnKey() {
        JsonObject primary = JsonParser.parseString(new Wrk().getPrimary()).getAsJsonObject();
        // For a drawn key of 3 the row must hold primary3, url3 and a count of "30", since pk +
        // "0" is 10 * pk as text.
        String pk = primary.get("pkObjectif").getAsString();
        assertEquals("primary" + pk, primary.get("nom").getAsString());
        assertEquals("url" + pk, primary.get("URL").getAsString());
        assertEquals(pk + "0", primary.get("nbrObjectif").getAsString());
    }

    @Test
    public void getSecondaryReturnsTheRowOfTheDrawnKey() {
        JsonObject secondary = JsonParser.parseString(new Wrk().getSecondary()).getAsJsonObject();
        String pk = secondary.get("PK_secondary").getAsString();
        assertEquals("secondary" + pk, secondary.get("nom").getAsString());
        assertEquals("url" + pk, secondary.get("URL").getAsString());
        assertEquals(pk + "0", secondary.get("nombreObjectif").getAsString());
    }

    @Test
    public void getMinerauxReturnsTwoMinerals() {
        JsonArray minerals = JsonParser.parseString(new Wrk().getMineraux()).getAsJsonArray();
        assertEquals(2, minerals.size());
        for (int i = 0; i < 2; i++) {
            JsonObject mineral = minerals.get(i).getAsJsonObject();
            assertEquals("mineral" + mineral.get("PK_mineraux").getAsString(), mineral.get("nom").getAsString());
        }
    }

    @Test
    public void getMinerauxNeverReturnsTheSameMineralTwice() {
        // The draw is random, so one call can pass by chance; 30 calls make a repeated mineral
        // more likely to show up.
        for (int call = 0; call < 30; call++) {
            JsonArray minerals = JsonParser.parseString(new Wrk().getMineraux()).getAsJsonArray();
            // Whole JSON objects are compared, so two equal entries mean the same row was returned
            // twice.
            assertNotEquals(minerals.get(0), minerals.get(1));
        }
    }

    @Test
    public void getAllReturnsPrimariesSecondariesThenMinerals() {
        JsonArray all = JsonParser.parseString(new Wrk().getAll()).getAsJsonArray();
        String[] names = {"primary", "secondary", "mineral"};
        // The sizes match the inserted rows; names must come in key order, so row index 0 ends in
        // 1.
        int[] sizes = {8, 8, 6};
        assertEquals(3, all.size());
        for (int list = 0; list < 3; list++) {
            JsonArray rows = all.get(list).getAsJsonArray();
            assertEquals(sizes[list], rows.size());
            for (int row = 0; row < rows.size(); row++) {
                assertEquals(names[list] + (row + 1), rows.get(row).getAsJsonObject().get("nom").getAsString());
            }
        }
    }

    @Test
    public void aDrawnKeyWithNoRowGivesNotFind() throws SQLException {
        // With every row gone, no key Wrk can draw has a match.
        deleteRows();
        assertEquals("not find", new Wrk().getPrimary());
        assertEquals("not find", new Wrk().getSecondary());
    }

    @Test
    public void aNullCountIsTheTextNullAndANullDescriptifIsLeftOut() throws SQLException {
        // Nulls both columns on all eight primaries, so the drawn key always has them.
        execute("UPDATE T_primaryObjectifs SET nombreRecolte = NULL, descriptif = NULL WHERE PK_Primary <= 8");
        JsonObject primary = JsonParser.parseString(new Wrk().getPrimary()).getAsJsonObject();
        assertEquals("null", primary.get("nbrRecolte").getAsString());
        assertFalse(primary.has("descriptif"));
    }
}
