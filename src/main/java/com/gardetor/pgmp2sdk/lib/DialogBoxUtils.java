/*
 * Builds and shows modal alert and Yes/No confirm dialogs for an activity, and maps integer action
 * codes to Android settings Intents. Every public show method is an overload that fills defaults
 * and ends in a private create method, which returns null when the activity or context is null;
 * the caller then shows the dialog only if one was built. Button listeners read the action codes,
 * finish flags and result codes captured at creation, resolve the action Intent only when clicked,
 * start it, and then optionally set a result and finish the activity. A single instance is reached
 * through getInstance(), and its public code fields are read through it.
 */
package com.gardetor.pgmp2sdk.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.gardetor.pgmp2sdk.AppUtils;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;

/**************************************************************

    AlertDialog Singleton Class

 **************************************************************/
public class DialogBoxUtils {

    /******************** Open Local Constant Start ****************************************************/
        // Exit Application Result Code
        private final int noneResultCode = -999;

        // ConfirmDialogBox Action Code
        private final int noneActionCode = -999;
        /**
         * Action codes a caller passes as yesActionId or noActionId; getActionIntent turns each
         * into a settings Intent when the button is clicked. All values lie in 29101–29132, well
         * apart from noneActionCode (-999), which matches no case, so a button given -999 starts
         * nothing and only dismisses the dialog. Any button may use any code, whatever its prefix.
         */
        public final int yesActionCodeToSetting = 29101;
        public final int yesActionCodeToWirelessSettings = 29102;
        public final int yesActionCodeToWifiSettings = 29103;
        public final int yesActionCodeToAdvancedSettings = 29104;
        public final int yesActionCodeToTetherSettings = 29105;
        public final int yesActionCodeToWifiApSettings = 29106;
        public final int yesActionCodeToVpnSettings = 29107;
        public final int yesActionCodeToPhoneSettings = 29108;
        public final int yesActionCodeToApnSettings = 29109;
        public final int yesActionCodeToNetworkSetting = 29110;
        public final int yesActionCodeToSoundSettings = 29111;
        public final int yesActionCodeToDisplaySettings = 29112;
        public final int yesActionCodeToSecuritySettings = 29113;
        public final int yesActionCodeToIccLockSettings = 29114;
        public final int yesActionCodeToDeviceAdminSettings = 29115;
        public final int yesActionCodeToApplicationSettings = 29116;
        public final int yesActionCodeToDevelopmentSettings = 29117;
        public final int yesActionCodeToPrivacySettings = 29118;
        public final int yesActionCodeToLanguageSettings = 29119;
        public final int yesActionCodeToVoiceInputOutputSettings = 29120;
        public final int yesActionCodeToTextToSpeechSettings = 29121;
        public final int yesActionCodeToAccessibilitySettings = 29122;
        public final int yesActionCodeToDockSettings = 29123;
        public final int yesActionCodeToDateTimeSettings = 29124;
        public final int yesActionCodeToDeviceInfoSettings = 29125;
        public final int yesActionCodeToPhysicalKeyboardSettings = 29126;
        public final int yesActionCodeToTestingSettings = 29127;
        public final int yesActionCodeToQuickLaunchSettings = 29128;
        public final int yesActionCodeToDeviceinfoStatus = 29129;
        public final int yesActionCodeToBandMode = 29130;
        public final int actionCodeAddAcount = 29131;
        /**
         * Opens this app's own details page in system settings, or the general application list
         * when no package name is known.
         */
        public final int actionCodeOwnPermission = 29132;
    /******************** Close Local Constant End   ****************************************************/

    /******************** Open Local Constructor Start ****************************************************/
        // Singleton Instance Variable start
        private static class Singleton {
            /**
             * Holder idiom: the instance is created when Singleton is first touched, which happens
             * inside getInstance(), and JVM class initialization makes that creation run once even
             * under concurrent calls.
             */
            private static final DialogBoxUtils instance = new DialogBoxUtils();
        }
        // Singleton Instance Variable end

        private DialogBoxUtils() {
            // Hide Constructor
        }

        /**
         * Returns the one shared instance; the public code fields are instance fields, so callers
         * read them through this object.
         */
        public static DialogBoxUtils getInstance() {
            return Singleton.instance;
        }
    /******************** Close Local Constructor End   ****************************************************/



