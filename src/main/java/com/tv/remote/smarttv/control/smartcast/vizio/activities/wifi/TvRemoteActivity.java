/*
 * Drives a networked TV from an Android remote-control screen by sending JSON PUT requests over
 * HTTPS to port 7345 of the host chosen in FindActivity. Each button, swipe or app shortcut calls
 * pressExecute or launchApp. When an auth token is held, these start a worker thread running
 * KeyCommandTask or AppLaunchTask; otherwise they run tokenExecute to pair. Pairing moves between
 * pairingRunnable (start request, which yields a pairing request token) and tokenExecute (pair
 * request carrying the PIN typed into the dialog from PairingDialogThread). An auth token that
 * arrives is kept in static preferenceToken and in preferences under the host key, so later
 * launches skip pairing. Each request first calls verify to rebuild the shared static socket
 * factory and uses nameVerifier, which checks host names against the static baseUrl.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tv.remote.smarttv.control.smartcast.vizio.R;
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ChannelBottomSheetBinding;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

/**
 * The static state (baseUrl, both tokens, the socket factory) is shared by every instance of this
 * activity and by the static nameVerifier, so the most recent onCreate decides which host all
 * requests go to.
 */
public class TvRemoteActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    static String baseUrl = "http://";
    public static SharedPreferences sharedPreferences;
    /**
     * Local play/pause flag read by playButtonVizio; it is reset to false in each onCreate and is
     * never read back from the TV.
     */
    boolean playToggle;
    String pairPath = "/pairing/pair";
    String deviceName = "";
    String pairingStartPath = "/pairing/start";
    String appLaunchPath = "/app/launch";
    String keyCommandPath = "/key_command/";
    /**
     * Set by pairingRunnable from the start response and spliced unquoted into tokenExecute's
     * body; it stays null until a pairing start succeeds.
     */
    public static String pairingRequestToken;
    /**
     * Auth token for the current host. Null means not paired, which makes pressExecute and
     * launchApp start pairing instead of sending a command. Loaded in onCreate, replaced by
     * tokenExecute and sent as the Auth header.
     */
    public static String preferenceToken;
    /**
     * PIN read from pairingEditText by tokenExecute; while no pairing dialog has been shown it
     * stays null and is sent as the text "null".
     */
    String pairingCode;
    EditText pairingEditText;
    Dialog pairingDialog;
    /**
     * One verifier instance, reused by every connection the tasks below open.
     */
    final HostnameVerifier hostnameVerifier = new TvRemoteActivity.nameVerifier();
    /**
     * Rebuilt by verify before each request; when it is null, the tasks leave the connection's
     * default factory in place.
     */
    private static SSLSocketFactory deviceSocketFactory;
    private Vibrator vibrator;


    /**
     * Sends the launch only when a token is held; otherwise the tap is not queued and only a
     * pairing attempt starts, so the user must tap again after pairing. message is pasted into the
     * body as raw JSON text, so callers pass "null", a quoted string or an object literal.
     */
    private void launchApp(String message, int nameSpace, String appId) {
        if (preferenceToken != null) {
            new Thread(new AppLaunchTask(message, nameSpace, appId)).start();
        } else {
            token();
        }
    }

    /**
     * Writes to the default shared preferences, a different file from the
     * AppConstant.PreferenceName store read by defaultPreference. A null value removes the key,
     * and the listener method is then called directly with a null key.
     */
    private void savePreference(String key, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
        if (value == null) {
            onSharedPreferenceChanged(sharedPreferences, null);
        }
    }

    /**
     * Same gate as launchApp: with no token the key is dropped and tokenExecute runs. With a
     * token, each press gets its own thread sending one KEYLIST entry, so quick presses carry no
     * ordering guarantee between them.
     */
    private void pressExecute(int codeSet, int code, String action) {
        if (preferenceToken != null) {
            new Thread(new KeyCommandTask(codeSet, code, action)).start();
        } else {
            token();
        }
    }

    private void logReviewEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "UTRC_Review_Vizio");
    }

    /**
     * Callers run on worker threads; the extra thread only hands the dialog work to the UI thread
     * through runOnUiThread.
     */
    private void showPairingDialog() {
        new PairingDialogThread().start();
    }

    /**
     * Reads from the private AppConstant.PreferenceName file and returns null when the key was
     * never stored, which is how onCreate detects an unpaired host.
     */
    public String defaultPreference(String key) {
        return getSharedPreferences(AppConstant.PreferenceName, MODE_PRIVATE).getString(key, null);
    }

    /**
     * Runs the pairing start request on a worker thread, because Android rejects network calls
     * made on the main thread.
     */
    public void startPairing() {
        new Thread(new pairingRunnable()).start();
    }


    /**
     * Runs the pair request on a worker thread; tokenExecute handles the reply and may reopen the
     * dialog or restart pairing.
     */
    public void token() {
        new Thread(new tokenExecute()).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_remote_view);

        // Resetting the scheme is required because baseUrl is static: appending to a value left by
        // an earlier instance would produce a URL holding two hosts.
        baseUrl = "https://";
        // Tokens are stored per host, so a TV paired before is used again without a new pairing.
        preferenceToken = defaultPreference(FindActivity.selectedHost);
        // Logs only whether a token was found, never its value.
        Log.d("AUTH_TOKEN", "hello" + (preferenceToken != null));
        baseUrl = baseUrl + FindActivity.selectedHost + ":7345";

        // Every handler below vibrates for 5 ms right after queuing its request, whether or not
        // the request is sent.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        playToggle = false;

        // Each listener holds a fixed codeset and code pair that goes unchanged into
        // KeyCommandTask's body together with the AppConstant.keyPress action.
        findViewById(R.id.ok_button).setOnClickListener(new TvRemoteActivity.okBtn());
        findViewById(R.id.back_button).setOnClickListener(new TvRemoteActivity.backButton());
        findViewById(R.id.button_source).setOnClickListener(new TvRemoteActivity.btnSource());
        findViewById(R.id.info_button).setOnClickListener(new TvRemoteActivity.infoButton());
        findViewById(R.id.power_off_vizio).setOnClickListener(new TvRemoteActivity.powerOff());
        // These lambdas send the same pairs as the volumeUp and volumeDown classes.
        findViewById(R.id.volume_up).setOnClickListener(v -> {
            pressExecute(5, 1, AppConstant.keyPress);
            vibrator.vibrate(5);
        });
        findViewById(R.id.volume_down).setOnClickListener(v -> {
            pressExecute(5, 0, AppConstant.keyPress);
            vibrator.vibrate(5);
        });
        findViewById(R.id.cvMute).setOnClickListener(new TvRemoteActivity.Mute());
        findViewById(R.id.channel_up).setOnClickListener(new TvRemoteActivity.channelUp());
        findViewById(R.id.channel_down).setOnClickListener(new TvRemoteActivity.channelDown());
        findViewById(R.id.ok_up).setOnClickListener(new TvRemoteActivity.btnUp());
        findViewById(R.id.ok_down).setOnClickListener(new TvRemoteActivity.okDown());
        findViewById(R.id.ok_left).setOnClickListener(new TvRemoteActivity.okLeft());
        findViewById(R.id.ok_right).setOnClickListener(new TvRemoteActivity.okRight());
        findViewById(R.id.watchfree_vizio).setOnClickListener(new TvRemoteActivity.watchFreeVizio());
        findViewById(R.id.play_button).setOnClickListener(new TvRemoteActivity.playButtonVizio());
        findViewById(R.id.fforward).setOnClickListener(new TvRemoteActivity.forwardVizio());
        findViewById(R.id.freverse).setOnClickListener(new TvRemoteActivity.reverseVizio());
        findViewById(R.id.button_menu).setOnClickListener(new TvRemoteActivity.buttonMenu());
        findViewById(R.id.buttonhome).setOnClickListener(new TvRemoteActivity.buttonHome());
        findViewById(R.id.youtube_vizio).setOnClickListener(new TvRemoteActivity.youtubeVizio());

        // A new bottom sheet is built on every tap; each entry launches an app with its own
        // message, namespace and app ID and then dismisses the sheet.
        findViewById(R.id.cvChannels).setOnClickListener(view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            ChannelBottomSheetBinding binding = ChannelBottomSheetBinding.inflate(getLayoutInflater());
            bottomSheetDialog.setContentView(binding.getRoot());
            binding.llHulu.setOnClickListener(view1 -> {
                launchApp("null", 2, "3");
                vibrator.vibrate(5);
                bottomSheetDialog.dismiss();
            });
            binding.llYoutube.setOnClickListener(view1 -> {
                launchApp("null", 5, "1");
                vibrator.vibrate(5);
                bottomSheetDialog.dismiss();
            });
            binding.llNetflix.setOnClickListener(view1 -> {
                launchApp("null", 3, "1");
                vibrator.vibrate(5);
                bottomSheetDialog.dismiss();
            });
            binding.llPrimeVideo.setOnClickListener(view1 -> {
                launchApp("null", 2, "4");
                vibrator.vibrate(5);
                bottomSheetDialog.dismiss();
            });
            binding.llRedbox.setOnClickListener(view1 -> {
                launchApp("null", 2, "41");
                vibrator.vibrate(5);
                bottomSheetDialog.dismiss();
            });
            binding.llXumo.setOnClickListener(view1 -> {
                // This entry sends a JSON object as the message with namespace 0, the same request
                // that xumoVizio builds.
                launchApp("{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}", 0, "36E1EA1F");
                vibrator.vibrate(5);
                bottomSheetDialog.dismiss();
            });
            bottomSheetDialog.show();
        });

        // The two toggles swap which control is visible, the dial layout or the swipe touchpad, so
        // that one shows at a time.
        findViewById(R.id.cvTouch).setOnClickListener(view -> {
            findViewById(R.id.llDial).setVisibility(View.GONE);
            findViewById(R.id.cvTouchPad).setVisibility(View.VISIBLE);
        });
        findViewById(R.id.cvRemoteCircle).setOnClickListener(view -> {
            findViewById(R.id.llDial).setVisibility(View.VISIBLE);
            findViewById(R.id.cvTouchPad).setVisibility(View.GONE);
        });
        // Swipes on the touchpad become directional key presses through SwipeListener.
        findViewById(R.id.cvTouchPad).setOnTouchListener(new SwipeListener());
    }

    /**
     * Empty; savePreference calls it directly after storing a null value.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    /**
     * The message argument includes its own quote marks, so MESSAGE becomes a JSON string rather
     * than an object or null.
     */
    class vuduVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("\"https://my.vudu.com/castReceiver/index.html?launch-source=app-icon\"", 2, "31");
            vibrator.vibrate(5);
        }
    }

    class xumoVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}", 0, "36E1EA1F");
            vibrator.vibrate(5);
        }
    }

    class redBoxVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("null", 2, "41");
            vibrator.vibrate(5);
        }
    }

    class youtubeVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("null", 5, "1");
            vibrator.vibrate(5);
        }
    }

    class netflixVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("null", 3, "1");
            vibrator.vibrate(5);
        }
    }

    class primeVideoVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("null", 2, "4");
            vibrator.vibrate(5);
        }
    }

    class huluVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("null", 2, "3");
            vibrator.vibrate(5);
        }
    }

    class watchFreeVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            launchApp("null", 2, "22");
            vibrator.vibrate(5);
        }
    }

    class okDown implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(3, 0, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class channelDown implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(8, 0, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class btnUp implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(3, 8, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class okRight implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(3, 7, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class okLeft implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(3, 1, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class volumeUp implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(5, 1, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class channelUp implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(8, 1, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class okBtn implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(3, 2, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class volumeDown implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(5, 0, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    /**
     * Alternates between two codes: the first tap after onCreate sends codeset 2, code 2, and the
     * next sends code 3. The flag flips even when no request goes out because no token is held.
     */
    class playButtonVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!playToggle) {
                pressExecute(2, 2, AppConstant.keyPress);
                vibrator.vibrate(5);
                playToggle = true;
            } else {
                pressExecute(2, 3, AppConstant.keyPress);
                vibrator.vibrate(5);
                playToggle = false;
            }
        }
    }

    class forwardVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(2, 0, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class reverseVizio implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(2, 1, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class buttonMenu implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(4, 8, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class buttonHome implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(4, 3, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class Mute implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(5, 4, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class powerOff implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(11, 2, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class btnSource implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(7, 1, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class infoButton implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(4, 6, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    class backButton implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pressExecute(4, 0, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    static class nameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (baseUrl.contains(hostname)) {
                Log.d("Host Name", hostname);
                return true;
            } else {
                Log.d("Host Name", baseUrl);
                return false;
            }
        }
    }

    /**
     * Used from worker threads: run only posts ShowPairingDialogTask to the UI thread, where views
     * may be created.
     */
    class PairingDialogThread extends Thread {

        @Override
        public void run() {
            TvRemoteActivity.this.runOnUiThread(new ShowPairingDialogTask());
        }

        /**
         * Each run builds a fresh dialog and stores it and its PIN field in the activity's fields,
         * so tokenExecute reads the most recently created field; repeated calls stack several
         * dialogs.
         */
        class ShowPairingDialogTask implements Runnable {
            @Override
            public void run() {
                pairingDialog = new Dialog(TvRemoteActivity.this);
                pairingDialog.setContentView(R.layout.fragment_pairing);
                pairingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Keeps the soft keyboard up so the PIN can be typed at once.
                pairingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                Button pairingOk = pairingDialog.findViewById(R.id.pairing_ok);
                Button pairingCancel = pairingDialog.findViewById(R.id.pairing_cancel);
                pairingEditText = pairingDialog.findViewById(R.id.pinView);

                pairingCancel.setOnClickListener(new CancelClickListener());
                pairingOk.setOnClickListener(new PairOkClickListener());

                // Not cancelable, so the back key or an outside tap cannot close it; only the two
                // buttons dismiss it.
                pairingDialog.setCancelable(false);
                // Skips showing when the activity is finishing, since a dialog cannot attach to a
                // window that is going away.
                if (!isFinishing()) {
                    pairingDialog.show();
                }
            }

            class CancelClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog; the token stays null, so the next key press starts
                    // pairing again.
                    pairingDialog.dismiss();
                }
            }

            class PairOkClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    // Snapshot of the token before the pair request, compared sixty seconds later
                    // to tell whether pairing produced a new one.
                    String tokenBefore = preferenceToken;
                    // token() reads the PIN from pairingEditText on its own thread; the field
                    // still points at this dialog's view after dismiss.
                    token();
                    pairingDialog.dismiss();
                    // Show the pairing dialog again after a minute, unless pairing got a new token
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        // Objects.equals treats null and null as unchanged, so if a first pairing
                        // produced no token the dialog reappears. The callback runs on the main
                        // looper, so calling run directly here is allowed.
                        if (Objects.equals(tokenBefore, preferenceToken)) new ShowPairingDialogTask().run();
                    }, 60000);

                }
            }
        }
    }

    /**
     * Turns one touch gesture into a direction key: the larger of horizontal and vertical travel
     * picks the axis, and travel beyond min_distance picks the direction.
     */
    public class SwipeListener implements View.OnTouchListener {

        private float downX, downY, upX, upY;
        /**
         * Threshold in view pixels along the dominant axis; travel of 100 or less produces no key.
         */
        private int min_distance = 100;
        View touchedView;

        public boolean onTouch(View v, MotionEvent event) {
            touchedView = v;
            switch (event.getAction()) {
                // Returning true on ACTION_DOWN makes Android deliver the rest of the gesture,
                // including ACTION_UP, to this listener.
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    upX = event.getX();
                    upY = event.getY();

                    // A positive delta means the finger moved left or up, since view coordinates
                    // grow to the right and downward.
                    float deltaX = downX - upX;
                    float deltaY = downY - upY;
                    // Ties go to the vertical branch. Example: down at (50,80) and up at (200,100)
                    // give deltaX -150 and deltaY -20; the gesture is horizontal, 150 exceeds 100,
                    // and deltaX is negative, so onLeftToRightSwipe sends codeset 3, code 7.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (Math.abs(deltaX) > min_distance) {
                            if (deltaX < 0) {
                                this.onLeftToRightSwipe();
                                return true;
                            }
                            if (deltaX > 0) {
                                this.onRightToLeftSwipe();
                                return true;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        if (Math.abs(deltaY) > min_distance) {
                            if (deltaY < 0) {
                                this.onTopToBottomSwipe();
                                return true;
                            }
                            if (deltaY > 0) {
                                this.onBottomToTopSwipe();
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                    return false;
                }
            }
            return false;
        }

        /**
         * Same pair as okRight; the other three swipe handlers match okLeft, okDown and btnUp in
         * that order.
         */
        public void onLeftToRightSwipe() {
            pressExecute(3, 7, AppConstant.keyPress);
            vibrator.vibrate(5);
        }

        public void onRightToLeftSwipe() {
            pressExecute(3, 1, AppConstant.keyPress);
            vibrator.vibrate(5);
        }

        public void onTopToBottomSwipe() {
            pressExecute(3, 0, AppConstant.keyPress);
            vibrator.vibrate(5);
        }

        public void onBottomToTopSwipe() {
            pressExecute(3, 8, AppConstant.keyPress);
            vibrator.vibrate(5);
        }
    }

    /**
     * Sends one app-launch request to appLaunchPath with the Auth token; it is built per tap by
     * launchApp and runs on its own thread.
     */
    class AppLaunchTask implements Runnable {
        final String message;
        final int nameSpace;
        final String appId;


        /**
         * The fields are final, so the worker thread sees the values the task was built with.
         */
        AppLaunchTask(String message, int nameSpace, String appId) {
            this.message = message;
            this.nameSpace = nameSpace;
            this.appId = appId;
        }

        @Override
        public void run() {
            try {
                String urlPath = String.format(AppConstant.format, baseUrl, appLaunchPath);
                // message is inserted without quotes or escaping. Example: ("null", 3, "1") gives
                // {"VALUE": {"MESSAGE": null,"NAME_SPACE":3 ,"APP_ID": "1"}}.
                String json = "{\"VALUE\": {\"MESSAGE\": " + this.message + ",\"NAME_SPACE\":" + this.nameSpace + " ,\"APP_ID\": \"" + this.appId + "\"}}";
                Log.d("Json", json);
                URL url = new URL(urlPath);
                Log.i("TAG", "run: url=" + url);
                // Rebuilds the static factory before opening the connection, so the check below
                // finds a current factory to install.
                verify();
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                if (deviceSocketFactory != null) {
                    connection.setSSLSocketFactory(deviceSocketFactory);
                }
                connection.setHostnameVerifier(hostnameVerifier);
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                // A 403 reply is taken as a refused token and brings up the PIN dialog; the launch
                // itself is not retried afterwards.
                connection.setRequestProperty("Auth", preferenceToken);

                OutputStreamWriter stream = new OutputStreamWriter(connection.getOutputStream());
                stream.write(json);
                stream.flush();
                stream.close();
                if (connection.getResponseCode() == HttpsURLConnection.HTTP_FORBIDDEN) {
                    showPairingDialog();
                } else {
                    // Each reply line is parsed as a complete JSON object; a parse failure or an
                    // error status that makes getInputStream throw goes to the catch, which only
                    // prints the stack trace.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        JSONObject jsonObject = new JSONObject(line);
                        System.out.println(jsonObject);
                    }
                }
                connection.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a TLS context whose only trust manager is a Custom instance, with default key
     * managers and random source, and stores its socket factory in the static field. On failure it
     * logs and leaves the previous factory. Each task calls it, so the field holds the factory
     * from the latest call.
     */
    private static void verify() {
        try {
            TrustManager[] trustAllCerts = {new Custom()};
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, null);
            deviceSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            Log.i("TAG", "btnUp: error=" + e.getMessage());
        }
    }

    /**
     * Sends the pairing start request; on success it stores the pairing request token and opens
     * the PIN dialog, so tokenExecute can send the code with that token.
     */
    class pairingRunnable implements Runnable {
        public void run() {
            try {
                String urlPath = String.format(AppConstant.format, baseUrl, pairingStartPath);
                deviceName = "VizioRemote(" + Build.MODEL + ")";
                // DEVICE_ID is deviceName with "111" appended; tokenExecute builds the same
                // string, so both requests name the same device.
                String json = "{\"DEVICE_ID\":\"" + deviceName + "111\"" + "," + "\"DEVICE_NAME\":\"" + deviceName + "\"}";
                URL url = new URL(urlPath);
                verify();
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                if (deviceSocketFactory != null) {
                    connection.setSSLSocketFactory(deviceSocketFactory);
                }
                connection.setRequestMethod("PUT");
                connection.setHostnameVerifier(hostnameVerifier);
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                OutputStreamWriter stream = new OutputStreamWriter(connection.getOutputStream());

                stream.write(json);
                stream.flush();
                stream.close();
                // A 500 reply ends the attempt quietly; other error statuses make getInputStream
                // throw and land in the catch.
                if (connection.getResponseCode() == HttpsURLConnection.HTTP_INTERNAL_ERROR) {
                    connection.disconnect();
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        JSONObject jsonObject = new JSONObject(line);
                        System.out.println(jsonObject);
                        // The request token goes into the static field that tokenExecute reads and
                        // is also written through savePreference.
                        if (line.contains("PAIRING_REQ_TOKEN")) {
                            pairingRequestToken = jsonObject.getJSONObject("ITEM").getString("PAIRING_REQ_TOKEN");
                            savePreference("PAIRING_REQ_TOKEN", pairingRequestToken);
                        }
                        // Runs once for every response line read, including lines without the
                        // token.
                        showPairingDialog();
                    }
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("TAG", "run: exception=" + e.getMessage());
            }
        }
    }

    /**
     * Sends one key event to keyCommandPath with the Auth token; pressExecute builds one task per
     * press.
     */
    class KeyCommandTask implements Runnable {
        final int codeSet;
        final int code;
        final String action;

        KeyCommandTask(int codeSet, int code, String action) {
            this.codeSet = codeSet;
            this.code = code;
            this.action = action;
        }

        @Override
        public void run() {
            try {
                String urlPath = String.format(AppConstant.format, baseUrl, keyCommandPath);
                // Example: codeSet 5 and code 1 give a KEYLIST holding one entry with CODESET 5,
                // CODE 1 and ACTION set to the AppConstant.keyPress text.
                String json = "{\n" +
                        "    \"KEYLIST\": [\n" +
                        "        {\n" +
                        "            \"CODESET\": " + codeSet + ",\n" +
                        "            \"CODE\": " + code + ",\n" +
                        "            \"ACTION\": \"" + action + "\"\n" +
                        "        }\n" +
                        "    ]\n" +
                        "}";
                Log.d("Command", json);
                URL url = new URL(urlPath);
                verify();
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                if (deviceSocketFactory != null) {
                    connection.setSSLSocketFactory(deviceSocketFactory);
                }
                connection.setHostnameVerifier(hostnameVerifier);
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Auth", preferenceToken);
                OutputStreamWriter stream = new OutputStreamWriter(connection.getOutputStream());
                stream.write(json);
                stream.flush();
                stream.close();
                // A 403 means the Auth token was refused; the PIN dialog opens, and the key press
                // is not resent after pairing.
                if (connection.getResponseCode() == HttpsURLConnection.HTTP_FORBIDDEN) {
                    showPairingDialog();
                    connection.disconnect();
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        JSONObject jsonObject = new JSONObject(line);
                        System.out.println(jsonObject);
                    }
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the pair request with the typed PIN and the pairing request token. The reply either
     * yields an auth token, reopens the dialog or restarts pairing, depending on the text found in
     * each line.
     */
    class tokenExecute implements Runnable {

        @Override
        public void run() {
            try {
                // When no dialog has been shown yet, pairingCode keeps its earlier value, which
                // starts as null.
                if (pairingEditText != null) {
                    pairingCode = pairingEditText.getText().toString();
                }
                String urlPath = String.format(AppConstant.format, baseUrl, pairPath);
                deviceName = "VizioRemote(" + Build.MODEL + ")";
                // Example on a first run with both values null: RESPONSE_VALUE is the string
                // "null" and PAIRING_REQ_TOKEN is the bare literal null, because the request token
                // is inserted without quotes.
                String json = "{" + "\"DEVICE_ID\":" + " \"" + deviceName + "111\"" + "," + "\"CHALLENGE_TYPE\": 1," + "\"RESPONSE_VALUE\": " + "\"" + pairingCode + "\"" + "," + "\"PAIRING_REQ_TOKEN\":" + pairingRequestToken + "}";
                URL url = new URL(urlPath);
                verify();
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                if (deviceSocketFactory != null) {
                    connection.setSSLSocketFactory(deviceSocketFactory);
                }
                connection.setHostnameVerifier(hostnameVerifier);
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");

                OutputStreamWriter stream = new OutputStreamWriter(connection.getOutputStream());
                stream.write(json);
                stream.flush();
                stream.close();

                // A 403 reopens the PIN dialog so a new code can be entered.
                if (connection.getResponseCode() == HttpsURLConnection.HTTP_FORBIDDEN) {
                    showPairingDialog();
                    connection.disconnect();
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        JSONObject jsonObject = new JSONObject(line);
                        // The auth token response is not printed
                        if (!line.contains("AUTH_TOKEN")) {
                            System.out.println(jsonObject);
                        }
                        if (line.contains("AUTH_TOKEN")) {
                            // The token lives in the static field for the running process and in
                            // the host-keyed preference that onCreate reads on the next start.
                            preferenceToken = jsonObject.getJSONObject("ITEM").getString("AUTH_TOKEN");
                            getSharedPreferences(AppConstant.PreferenceName, MODE_PRIVATE).edit().putString(FindActivity.selectedHost, preferenceToken).apply();

                            // Also writes the value 5 to a separate preferences file each time a
                            // token arrives.
                            SharedPreferences sharedPreferences = getSharedPreferences("vizio_rate_us", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("vizio_rate_us_id", 5);
                            editor.apply();
                        }
                        // A denied request reopens the dialog so another PIN can be tried.
                        if (line.contains("Pairing request denied")) {
                            showPairingDialog();
                        }
                        // Within this class, this is the only path to startPairing, so a fresh
                        // pairing start needs a reply line containing this text.
                        if (line.contains("Invalid parameter")) {
                            startPairing();
                        }
                    }
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
