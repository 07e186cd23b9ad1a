/*
 * Builds and starts implicit intents from a stored Context: browsing the website, more-apps and
 * store rate links, composing a feedback email, and opening the system app-details or storage
 * screens. The constructor keeps the URLs and email address and derives the rate link from the
 * package name. Each method then creates one intent and calls startActivity. Only the email and
 * developer-page methods catch a missing handler; the others let ActivityNotFoundException reach
 * the caller.
 */
package ads.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Handles opening external apps and browser sections.
 */
public class ExternalIntents {
    private String websiteUrl;
    private String moreAppsUrl;
    private String feedbackEmail;
    private String rateUrl;

    private Context context;

    public ExternalIntents(Context context, String gpWebsite, String gpMoreApp, String email) {
        this.context = context;
        this.websiteUrl = gpWebsite;
        this.moreAppsUrl = gpMoreApp;
        this.feedbackEmail = email;
        this.rateUrl = "market://details?id=" + context.getPackageName();
    }

    /**
     * Falls back to an empty string when the package lookup throws NameNotFoundException.
     */
    public String getVersionName() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void openWebsite() {
        // A null website URL makes this a no-op instead of building an intent.
        if (websiteUrl != null) {
            Uri uri = Uri.parse(websiteUrl);
            Intent browseIntent = new Intent(Intent.ACTION_VIEW);
            browseIntent.setData(uri);
            context.startActivity(browseIntent);
        }
    }

    public void sendFeedbackEmail() {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. Each part is
        // URI-encoded so the spaces, brackets and colon in the subject survive in the query; the
        // subject is the app name in brackets, then V: and the version name.
        String uriText =
                "mailto:" + Uri.encode(feedbackEmail) +
                        "?subject=" + Uri.encode("[" + context.getString(StringIds.appName) + "] V: " + getVersionName()) +
                        "&body=" + Uri.encode("from App...\n\n");
        Uri uri = Uri.parse(uriText);
        sendIntent.setData(uri);
        try {
            // Wrapping the intent in a chooser lets the user pick a client; when no activity can
            // handle it, a toast reports this instead of the exception escaping.
            context.startActivity(Intent.createChooser(sendIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void openMoreApps() {
        Uri uri = Uri.parse(moreAppsUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public void openDeveloperPage() {
        String storeLink = "market://search?q=pub:\"Sample Studio\"";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(storeLink));
        try {
            context.startActivity(intent);
        } catch (Exception anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * Opens the system's details screen of this app, where its permissions are set.
     */
    public void openPermissionScreen() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Opens the system's storage settings, where app data is cleared.
     */
    public void openClearScreen() {
        context.startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }

    public void openRatePage() {
        Uri uri = Uri.parse(rateUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