    /******************** Open Local Method Start ****************************************************/
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Intent getActionIntent(int actionId) {
        // Stays null for any code without a case, for example noneActionCode (-999), and the
        // button listeners skip startActivity on null.
        Intent actionIntent = null;

        // Cases either use a public Settings action string, which the system resolves to whatever
        // activity handles it, or name a settings activity class directly with setClassName.
        switch (actionId) {
            case yesActionCodeToSetting:
                actionIntent = new Intent(Settings.ACTION_SETTINGS);
                break;
            case yesActionCodeToWirelessSettings:
                actionIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                break;
            case yesActionCodeToWifiSettings:
                actionIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                break;
            case yesActionCodeToAdvancedSettings:
                actionIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                break;
            case yesActionCodeToTetherSettings: {
                actionIntent = new Intent();
                // An explicit component in the system settings package; if the device has no
                // activity with this class name, startActivity throws ActivityNotFoundException,
                // which the confirm listeners catch and log.
                actionIntent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
                break;
            }
            case yesActionCodeToWifiApSettings:
                break;
            case yesActionCodeToVpnSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.vpn.VpnSettings");
                break;
            }
            case yesActionCodeToPhoneSettings:
                actionIntent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                break;
            case yesActionCodeToApnSettings:
                actionIntent = new Intent(Settings.ACTION_APN_SETTINGS);
                break;
            case yesActionCodeToNetworkSetting:
                actionIntent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                break;
            case yesActionCodeToSoundSettings:
                actionIntent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                break;
            case yesActionCodeToDisplaySettings:
                actionIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                break;
            case yesActionCodeToSecuritySettings:
                actionIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                break;
            case yesActionCodeToIccLockSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.IccLockSettings");
                break;
            }
            case yesActionCodeToDeviceAdminSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.DeviceAdminSettings");
                break;
            }
            case yesActionCodeToApplicationSettings:
                actionIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                break;
            case yesActionCodeToDevelopmentSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.DevelopmentSettings");
                break;
            }
            case yesActionCodeToPrivacySettings:
                actionIntent = new Intent(Settings.ACTION_PRIVACY_SETTINGS);
                break;
            case yesActionCodeToLanguageSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
                break;
            }
            case yesActionCodeToVoiceInputOutputSettings:
                actionIntent = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
                break;
            case yesActionCodeToTextToSpeechSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.TextToSpeechSettings");
                break;
            }
            case yesActionCodeToAccessibilitySettings:
                actionIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                break;
            case yesActionCodeToDockSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.DockSettings");
                break;
            }
            case yesActionCodeToDateTimeSettings:
                actionIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                break;
            case yesActionCodeToDeviceInfoSettings:
                actionIntent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                break;
            case yesActionCodeToPhysicalKeyboardSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.PhysicalKeyboardSettings");
                break;
            }
            case yesActionCodeToTestingSettings: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.TestingSettings");
                break;
            }
            case yesActionCodeToQuickLaunchSettings:
                actionIntent = new Intent(Settings.ACTION_QUICK_LAUNCH_SETTINGS);
                break;
            case yesActionCodeToDeviceinfoStatus: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.deviceinfo.Status");
                break;
            }
            case yesActionCodeToBandMode: {
                actionIntent = new Intent();
                actionIntent.setClassName("com.android.settings", "com.android.settings.BandMode");
                break;
            }
            case actionCodeAddAcount:
                actionIntent = new Intent(Settings.ACTION_ADD_ACCOUNT);
                break;
            case actionCodeOwnPermission:
                // Checked at click time, not when the dialog is built, so it reflects the SDK's
                // app info as it stands when the user taps; without app info or with an empty
                // package name it falls back to the list of all applications.
                if (Pgmp2Sdk.getInstance().getAppInfoVO() == null || Pgmp2Sdk.getInstance().getAppInfoVO().getCurPackageName().isEmpty()) {
                    actionIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                } else {
                    // The URI is "package:" plus the package name, for example
                    // "package:com.example.app", which the details screen uses to pick which app
                    // to show.
                    actionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", Pgmp2Sdk.getInstance().getAppInfoVO().getCurPackageName(), null));
                    // Only this intent carries FLAG_ACTIVITY_NEW_TASK; every other intent built
                    // here is started with no extra flags.
                    actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            default:
                break;
        }

        // May be null; callers must test before starting it.
        return actionIntent;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private AlertDialog createAlertDialog(final Activity activity, final Context context, String title, String content,
                                            final boolean isFinish, final int resultCode) {
        // Returned as null when either argument is missing, so the show methods skip show()
        // instead of building a dialog with no window.
        AlertDialog alertDialog = null;

        if (activity == null || context == null) {
            return alertDialog;
        }

        // Instantiate an AlertDialog.Builder with its
        // constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AppUtils.getThemeDialogAlert());

        // Set Title, Content
        if (title != null && !title.isEmpty()) {
            // A null or empty title is left unset, so the dialog shows only its message with no
            // blank title row.
            builder.setTitle(title);
        }
        if (content != null && !content.isEmpty()) {
            // Same rule for the message: null or empty content leaves the body empty.
            builder.setMessage(content);
        }

        // Add the buttons, Set Click Listener
        builder.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
            // The single positive button; tapping it dismisses the dialog on its own, and this
            // listener only adds the optional finish.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onClick(DialogInterface dialog, int id) {
                // When isFinish is false the click just closes the dialog and the activity stays
                // open.
                if (isFinish) {
                    // Any code above -999 is sent back to the caller; for example
                    // Activity.RESULT_OK (-1) passes since -1 > -999, while noneResultCode (-999)
                    // skips setResult and the activity finishes with whatever result it already
                    // had.
                    if (resultCode > noneResultCode) {
                        Intent resultIntent = new Intent();
                        activity.setResult(resultCode, resultIntent);
                    }
                    // Runs after setResult so the result is in place before the activity closes.
                    activity.finish();
                }
            }
        });

        // Create the AlertDialog object and return it
        alertDialog = builder.create();

        // A built but unshown dialog; showing it and its touch-outside rule are left to the
        // callers.
        return alertDialog;
    }

    /**
     * Content-only form: no title, and the activity is not finished when closed.
     */
    public void showAlertDialogBox(Activity activity, Context context, String content) {
        showAlertDialogBox(activity, context, null, content);
    }

    /**
     * Informational dialog: closing it never finishes the activity or sets a result.
     */
    public void showAlertDialogBox(Activity activity, Context context, String title, String content) {
        try {
            AlertDialog alertDialog = createAlertDialog(activity, context, title, content, false, noneResultCode);
            if (alertDialog != null) {
                // A touch outside does not dismiss it; setCancelable is not called, so by
                // Android's default the Back key can still cancel it, which runs no listener and
                // therefore never finishes the activity.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            // Any exception from building or showing, such as a window token error when the
            // activity is already gone, is logged and swallowed so the caller continues.
            e.printStackTrace();
        }
    }

    /**
     * Finishes on close without setting a result, because it passes noneResultCode.
     */
    public void showAlertDialogBoxAndFinish(Activity activity, Context context, String content) {
        showAlertDialogBoxAndFinish(activity, context, content, noneResultCode);
    }

    /**
     * Finishes on close and, when resultCode is above -999, sets it as the activity result first.
     */
    public void showAlertDialogBoxAndFinish(Activity activity, Context context, String content, int resultCode) {
        showAlertDialogBoxAndFinish(activity, context, null, content, resultCode);
    }

    /**
     * Titled variant that finishes on close with no result set.
     */
    public void showAlertDialogBoxAndFinish(Activity activity, Context context, String title, String content) {
        showAlertDialogBoxAndFinish(activity, context, title, content, noneResultCode);
    }

    /**
     * All finish variants end here, with isFinish true passed to createAlertDialog.
     */
    public void showAlertDialogBoxAndFinish(Activity activity, Context context, String title, String content, int resultCode) {
        try {
            AlertDialog alertDialog = createAlertDialog(activity, context, title, content, true, resultCode);
            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds a two-button dialog whose Yes and No buttons each have their own action code, finish
     * flag and result code; returns null if activity or context is null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private AlertDialog createConfirmDialog(final Activity activity, Context context, String title, String content,
                                            final int yesActionId, final boolean yesIsFinish, final int yesResultCode,
                                            final int noActionId, final boolean noIsFinish, final int noResultCode) {
        AlertDialog alertDialog = null;

        // Inverse form of the guard in createAlertDialog; alertDialog stays null when the check
        // fails.
        if (activity != null && context != null) {
            // Instantiate an AlertDialog.Builder with its
            // constructor
            AlertDialog.Builder builder = new AlertDialog.Builder(context, AppUtils.getThemeDialogAlert());
            // Set Title, Content
            if (title != null && !title.isEmpty()) {
                builder.setTitle(title);
            }
            if (content != null && !content.isEmpty()) {
                builder.setMessage(content);
            }

            // Add the buttons, Set Click Listener
            builder.setPositiveButton("예", new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void onClick(DialogInterface dialog, int id) {
                    // The Intent is resolved per click, so the same code can open a different
                    // screen if the SDK app info changes while the dialog is up.
                    Intent yesIntent = getActionIntent(yesActionId);
                    if (yesIntent != null) {
                        try {
                            // The settings screen is started before the optional finish, so the
                            // new activity launches even when this one then closes.
                            activity.startActivity(yesIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same threshold as the alert dialog: only result codes above -999 reach
                    // setResult.
                    if (yesIsFinish) {
                        if (yesResultCode > noneResultCode) {
                            Intent yesResultIntent = new Intent();
                            activity.setResult(yesResultCode, yesResultIntent);
                        }
                        activity.finish();
                    }
                }
            }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onClick(DialogInterface dialog, int id) {
                    // Mirrors the Yes listener using the no* parameters, so each button can open
                    // its own screen and finish on its own terms.
                    Intent noIntent = getActionIntent(noActionId);
                    if (noIntent != null) {
                        try {
                            activity.startActivity(noIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    if (noIsFinish) {
                        if (noResultCode > noneResultCode) {
                            Intent noResultIntent = new Intent();
                            activity.setResult(noResultCode, noResultIntent);
                        }
                        activity.finish();
                    }
                }
            });

            // Create the AlertDialog object
            alertDialog = builder.create();
        }

        // Null only when the guard above failed.
        return alertDialog;
    }




    /**
     * Both buttons only dismiss: no action, no finish, no result.
     */
    public void showConfirmDialogBox(Activity activity, Context context, String content) {
        showConfirmDialogBox(activity, context, null, content, noneActionCode, noneActionCode);
    }
    /**
     * Content and two action codes; neither button finishes the activity.
     */
    public void showConfirmDialogBox(Activity activity, Context context, String content, int yesActionId, int noActionId) {
        showConfirmDialogBox(activity, context, null, content, yesActionId, noActionId);
    }
    public void showConfirmDialogBox(Activity activity, Context context, String title, String content) {
        showConfirmDialogBox(activity, context, title, content, noneActionCode, noneActionCode);
    }
    /**
     * All non-finishing confirm overloads end here with both finish flags false and both result
     * codes at -999.
     */
    public void showConfirmDialogBox(Activity activity, Context context, String title, String content, int yesActionId, int noActionId) {
        showConfirmDialog(activity, context, title, content, yesActionId, false, noneResultCode, noActionId, false, noneResultCode);
    }

    /**
     * Yes only dismisses; No finishes with noResultCode.
     */
    public void showConfirmDialogBoxAndFinishNo(Activity activity, Context context, String content, int noResultCode) {
        showConfirmDialogBoxAndFinishNo(activity, context, null, content, noResultCode);
    }
    public void showConfirmDialogBoxAndFinishNo(Activity activity, Context context, String title, String content, int noResultCode) {
        // Both action codes are noneActionCode, so neither button opens a screen.
        showConfirmDialog(activity, context, title, content, noneActionCode, false, noneResultCode, noneActionCode, true, noResultCode);
    }
    /**
     * No opens noActionId's screen and then finishes; Yes only dismisses.
     */
    public void showConfirmDialogBoxAndFinishNo(Activity activity, Context context, String content, int noActionId, int noResultCode) {
        showConfirmDialogBoxAndFinishNo(activity, context, null, content, noActionId, noResultCode);
    }
    public void showConfirmDialogBoxAndFinishNo(Activity activity, Context context, String title, String content, int noActionId, int noResultCode) {
        showConfirmDialog(activity, context, title, content, noneActionCode, false, noneResultCode, noActionId, true, noResultCode);
    }
    /**
     * Argument order after content is yesActionId, noActionId, noResultCode; Yes opens its screen
     * without finishing.
     */
    public void showConfirmDialogBoxAndFinishNo(Activity activity, Context context, String content, int yesActionId, int noActionId, int noResultCode) {
        showConfirmDialogBoxAndFinishNo(activity, context, null, content, yesActionId, noActionId, noResultCode);
    }
    /**
     * Only the No branch has a finish flag of true here.
     */
    public void showConfirmDialogBoxAndFinishNo(Activity activity, Context context, String title, String content, int yesActionId, int noActionId, int noResultCode) {
        showConfirmDialog(activity, context, title, content, yesActionId, false, noneResultCode, noActionId, true, noResultCode);
    }


    /**
     * Yes finishes with yesResultCode; both buttons start nothing.
     */
    public void showConfirmDialogBoxAndFinishYes(Activity activity, Context context, String content, int yesResultCode) {
        showConfirmDialogBoxAndFinishYes(activity, context, null, content, yesResultCode);
    }
    public void showConfirmDialogBoxAndFinishYes(Activity activity, Context context, String title, String content, int yesResultCode) {
        showConfirmDialog(activity, context, title, content, noneActionCode, true, yesResultCode, noneActionCode, false, noneResultCode);
    }
    /**
     * Yes opens yesActionId's screen, then finishes with yesResultCode; No only dismisses.
     */
    public void showConfirmDialogBoxAndFinishYes(Activity activity, Context context, String content, int yesActionId, int yesResultCode) {
        showConfirmDialogBoxAndFinishYes(activity, context, null, content, yesActionId, yesResultCode);
    }
    public void showConfirmDialogBoxAndFinishYes(Activity activity, Context context, String title, String content, int yesActionId, int yesResultCode) {
        showConfirmDialog(activity, context, title, content, yesActionId, true, yesResultCode, noneActionCode, false, noneResultCode);
    }
    /**
     * Argument order after content is yesActionId, yesResultCode, noActionId, unlike the FinishNo
     * forms, which put both action codes first.
     */
    public void showConfirmDialogBoxAndFinishYes(Activity activity, Context context, String content, int yesActionId, int yesResultCode, int noActionId) {
        showConfirmDialogBoxAndFinishYes(activity, context, null, content, yesActionId, yesResultCode, noActionId);
    }
    /**
     * No may open its screen but never finishes in the FinishYes forms.
     */
    public void showConfirmDialogBoxAndFinishYes(Activity activity, Context context, String title, String content, int yesActionId, int yesResultCode, int noActionId) {
        showConfirmDialog(activity, context, title, content, yesActionId, true, yesResultCode, noActionId, false, noneResultCode);
    }

    /**
     * Both buttons may open a screen and both finish, each with its own result code.
     */
    public void showConfirmDialogBoxAndFinishYesNo(Activity activity, Context context, String content, int yesActionId, int yesResultCode, int noActionId, int noResultCode) {
        showConfirmDialogBoxAndFinishYesNo(activity, context, null, content, yesActionId, yesResultCode, noActionId, noResultCode);
    }
    public void showConfirmDialogBoxAndFinishYesNo(Activity activity, Context context, String title, String content, int yesActionId, int yesResultCode, int noActionId, int noResultCode) {
        showConfirmDialog(activity, context, title, content, yesActionId, true, yesResultCode, noActionId, true, noResultCode);
    }

    /**
     * Single place where every confirm overload builds and shows, so the null check, touch-outside
     * rule and exception logging apply the same way to all of them.
     */
    private void showConfirmDialog(Activity activity, Context context, String title, String content, int yesActionId, boolean yesIsFinish, int yesResultCode, int noActionId, boolean noIsFinish, int noResultCode) {
        try {
            AlertDialog alertDialog = createConfirmDialog(activity, context, title, content, yesActionId, yesIsFinish, yesResultCode, noActionId, noIsFinish, noResultCode);
            if (alertDialog != null) {
                // As with the alert dialog, this blocks touch-outside dismissal only; Back can
                // still cancel without running either listener.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /******************** Open Local Method End   ****************************************************/
}
