/*
 * Reads game data from a MySQL database through one JDBC connection kept in the connection field,
 * and maps rows onto Mineral, PrimaryObjectif and SecondaryObjectif objects. connectDB must
 * succeed before any query runs, because every query method uses the field directly and throws
 * NullPointerException while it is null. Single-key lookups bind the key as a string parameter and
 * return null when no row matches. The getAll methods return an empty list for an empty table. On
 * a normal return, each query closes its ResultSet and its statement.
 */
package Beans;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Db {

    /**
     * Null until connectDB succeeds, and null again after disconnectDB closes it; both methods
     * treat it as the is-connected flag.
     */
    private Connection connection;

    /**
     * Reads only the first matching row. Columns wrapped in String.valueOf turn an SQL NULL into
     * the text "null", whereas a NULL nom, URL or descriptif stays a Java null.
     */
    public PrimaryObjectif getPrimary(String PK_Primary) throws SQLException    {
        PrimaryObjectif result = null;

        String statementTexte = "SELECT * FROM T_primaryObjectifs where PK_Primary = ?;";
        PreparedStatement preparedStatement = connection.prepareStatement(statementTexte);
        preparedStatement.setString(1, PK_Primary);
        ResultSet resultSet = preparedStatement.executeQuery();
        if (resultSet.next()) {
                // The constructor takes URL before nom, so these two arguments must stay in this
                // order; SecondaryObjectif expects the reverse.
                result = new PrimaryObjectif(String.valueOf(resultSet.getString("PK_Primary")), 
                resultSet.getString("URL"),
                resultSet.getString("nom"),
                resultSet.getString("descriptif"),
                String.valueOf(resultSet.getString("nombreRecolte")),
                String.valueOf(resultSet.getString("nombreObjectif")));
        }

        resultSet.close();
        preparedStatement.close();
        return result;
    }
    public SecondaryObjectif getSecondary(String PK_Secondary) throws SQLException    {
        SecondaryObjectif result = null;

        String statementTexte = "SELECT * FROM T_SecondaryObjectifs where PK_Secondary = ?;";
        PreparedStatement preparedStatement = connection.prepareStatement(statementTexte);
        preparedStatement.setString(1, PK_Secondary);
        ResultSet resultSet = preparedStatement.executeQuery();
        if (resultSet.next()) {
                // nom comes before URL here to match the SecondaryObjectif constructor.
                result = new SecondaryObjectif(String.valueOf(resultSet.getString("PK_Secondary")), 
                resultSet.getString("nom"),
                resultSet.getString("URL"),
                resultSet.getString("descriptif"),
                String.valueOf(resultSet.getString("nombreRecolte")),
                String.valueOf(resultSet.getString("nombreObjectif")));
        }

        resultSet.close();
        preparedStatement.close();
        return result;
    }
    /**
     * Same pattern against T_mineraux keyed by PK_mineraux. A missing key yields null, which
     * Wrk.getMineraux adds to its list unchanged.
     */
    public Mineral getMineral(String PK_mineral) throws SQLException    {
        Mineral result = null;

        String statementTexte = "SELECT * FROM T_mineraux where PK_mineraux = ?;";
        PreparedStatement preparedStatement = connection.prepareStatement(statementTexte);
        preparedStatement.setString(1, PK_mineral);
        ResultSet resultSet = preparedStatement.executeQuery();
        if (resultSet.next()) {
                result = new Mineral(String.valueOf(resultSet.getString("PK_mineraux")),
                resultSet.getString("nom"),
                String.valueOf(resultSet.getString("nombreRecolte")),
                resultSet.getString("URL"));
        }

        resultSet.close();
        preparedStatement.close();
        return result;
    }
    /**
     * Builds one Mineral per row. With no ORDER BY, the list follows whatever order the database
     * returns, and an empty table gives an empty list, not null.
     */
    public ArrayList<Mineral> getAllMineral() throws SQLException    {
        ArrayList<Mineral> result = new ArrayList<>();

        String statementTexte = "SELECT * FROM T_mineraux";
        PreparedStatement preparedStatement = connection.prepareStatement(statementTexte);
        ResultSet resultSet = preparedStatement.executeQuery();
        while (resultSet.next()) {
                result.add(new Mineral(
                String.valueOf(resultSet.getString("PK_mineraux")),
                resultSet.getString("nom"),
                String.valueOf(resultSet.getString("nombreRecolte")),
                resultSet.getString("URL")));
        }

        resultSet.close();
        preparedStatement.close();
        return result;
    }
    public ArrayList<PrimaryObjectif> getAllPrimary() throws SQLException    {
        ArrayList<PrimaryObjectif> result = new ArrayList<>();

        String statementTexte = "SELECT * FROM T_primaryObjectifs";
        PreparedStatement preparedStatement = connection.prepareStatement(statementTexte);
        ResultSet resultSet = preparedStatement.executeQuery();
        while (resultSet.next()) {
                result.add(new PrimaryObjectif(String.valueOf(resultSet.getString("PK_Primary")), 
                resultSet.getString("URL"),
                resultSet.getString("nom"),
                resultSet.getString("descriptif"),
                String.valueOf(resultSet.getString("nombreRecolte")),
                String.valueOf(resultSet.getString("nombreObjectif"))));
        }

        resultSet.close();
        preparedStatement.close();
        return result;
    }

     /**
      * Maps each row of T_primarySecondary with the same column names and argument order as
      * getSecondary.
      */
     public ArrayList<SecondaryObjectif> getAllSecondary() throws SQLException    {
        ArrayList<SecondaryObjectif> result = new ArrayList<>();

        String statementTexte = "SELECT * FROM T_primarySecondary";
        PreparedStatement preparedStatement = connection.prepareStatement(statementTexte);
        ResultSet resultSet = preparedStatement.executeQuery();
        while (resultSet.next()) {
                result.add( new SecondaryObjectif(String.valueOf(resultSet.getString("PK_Secondary")), 
                resultSet.getString("nom"),
                resultSet.getString("URL"),
                resultSet.getString("descriptif"),
                String.valueOf(resultSet.getString("nombreRecolte")),
                String.valueOf(resultSet.getString("nombreObjectif"))));
        }

        resultSet.close();
        preparedStatement.close();
        return result;
    }
    /**
     * Opens a connection only when none is open. Returns true only if this call opened it. It
     * returns false both when a connection already existed and when loading the driver or
     * connecting failed; a failure is logged at SEVERE, not thrown.
     */
    public boolean connectDB(String url, String user, String passwd)    {
        boolean ok = false;
        try {
            if (connection == null) {
                // Loading the driver class by name registers it with DriverManager, so the
                // jdbc:mysql URL can be matched to a driver.
                Class.forName("com.mysql.jdbc.Driver");
                connection = DriverManager.getConnection(url,user,passwd);
                ok = true;
            }
        }
        catch (SQLException ex) {
            Logger.getLogger(Db.class.getName()).log(Level.SEVERE,null, ex);
        } 
        catch (ClassNotFoundException ex) {
            Logger.getLogger(Db.class.getName()).log(Level.SEVERE,null, ex);
        }
        return ok;
    }
    /**
     * Returns true only after closing an open connection; with none open it does nothing and
     * returns false. If close throws, the error is logged and the field keeps the old connection.
     */
    public boolean disconnectDB()   {
        boolean ok = false;
        if (connection != null) {
            try {
                connection.close();
                // Clearing the field lets a later connectDB open a new connection, because
                // connectDB skips all work while the field is non-null.
                connection = null;
                ok = true;
            } catch (SQLException ex) {
                Logger.getLogger(Db.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return ok;
    }

}
