/*
 * Holds one received message as three strings. VerSMS builds each one from a parsed response item
 * with an empty third field, and rvSMSAdapter shows getTxtSMS and getFecha in each row.
 */
package com.alrotia.receivesmsonline;

public class cListadoSMS {
    private String txtSMS;
    private String fecha;
    private String txtDesde;

    public cListadoSMS(String txtSMS, String fecha, String txtDesde) {
        this.txtSMS = txtSMS;
        this.fecha = fecha;
        this.txtDesde = txtDesde;
    }

    public String getFecha() {
        return fecha;
    }

    public String getTxtDesde() {
        return txtDesde;
    }

    public String getTxtSMS() { return txtSMS; }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setTxtDesde(String txtDesde) {
        this.txtDesde = txtDesde;
    }

    public void setTxtSMS(String txtSMS) {
        this.txtSMS = txtSMS;
    }
}
