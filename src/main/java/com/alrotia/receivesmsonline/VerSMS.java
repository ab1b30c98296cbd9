package com.alrotia.receivesmsonline;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.ump.UserMessagingPlatform;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerSMS extends AppCompatActivity {

    private CircularProgressIndicator circularProgressIndicator;
    private RecyclerView recyclerView;
    private List<cListadoSMS> ListadoSMS;
    private rvSMSAdapter recyclerViewAdapter;
    Bundle cto;
    private InterstitialAd interstitialAd;
    private RequestQueue rq;

    private String urlPart1 = "https://ww";
    private String urlPart2 = "w.textrel";
    private String urlPart3 = "ay.example";
    private String urlPart4 = "/api/sm";
    private String urlPart5 = "s.v2.php?pass=";
    private String urlPart6 = "YOUR_API";
    private String urlPart7 = "_PASS&to=";
    private String miURL = urlPart1 + urlPart2 + urlPart3 + urlPart4 + urlPart5+urlPart6+urlPart7;

    protected static final String TYPE_UTF8_CHARSET = "charset=UTF-8";
    private int CantInter = 0;
    /**
     * Keep track of the application context.
     */
    public static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_sms);
        appContext = getApplicationContext();
        cto=getIntent().getExtras();
        TextView txtNUM=findViewById(R.id.txtNUM);
        txtNUM.setText(getString(R.string.getMSG)+cto.getString("cto"));
        ListadoSMS = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView2);
        recyclerView.setHasFixedSize(true);

        // Add Divider decoration.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerViewAdapter = new rvSMSAdapter(ListadoSMS);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerViewAdapter.setOnItemClickListener(new rvSMSAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Toast.makeText(VerSMS.this, getString(R.string.Porta), Toast.LENGTH_SHORT).show();
                String textoSMS=ListadoSMS.get(position).getTxtSMS();
                PortaPapeles(textoSMS);
            }
        });

        recyclerView.setAdapter(recyclerViewAdapter);
        ColocarSMS (appContext,cto.getString("cto"));

        if (UserMessagingPlatform.getConsentInformation(this).canRequestAds()) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }

        LoadAD();
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(VerSMS.this);
        } else {
            Log.e("Error ", "Ad did not load");
        }
    }
    public void LoadAD(){
        // Ads only with the consent given on the main screen.
        if (!UserMessagingPlatform.getConsentInformation(this).canRequestAds()) return;
        final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                interstitialAd = null;
            }
        };


        AdRequest adRequest = new AdRequest.Builder().build();
        // load an interstitial ad
        InterstitialAd.load(VerSMS.this,getString(R.string.idInter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull final InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                        Variables.vCantInter++;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                });
    }

    public void ActualizarSMS(View view) {
        if (interstitialAd == null) {
            LoadAD();
        }
        ListadoSMS.clear();
        recyclerViewAdapter.notifyDataSetChanged();
        ColocarSMS (appContext,cto.getString("cto"));
    }

    public void btnPortaPapel (View v){
        PortaPapeles(cto.getString("cto"));
        Toast.makeText(this, "Copying number...", Toast.LENGTH_SHORT).show();
    }

    public void PortaPapeles (String numero){
        ClipboardManager clipboard;
        ClipData clip;
        clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        clip = ClipData.newPlainText ("simple text",numero);
        clipboard.setPrimaryClip(clip);
    }
    public String removeUtf8Mb4(String entrada){

        StringBuilder out = new StringBuilder();
        StringTokenizer tokens = new StringTokenizer(entrada, entrada, true);
        while(tokens.hasMoreTokens()){
            final String current = tokens.nextToken();
            final byte[] bytes = current.getBytes();
            if(bytes.length <= 3)
                out.append(current);
        }
        return out.toString();
    }

    public static String fixEncoding(String unicodeString) throws UnsupportedEncodingException {
        String response = "";
        try {
            response=new String(unicodeString.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        response= Html.fromHtml(response).toString();
        return response.replaceAll("[^\\u0000-\\uFFFF]","");
    }

    public String Dame64(String encoded) throws UnsupportedEncodingException {

        if (encoded.length() <= 0) {
            return "";
        } else {
            byte[] data = Base64.decode(encoded, Base64.DEFAULT);
            return new String(data, "UTF-8");
        }
    }

    /**
     * Fetch the messages for the given number and fill the list.
     */
    private void ColocarSMS (Context ctx,String nro){

        circularProgressIndicator = findViewById(R.id.Barra);
        circularProgressIndicator.setMax(100);
        circularProgressIndicator.setProgress(100);
        circularProgressIndicator.show();

        String novo=nro.trim().replace("+", "");

        final StringRequest sr = new StringRequest(Request.Method.POST, miURL+novo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response.length() == 0) {
                            alertbox("Error","Can not connect to server. Try again later",VerSMS.this,1);
                            circularProgressIndicator.hide();
                        }else{
                            Log.e("datos", response);
                            try {
                                parseJsonData(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet";
                } else if (error instanceof TimeoutError) {
                    message = "Cannot connect to Internet";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again later";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again later";
                } else {
                    message = "An error occurred while accessing the server. Try again later";
                }
                alertbox("Error",message,VerSMS.this,1);
                circularProgressIndicator.hide();
            }
        }
        )
        {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String utf8String = null;
                try {
                    utf8String = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset-UTF-8";
            }

        };
        if (rq == null) rq = Volley.newRequestQueue(VerSMS.this);
        rq.add(sr);
    }

    void parseJsonData(String jsonResponse) throws Exception{

        try {
            JSONObject obj = new JSONObject(jsonResponse);
            JSONArray numeroArray = obj.getJSONArray("numeros");

            for (int i=0;i<numeroArray.length();i++) {

                JSONObject numeroJSON =  numeroArray.getJSONObject(i);

                String cmsg = fixEncoding(Dame64(numeroJSON.getString("cmsg")));
                String ctime = numeroJSON.getString("ctime");

                String cSTime=getString(R.string.Time)+" "+ctime;

                cListadoSMS mListadoSMS=new cListadoSMS(cmsg,cSTime,"");// txtSMS, fecha, desde
                ListadoSMS.add(mListadoSMS);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            alertbox("Error","Parsing error! Please try again later",VerSMS.this,0);
        }

        circularProgressIndicator.hide();
        recyclerViewAdapter.notifyDataSetChanged();
    }

    public void alertbox(String title,String mymessage,Activity activity, final int fin)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(mymessage);
        builder.setIcon(R.drawable.alert);
        builder.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (fin==1) finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rq != null) rq.stop();
    }

    @Override
    public void onBackPressed() {
        System.out.println("back pressed");
        if (interstitialAd == null) {
            LoadAD();
        }
        if (Variables.vCantInter > 3) {
            showInterstitial();
        }
        Variables.vCantInter++;
        super.onBackPressed();
    }
}
