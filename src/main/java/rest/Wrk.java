/*
 * Serves four JSON GET endpoints under the Wrk path. Each request builds its own Db, connects,
 * reads rows, turns them into JSON with Gson and disconnects before returning. getPrimary and
 * getSecondary return one objective with a random key, getMineraux returns two minerals with
 * distinct random keys, and getAll returns every row of three tables. Any exception is caught, the
 * connection is closed, and the body becomes an object whose error field holds the message. The
 * result of connectDB is ignored, so a failed connection shows up as an exception from the first
 * query.
 */
package rest;

import Beans.Db;
import Beans.Mineral;
import Beans.PrimaryObjectif;
import Beans.SecondaryObjectif;

import com.google.gson.Gson;

import java.util.ArrayList;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

/**
 * REST Web Service
 *
 */
@Path("Wrk")
public class Wrk {

    @Context
    private UriInfo context;

    // The database URL, from the system property db.url when it is set.
    private static final String DB_URL =
            System.getProperty("db.url", "jdbc:mysql://db.example:3306/app_db?serverTimezone=UTC");

    @GET
    @Path("getPrimary")
    @Produces(MediaType.APPLICATION_JSON)
    public String getPrimary() {
       // Stays the text not find when no row has the drawn key.
       String result ="not find";
       Db db = new Db();
                    try{
                        Gson gson = new Gson();
                        // Math.random() is in [0,1), so the key falls in 1..8: 0.93 * 8 = 7.44,
                        // cast to 7, plus 1 gives 8.
                        int nbrPK =(int)(Math.random()*8)+1;
                        db.connectDB(DB_URL,
                        "app_user", "CHANGE_ME");
                        PrimaryObjectif primary = db.getPrimary(String.valueOf(nbrPK));
                        if (primary != null){
                            result = gson.toJson(primary);
                        }
                        db.disconnectDB();
                        return result;
                    }
                    catch(Exception e){
                        // Also runs when connecting failed; with a null connection, disconnectDB
                        // just returns false.
                        db.disconnectDB();
                        // Gson quotes and escapes the message, so the body stays valid JSON; a
                        // null message is written as null.
                        return"{\"error\":" + new Gson().toJson(e.getMessage())+"}";
                    }
    }
    @GET
    @Path("getSecondary")
    @Produces(MediaType.APPLICATION_JSON)
    public String getSecondary() {
       // Same flow as getPrimary, using the secondary lookup and keys 1..8.
       String result ="not find";
       Db db = new Db();
                    try{
                        Gson gson = new Gson();
                        int nbrPK =(int)(Math.random()*8)+1;
                        db.connectDB(DB_URL,
                        "app_user", "CHANGE_ME");
                        SecondaryObjectif secondary = db.getSecondary(String.valueOf(nbrPK));
                        if (secondary != null){
                            result = gson.toJson(secondary);
                        }
                        db.disconnectDB();
                        return result;
                    }
                    catch(Exception e){
                        db.disconnectDB();
                        return"{\"error\":" + new Gson().toJson(e.getMessage())+"}";
                    }
    }@GET
    @Path("getMineraux")
    @Produces(MediaType.APPLICATION_JSON)
    public String getMineraux() {
    ArrayList<Mineral> arrayMineraux = new ArrayList<Mineral>();
       String result ="not find";
       Db db = new Db();
                    try{
                        Gson gson = new Gson();
                        
                        db.connectDB(DB_URL,
                        "app_user", "CHANGE_ME");
                        // premier mineral
                        int nbrPK1 =(int)(Math.random()*6)+1;
                        // Keys here span 1..6. An unknown key makes getMineral return null, and
                        // that null is still added and appears as null in the JSON array.
                        Mineral mineral = db.getMineral(String.valueOf(nbrPK1));
                        arrayMineraux.add(mineral);
                        //2 eme mineral pour jouer
                        int nbrPK2;
                        // Redraws until the second key differs from the first, so the two keys are
                        // distinct values in 1..6. Each pass ends with chance 5/6.
                        do{nbrPK2 =(int)(Math.random()*6)+1;}
                        while (nbrPK1 == nbrPK2);
                        mineral = db.getMineral(String.valueOf(nbrPK2));
                        arrayMineraux.add(mineral);
                        if (!arrayMineraux.isEmpty()){
                            // The list holds two elements here. Gson writes each Mineral's
                            // non-null fields by field name, URL included.
                            result = gson.toJson(arrayMineraux);
                        }
                        else{
                            result = gson.toJson("error");
                        }
                        db.disconnectDB();
                        return result;
                    }
                    catch(Exception e){
                        db.disconnectDB();
                        return"{\"error\":" + new Gson().toJson(e.getMessage())+"}";
                    }
    }
    @GET
    @Path("getAll")
    @Produces(MediaType.APPLICATION_JSON)
    public String getAll() {
        // Collects the three lists in a fixed order: primary objectives, then the rows from
        // getAllSecondary, then minerals. The JSON is therefore an array of three unlabelled
        // arrays, which clients read by position.
        ArrayList<Object> arrayData = new ArrayList<Object>();
       String result ="not find";
       Db db = new Db();
                    try{
                        Gson gson = new Gson();
                        
                        db.connectDB(DB_URL,
                        "app_user", "CHANGE_ME");
                        
                        // db get all primary
                        arrayData.add(db.getAllPrimary());
                        // db get all secondary
                        arrayData.add(db.getAllSecondary());
                        // db get all mineral
                        arrayData.add(db.getAllMineral());

                        if (!arrayData.isEmpty()){
                            result = gson.toJson(arrayData);
                        }
                        else{
                            result = gson.toJson("error");
                        }
                        db.disconnectDB();
                        return result;
                    }
                    catch(Exception e){
                        db.disconnectDB();
                        return"{\"error\":" + new Gson().toJson(e.getMessage())+"}";
                    }
    }
}
