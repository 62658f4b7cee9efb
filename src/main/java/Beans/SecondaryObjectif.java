/*
 * Holds one secondary objective row as six strings set only by the constructor. Gson in Wrk names
 * the JSON keys after these fields, so the PK_Secondary column arrives as PK_secondary.
 */
package Beans;

    public class SecondaryObjectif  {
    private String PK_secondary;
    private String nom;
    private String URL;
    private String descriptif;
    private String nombreRecolte;
    private String nombreObjectif;

    /**
     * Expects nom before URL, the reverse of PrimaryObjectif, and Db passes them in this order.
     */
    public SecondaryObjectif(String PK_secondary,String nom,String URL,String descriptif,String nombreRecolte,String nombreObjectif) {
       this.PK_secondary = PK_secondary;
        this.nom = nom;
        this.URL = URL;
        this.descriptif = descriptif;
        this.nombreRecolte = nombreRecolte;
        this.nombreObjectif = nombreObjectif;
    }

    public String getPK_secondary() {
        return PK_secondary;
    }

    public String getNom() {
        return nom;
    }

    public String getURL() {
        return URL;
    }

    public String getDescriptif() {
        return descriptif;
    }

    public String getNombreRecolte() {
        return nombreRecolte;
    }


}
