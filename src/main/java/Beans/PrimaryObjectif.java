/*
 * Holds one T_primaryObjectifs row as six strings set only by the constructor and read through
 * getters. Gson in Wrk names the JSON keys after these fields. So PK_Primary arrives as
 * pkObjectif, and nombreRecolte and nombreObjectif arrive as nbrRecolte and nbrObjectif.
 */
package Beans;

public class PrimaryObjectif  {
    private String pkObjectif;
    private String URL;
    private String nom;
    private String descriptif;
    private String nbrRecolte;
    private String nbrObjectif;

    public PrimaryObjectif(String pkObjectif,String URL,String nom,String descriptif,String nbrRecolte,String nbrObjectif) {
        this.pkObjectif = pkObjectif;
        this.URL = URL;
        this.nom = nom;
        this.descriptif = descriptif;
        this.nbrRecolte = nbrRecolte;
        this.nbrObjectif = nbrObjectif;
    }

    public String getPkObjectif() {
        return pkObjectif;
    }

    public String getURL() {
        return URL;
    }

    public String getNom() {
        return nom;
    }

    public String getDescriptif() {
        return descriptif;
    }

    public String getNbrRecolte() {
        return nbrRecolte;
    }

    public String getNbrObjectif() {
        return nbrObjectif;
    }
    
}
