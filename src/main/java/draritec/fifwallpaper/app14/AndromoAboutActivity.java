package draritec.fifwallpaper.app14;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class AndromoAboutActivity extends AppCompatActivity {
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            // This must run before getSupportActionBar, so the settings that follow apply to this
            // toolbar. With no toolbar in the layout the action bar may be null, and those
            // settings are then skipped.
            setSupportActionBar(this.toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            // Home-as-up shows the back arrow. Its taps arrive in onOptionsItemSelected as
            // android.R.id.home, and that method finishes the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.about_dialog_title, new Object[]{getString(R.string.app_name)}));
        }
        TextView appVersion = (TextView) findViewById(R.id.app_version);
        if (appVersion != null) {
            // Html.fromHtml renders any markup in the format string and its argument. The version
            // text comes from ActivityLauncher.getAppVersion.
            appVersion.setText(Html.fromHtml(getString(R.string.about_dialog_app_version, new Object[]{ActivityLauncher.getAppVersion(this)})));
        }
        TextView appDeveloper = (TextView) findViewById(R.id.app_developer);
        if (appDeveloper != null) {
            // The argument is wrapped in bold tags, which fromHtml turns into bold text.
            appDeveloper.setText(Html.fromHtml(getString(R.string.about_dialog_developed_by, new Object[]{"<b>Example Studio</b>"})));
            appDeveloper.setVisibility(View.VISIBLE);
        }
        TextView buildVersion = (TextView) findViewById(R.id.build_version);
        if (buildVersion != null) {
            buildVersion.setText(getString(R.string.about_dialog_build_version, new Object[]{"5.0.14/452"}));
        }
        TextView copyright = (TextView) findViewById(R.id.copyright);
        if (copyright != null) {
            copyright.setText(getString(R.string.about_dialog_copyright, new Object[]{"2018"}));
        }
        // Setting VISIBLE here overrides whatever visibility the layout declares for these views.
        View analyticsNotice = findViewById(R.id.analytics_notice);
        if (analyticsNotice != null) {
            analyticsNotice.setVisibility(View.VISIBLE);
        }
        View separator = findViewById(R.id.about_separator);
        if (separator != null) {
            separator.setVisibility(View.VISIBLE);
        }
        // GONE removes these views from layout entirely, leaving no blank space.
        View aboutAndromo = findViewById(R.id.about_andromo);
        if (aboutAndromo != null) {
            aboutAndromo.setVisibility(View.GONE);
        }
        View logo = findViewById(R.id.andromo_logo);
        if (logo != null) {
            logo.setVisibility(View.GONE);
        }
        logo = findViewById(R.id.andromo_banner);
        if (logo != null) {
            logo.setVisibility(View.GONE);
        }
        TextView customText = (TextView) findViewById(R.id.custom_text);
        if (customText != null) {
            customText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() closes the screen, but control still falls through to super, so the return
            // value is whatever the parent gives for the home item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this screen logs another page view.
        AnalyticsLogger.logPageView("About " + getString(R.string.app_name));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
