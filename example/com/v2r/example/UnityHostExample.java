package com.v2r.example;

import android.provider.Settings;

import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.stub.ApiStandIn;
import com.unity3d.player.UnityPlayer;
import com.v2r.plugin.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The project's start (an example, no test): plays Unity's part. It starts the API stand-in on the
 * ProjectConfig address, launches MainActivity as the Unity player does, calls it and Pgmp2Sdk as
 * the game's scripts do, and prints each call with what came back and the messages Unity received.
 * Run: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void playUnitysPart() throws Exception {
        ApiStandIn api = new ApiStandIn().app(1001, "example-app-key").start();
        try {
            // A device has an ANDROID_ID; Robolectric, the Android host here, starts with none.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a1c7e5b2d4086");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            activity.GamePlayChk("game started");
            print("GamePlayChk(\"game started\")", "void");
            activity.Alarm("alarm set");
            print("Alarm(\"alarm set\")", "void");
            print("GetLanguage()", activity.GetLanguage());
            print("GetCountry_ISO_3166_1_alpha_3()", activity.GetCountry_ISO_3166_1_alpha_3());
            print("getDeviceUuid()", activity.getDeviceUuid());
            print("isOnline()", activity.isOnline());

            Pgmp2Sdk sdk = Pgmp2Sdk.getInstance();
            String appInfo = Base64.getEncoder().encodeToString("{\"no\":1001,\"key\":\"example-app-key\",\"mk\":1}".getBytes(StandardCharsets.UTF_8));
            Pgmp2EventListener listener = new Pgmp2EventListener() {
                @Override
                public void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email) {
                    System.out.println("  listener: Pgmp2UnityLoginListener(" + String.join(", ", result, guid, idsort, isGuest, email) + ")");
                }

                @Override
                public void Pgmp2UnityLogoutListener(String result) {
                    System.out.println("  listener: Pgmp2UnityLogoutListener(" + result + ")");
                }
            };
            print("initGame(\"" + appInfo + "\", \"1.0.0\", activity, listener, null, true)", sdk.initGame(appInfo, "1.0.0", activity, listener, null, true));
            print("googleLogin(\"g-1234\", \"Player One\", \"player@example.com\")", sdk.googleLogin("g-1234", "Player One", "player@example.com"));
            print("purchase(\"order-1\", \"1200\", 410, \"gem_pack_1\", \"{}\")", sdk.purchase("order-1", "1200", 410, "gem_pack_1", "{}"));
            print("logoutListener()", sdk.logoutListener());
        } finally {
            api.stop();
        }
        for (String message : UnityPlayer.messages) {
            System.out.println("UnityPlayer.UnitySendMessage received: " + message);
        }
    }
}
