/*
 * Screen that lists TVs found on the local network and pairs with the chosen one over HTTPS on
 * port 7345. onCreate sets up the static views and adapter that DeviceModel fills, then calls
 * FindingAsync.execute, whose datagram socket onDestroy closes. Tapping a row records the host. If
 * a token is saved for that host, the remote screen opens at once. Otherwise startPairing runs on
 * a worker thread, stores a pairing request token and shows a PIN dialog. checkToken sends the
 * PIN, saves the returned AUTH_TOKEN under the host's key and opens TvRemoteActivity. Each request
 * first installs the pinned trust manager process-wide.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.tv.remote.smarttv.control.smartcast.vizio.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.DatagramSocket;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class FindActivity extends AppCompatActivity {
    /**
     * Static so that DeviceModel's UI-thread runnable can reach them; they are set in onCreate.
     */
    static ListView listView;
    public static ProgressBar progressBar;
    public static ArrayAdapter arrayAdapter;
    public static TextView textView;
    /**
     * Host chosen on an earlier visit, read from the "vizio_url" preferences; null until a row has
     * been tapped once.
     */
    public static String vizioUrl;
    public static TextView headingTextView;
    public static String preferenceToken;
    /**
     * Returned by /pairing/start and sent back with the PIN to /pairing/pair.
     */
    public  static String pairingRequestToken;
    public static SharedPreferences sharedPreferences;
    /**
     * Set by startPairing and read by checkToken, so checkToken depends on a prior startPairing on
     * the same instance.
     */
    String base;
    /**
     * Empty until a row is tapped; nameVerifier matches against it.
     */
    public static String selectedHost="";

    private void verify() {
        try {
                // TLS context whose only trust manager is Custom. Setting it as the default
                // affects HttpsURLConnections opened afterwards anywhere in the process, so it
                // must run before openConnection.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                TrustManager[] trustManager = new TrustManager[]{new Custom()};
                sslContext.init(null, trustManager, null);
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);

        }
        catch (Exception e) {
            // On failure the connection falls back to whatever default socket factory was in place
            // before.
            Log.i("TAG", "btnUp: error=" + e.getMessage());
        }
    }
    public void startPairing()
        {
            try{
                preferenceToken=defaultPreference(selectedHost);
                Log.d(selectedHost,"hello");
                // The selected host with scheme https and port 7345; checkToken reuses it.
                base = "https://"+selectedHost+":7345";
                String url;
                URL urlObj;
                url = String.format(AppConstant.format, base, "/pairing/start");
                String appLabel="VizioRemote(" + android.os.Build.MODEL + ")";
                // DEVICE_ID is the label with "111" appended; checkToken builds the same ID, and
                // the two must agree.
                String jsonString = "{\"DEVICE_ID\":\""+appLabel+"111\",\"DEVICE_NAME\":\"" + appLabel + "\"}";
                urlObj = new URL(url);
                verify();
                HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection();
                connection.setRequestMethod("PUT");
                connection.setHostnameVerifier(new nameVerifier());
                // setDoOutput must come before getOutputStream, otherwise the PUT body cannot be
                // written.
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept","application/json");
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
                outputStreamWriter.write(jsonString);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                // Only a 500 skips reading. For other error codes of 400 or above, getInputStream
                // throws IOException, which the catch logs.
                if (connection.getResponseCode() != HttpsURLConnection.HTTP_INTERNAL_ERROR) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String output;
                    // Each line must be a complete JSON object; a body split across lines throws
                    // JSONException and ends pairing in the catch.
                    while ((output = reader.readLine()) != null) {
                        JSONObject jsonObject = new JSONObject(output);
                        System.out.println(jsonObject);
                        if (output.contains("PAIRING_REQ_TOKEN")) {
                            pairingRequestToken = jsonObject.getJSONObject("ITEM").getString("PAIRING_REQ_TOKEN");
                            saveValue("PAIRING_REQ_TOKEN",pairingRequestToken);
                            // startPairing runs on a worker thread, so the dialog has to be posted
                            // to the UI thread.
                            runOnUiThread(this::pairingDialog);
                        }
                    }
                }
                connection.disconnect();
            }catch (Exception e) {
                e.printStackTrace();
                Log.i("TAG", "run: exception=" + e.getMessage());
            }

        }
        @SuppressLint("SetTextI18n")
        private void pairingDialog() {
            final Dialog dialog = new Dialog(FindActivity.this);
            dialog.setContentView(R.layout.fragment_pairing);
            Button pairingOk;
            Button pairingCancel;
            PinView pinView;
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            pairingOk = dialog.findViewById(R.id.pairing_ok);
            pairingCancel = dialog.findViewById(R.id.pairing_cancel);
            pinView = dialog.findViewById(R.id.pinView);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
           inputMethodManager.showSoftInput(pinView, 0);
            pairingCancel.setOnClickListener(v -> dialog.dismiss());
            pairingOk.setOnClickListener(v -> {
                // requireNonNull throws if the PinView has no text object.
                String pinViewValue = Objects.requireNonNull(pinView.getText()).toString().trim();
                if (pinViewValue.isEmpty()) {
                    pinView.setError("Filed Required");
                } else {
                    dialog.dismiss();
                    // Network calls on the main thread throw NetworkOnMainThreadException, so
                    // checkToken runs on a one-off executor. shutdown lets that single task finish
                    // before the thread ends.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(() -> checkToken(pinViewValue));
                    executorService.shutdown();
                }
            });

            // With cancel off, the back key cannot dismiss the dialog; only the two buttons close
            // it.
            dialog.setCancelable(false);
            dialog.show();
        }
        private void checkToken(String pin) {
            try {
                String appLabel, url;
                String jsonString;
                URL urlObj;
                int challengeType = 1;
                url = String.format(AppConstant.format, base, "/pairing/pair");
                appLabel="VizioRemote(" + android.os.Build.MODEL + ")";
                // The request token is inserted without quotes, so a stored value of 12345 is sent
                // as the JSON number 12345.
                jsonString = "{\"DEVICE_ID\": \""+appLabel+"111\","+"\"CHALLENGE_TYPE\": " + challengeType + "," +"\"RESPONSE_VALUE\": \"" + pin + "\"," +"\"PAIRING_REQ_TOKEN\":" + pairingRequestToken + "}";
                urlObj = new URL(url);
                verify();
                HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection();
                connection.setHostnameVerifier(new nameVerifier());
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept","application/json");
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
                outputStreamWriter.write(jsonString);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                JSONObject jsonObject;
                // A 403 reopens the PIN dialog so the user can retry with the same request token.
                if (connection.getResponseCode() == HttpsURLConnection.HTTP_FORBIDDEN) {
                    runOnUiThread(this::pairingDialog);
                    connection.disconnect();
                    return;
                }
                else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String output;
                    while ((output = reader.readLine()) != null) {
                        jsonObject = new JSONObject(output);
                        if (!output.contains("AUTH_TOKEN")) {
                            System.out.println(jsonObject);
                        }
                        if (output.contains("AUTH_TOKEN")) {
                            preferenceToken = jsonObject.getJSONObject("ITEM").getString("AUTH_TOKEN");
                            // Stored under the host address so that a later tap on the same host
                            // skips pairing in adapterClick.
                            saveValue(selectedHost,preferenceToken);
                            SharedPreferences.Editor editor = getSharedPreferences("vizio_rate_us", Context.MODE_PRIVATE).edit();
                            editor.putInt("vizio_rate_us_id",5).apply();
                            startActivity(new Intent(getApplicationContext(),TvRemoteActivity.class));
                            finish();
                        }
                        // A denial reopens the dialog, while "Invalid parameter" restarts pairing
                        // on this worker thread and gets a new request token.
                        if (output.contains("Pairing request denied")) {
                            runOnUiThread(this::pairingDialog);
                        }
                        if (output.contains("Invalid parameter")) {
                            startPairing();
                        }
                    }
                }
                connection.disconnect();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * A null token deletes the key, because SharedPreferences treats putString with null as
         * remove; the extra call below has an empty body.
         */
        private void saveValue(String key, String token) {
            sharedPreferences = getSharedPreferences(AppConstant.PreferenceName,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, token).apply();
            if (token == null) {
                onSharedPreferenceChanged(sharedPreferences, null);
            }
        }

    /**
     * Returns null when nothing is saved for the key, which adapterClick treats as not yet paired.
     */
    public String defaultPreference(String key) {
        return getSharedPreferences(AppConstant.PreferenceName,
                MODE_PRIVATE).getString(key, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_remote);
        listView = findViewById(R.id.listdevices);
        progressBar = findViewById(R.id.progressBar_vizio);
        progressBar.setIndeterminate(true);
        // Created before discovery starts so that DeviceModel's posts always have an adapter to
        // add to.
        arrayAdapter= new ArrayAdapter(this,R.layout.list_item_vizio);
        // Loaded before discovery so that DeviceModel can spot the previously chosen host among
        // the replies.
        vizioUrl = getSharedPreferences("vizio_url", Context.MODE_PRIVATE).getString("vizio_url_string", null);
        FindingAsync.execute(this);
        listView.setOnItemClickListener(new adapterClick());
        findViewById(R.id.ivBack).setOnClickListener(v->finish());
    }
    /**
     * Accepts any hostname that is a substring of selectedHost, including the whole host.
     */
    static class nameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            // Only the TV picked from the list is accepted
            if (FindActivity.selectedHost.contains(hostname)) {
                Log.d("Host Name",hostname);
                return true;
            }
            Log.d("Host Name",TvRemoteActivity.baseUrl);
            return false;
        }
    }
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }
    @Override
    public void onDestroy() {
        // Closes FindingAsync's shared socket, if there is one, when the screen is destroyed.
        DatagramSocket datagramSocket = FindingAsync.datagramSocket;
        if (datagramSocket != null) {
            datagramSocket.close();
        }
        super.onDestroy();
    }
    class adapterClick implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Saved to "vizio_url" so that vizioUrl holds this host the next time onCreate runs.
            FindActivity.selectedHost = ((DeviceModel)adapterView.getItemAtPosition(position)).hostAddress();
            SharedPreferences.Editor editor = getSharedPreferences("vizio_url",Context.MODE_PRIVATE).edit();
            editor.putString("vizio_url_string",FindActivity.selectedHost).apply();
            preferenceToken = defaultPreference(FindActivity.selectedHost);
            // With no saved token, pairing starts on a worker thread; otherwise the remote screen
            // opens and this one finishes.
            if (preferenceToken == null) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(FindActivity.this::startPairing);
                executorService.shutdown();
            }
            else{
                startActivity(new Intent(getApplicationContext(),TvRemoteActivity.class));
                finish();
            }
        }
    }
}
