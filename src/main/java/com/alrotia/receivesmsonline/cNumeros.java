/*
 * Holds one entry for rvNumerosAdapter, which shows numero, pais and cSMS as text and hands imagen
 * to Glide.
 */
package com.alrotia.receivesmsonline;

public class cNumeros {

    private String numero;
    /**
     * Passed as an int to Glide's load, which treats it as an Android resource id.
     */
    private int imagen;
    private String pais;
    private String cSMS;

    /**
     * The parameter order is numero, imagen, cSMS, pais, which differs from the field order.
     */
    public cNumeros(String numero, int imagen, String cSMS,String pais) {
        this.numero = numero;
        this.imagen = imagen;
        this.cSMS = cSMS;
        this.pais = pais;
    }

    public int getImagen() {
        return imagen;
    }

    public String getNumero() {
        return numero;
    }

    public String getPais() {
        return pais;
    }

    public String getcSMS() {
        return cSMS;
    }

    public void setImagen(int imagen) {
        this.imagen = imagen;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public void setcSMS(String cSMS) {
        this.cSMS = cSMS;
    }
}
