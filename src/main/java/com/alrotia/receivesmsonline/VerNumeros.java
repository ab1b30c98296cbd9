/*
 * Shows a list of phone numbers fetched from a web endpoint. onCreate may start a banner ad, wires
 * a RecyclerView adapter to the shared ListadoNumeros list, then calls ColocarNumeros, which sends
 * one Volley string request. A non-empty response goes to parseJsonData, which appends one
 * cNumeros per JSON entry to that same list and refreshes the adapter. Empty responses and most
 * errors show an alertbox that closes the screen on OK, and tapping a row opens VerSMS with that
 * row's number.
 */
package com.alrotia.receivesmsonline;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerNumeros extends AppCompatActivity {

    /**
     * Backing list handed to recyclerViewAdapter; parseJsonData appends to it in place and
     * VerNumero indexes it by click position.
     */
    private List<cNumeros> ListadoNumeros;
    private RecyclerView recyclerView;
    private rvNumerosAdapter recyclerViewAdapter;
    private CircularProgressIndicator circularProgressIndicator;

    private String urlPart1 = "https://ww";
    private String urlPart2 = "w.numberlist";
    private String urlPart3 = ".example";
    private String urlPart4 = "/api/inde";
    private String urlPart5 = "x.php?pass=";
    private String urlPart6 = "API_PASSWORD";
    private String urlPart7 = "_PLACEHOLDER";
    /**
     * Full request address, built once at construction by joining the seven parts in order.
     */
    private String miURL = urlPart1 + urlPart2 + urlPart3 + urlPart4 + urlPart5 + urlPart6 + urlPart7;

    /**
     * Static, so each new instance's onCreate overwrites it; it holds the application context, not
     * the activity.
     */
    public static Context appContext;
    private AdView mAdView;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_numeros);

        appContext = this.getApplicationContext();


        // Inicializamos los Bannecitos de AdMob
        // Only once the main screen's consent flow allows ads.
        if (UserMessagingPlatform.getConsentInformation(this).canRequestAds()) {
            // When consent does not allow ads, this whole block is skipped and mAdView stays null.
            // The empty completion listener means the ad load below does not wait for
            // initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        ListadoNumeros = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);
        recyclerViewAdapter = new rvNumerosAdapter(ListadoNumeros);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Click positions index ListadoNumeros directly, which works because the adapter was built
        // on that same list.
        recyclerViewAdapter.setOnItemClickListener(new rvNumerosAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                VerNumero(position);
            }
        });
        recyclerView.setAdapter(recyclerViewAdapter);

        ColocarNumeros(appContext);
    }

    private void ColocarNumeros(Context appContext) {

        circularProgressIndicator = findViewById(R.id.Barra);
        // Max and progress both at 100 draw a full ring, used only as a busy indicator until
        // parsing ends or a Volley error arrives.
        circularProgressIndicator.setMax(100);
        circularProgressIndicator.setProgress(100);
        circularProgressIndicator.show();

        StringRequest stringRequest = new StringRequest(miURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Si se trajeron datos estará respostas > cero
                        if (response.length() == 0) {
                            // An empty body is treated as a connection failure; fin 1 makes the OK
                            // button close this screen.
                            alertbox("Error", "Can not connect to server. Try again later", VerNumeros.this, 1);
                        } else {
                            Log.e("datos", response);
                            parseJsonData(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR VOLLEY", String.valueOf(error.getMessage()));
                String message = "";
                // NetworkError, AuthFailureError and TimeoutError leave message empty, so for them
                // no dialog appears and only the spinner is hidden, leaving an empty list.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again later";
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again later";
                } else if (error instanceof TimeoutError) {
                } else {
                    message = "An error occurred while accessing the server. Try again later";
                }
                if (message != "") {
                    alertbox("Error", message, VerNumeros.this, 1);
                }
                circularProgressIndicator.hide();
            }
        });
        // A new queue is created on each call and kept in a field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads when the screen is destroyed; the null check covers
        // a queue that was never created.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Expects an object with a numeros array whose entries carry cnumber, activo, csms and country
     * strings. For example, an entry with cnumber 100, activo usa, csms 7 and country US yields a
     * row with number " +100", the usa drawable, the MSGR text followed by ": 7", and the Pais
     * text followed by " US".
     */
    void parseJsonData(String miStringJson) {

        JSONObject jsonObject = null;

        try {
            String vCNumero;
            String vCMsg;
            String vActivo;
            String vPais;

            jsonObject = new JSONObject(miStringJson);
            JSONArray ListaDatos = jsonObject.getJSONArray("numeros");

            for (int indice = 0; indice < ListaDatos.length(); indice++) {
                JSONObject Lista = ListaDatos.getJSONObject(indice);
                vCNumero = " +" + Lista.getString("cnumber");
                vActivo = Lista.getString("activo");
                vCMsg = getString(R.string.MSGR) + ": " + Lista.getString("csms");
                vPais =  getString(R.string.Pais) + " "+Lista.getString("country");

                cNumeros UnDato = new cNumeros(vCNumero, VerImagen(vActivo), vCMsg, vPais);
                ListadoNumeros.add(UnDato);
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop, but rows added before it stay in the list and are
            // still shown below.
            e.printStackTrace();
        }

        // Runs whether or not parsing failed, so the spinner is hidden and any parsed rows appear.
        circularProgressIndicator.hide();
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the activo code to a drawable by exact, case-sensitive match, so "USA" or any unlisted
     * code gets the vacio drawable.
     */
    private int VerImagen(String vActivo) {
        int vRetorno;
        if (vActivo.equals("ca")) {
            vRetorno = R.drawable.ca;
        } else if (vActivo.equals("pr")) {
            vRetorno = R.drawable.pr;
        } else if (vActivo.equals("ch")) {
            vRetorno = R.drawable.ch;
        } else if (vActivo.equals("de")) {
            vRetorno = R.drawable.de;
        }else if (vActivo.equals("se")) {
            vRetorno = R.drawable.se;
        } else if (vActivo.equals("uk")) {
            vRetorno = R.drawable.uk;
        } else if (vActivo.equals("usa")) {
            vRetorno = R.drawable.usa;
        } else if (vActivo.equals("be")) {
            vRetorno = R.drawable.be;
        } else if (vActivo.equals("at")) {
            vRetorno = R.drawable.at;
        } else if (vActivo.equals("gb")) {
            vRetorno = R.drawable.gb;
        } else {
            vRetorno = R.drawable.vacio;
        }
        return vRetorno;
    }

    /**
     * Builds and shows a dialog with one OK button; fin 1 finishes this activity when OK is
     * pressed, and any other value only dismisses the dialog.
     */
    public void alertbox(String alertTitle, String mymessage, Activity activity, int fin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(alertTitle);
        builder.setMessage(mymessage);
        builder.setIcon(R.drawable.alert);

        builder.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (fin == 1) {
                    finish();
                }
            }
        });
        // create alert dialog
        AlertDialog alertDialog = builder.create();
        // show alert dialog
        alertDialog.show();
    }

    /**
     * The adapter position is used against ListadoNumeros unchanged, and the row's number goes to
     * VerSMS under the extra key cto.
     */
    private void VerNumero(int position) {
        Intent intent = new Intent(this, VerSMS.class);
        intent.putExtra("cto", ListadoNumeros.get(position).getNumero());
        startActivity( intent );


    }
}
