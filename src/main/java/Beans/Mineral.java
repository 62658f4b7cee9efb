/*
 * Holds one T_mineraux row as four strings set only by the constructor, with getters for all
 * fields but URL. Gson in Wrk still writes URL, because it reads fields rather than getters.
 */
package Beans;

public class Mineral  {
    private String PK_mineraux;
    private String nom;
    private String nombreRecolte;
     private String URL;
    public Mineral(String PK_mineraux,String nom,String nombreRecolte,String URL) {
       this.PK_mineraux = PK_mineraux;
        this.nom = nom;
        this.nombreRecolte = nombreRecolte;
        this.URL = URL;
    }

    public String getPK_mineraux() {
        return PK_mineraux;
    }

    public String getNom() {
        return nom;
    }

    public String getNombreRecolte() {
        return nombreRecolte;
    }
}
